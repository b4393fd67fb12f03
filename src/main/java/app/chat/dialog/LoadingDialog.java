/*
 * Loading dialog that inherits the base dialog's frameless style, bar coloring and outside-tap
 * handling, and optionally replaces its title text with message.
 */
package app.chat.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.ui.binding.SingleTitleBinding;
import com.lannelio.blisslive.R;

public class LoadingDialog extends BaseDialogFragment {
    public SingleTitleBinding binding;
    /**
     * Read once in onCreateView, so it must be set before the view is created; null or empty keeps
     * the layout's own text.
     */
    public String message;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View v = layoutInflater.inflate(R.layout.dialog_loading, viewGroup, false);
        binding = SingleTitleBinding.bind(v);
        if (!TextUtils.isEmpty(this.message)) {
            binding.titleText.setText(message);
        }
        return binding.rootLayout;
    }
}
