/*
 * Dialog fragment that shows the video-match price with a buy button. onCreateView inflates the
 * layout, binds the buy and content text views into a LoadingStateBinding, and fills the content
 * text with the shared MatchViewModel's current videoPrice. Buy clicks go to a ClickDispatcher
 * with code 12.
 */
package app.match;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannelio.blisslive.R;

import app.binding.LoadingStateBinding;
import app.chat.dialog.BaseDialogFragment;
import app.click.ClickDispatcher;
import util.ViewFinder;

public class MatchRechargeDialog extends BaseDialogFragment {
    public static final int NO_FLAG = 0;

    public LoadingStateBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() is dereferenced, so the dialog must already exist here; adjust-resize lets
        // the window shrink for the soft keyboard.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        View view = inflater.inflate(R.layout.dialog_match_recharge, container, false);

        // id names the view being checked, so the thrown message identifies which required view
        // was missing.
        int id = R.id.tv_buy_now;
        TextView tvBuyNow = (TextView) ViewFinder.findChildViewById(R.id.tv_buy_now, view);
        if (tvBuyNow != null) {
            id = R.id.tv_content;
            TextView tvContent = (TextView) ViewFinder.findChildViewById(R.id.tv_content, view);
            if (tvContent != null) {
                binding = new LoadingStateBinding((LinearLayout) view, tvBuyNow, tvContent, 1);
            } else {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // Current video price, shown twice in the hint
        String balances = "" + MatchViewModel.MatchViewModelHolder.INSTANCE.videoPrice.getValue();

        // If videoPrice was never posted, getValue() is null and both places in the hint show the
        // text "null".
        String format = getResources().getString(R.string.match_hint_recharge, balances, balances);
        ((TextView) binding.secondaryView).setText(format);

        //Buy Now
        ((TextView) binding.primaryView).setOnClickListener(new ClickDispatcher(this, 12));
        return binding.getRoot();
    }
}
