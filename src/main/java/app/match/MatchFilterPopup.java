/*
 * Shows a full-width popup listing match filter labels from a string array in a flow layout, and
 * highlights the tapped label. Tapping a label only updates selectedIndex and redraws every row.
 * The confirm button assumes the listener is a MatchFragment.FilterListener: it shows a delayed
 * loading dialog on that listener's fragment's activity and starts a VIP check.
 */
package app.match;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lannelio.blisslive.R;
import com.lannelio.blisslive.ui.main.MatchFragment;
import com.lannelio.blisslive.ui.main.VipHintCallback;
import com.lannelio.blisslive.ui.userinfo.FlowLayoutManager;
import com.lannelio.wooui.activity.BaseWooActivity;

import app.chat.data.AppLogger;
import app.chat.dialog.LoadingDialog;
import util.ViewFinder;

import java.util.Arrays;
import java.util.List;

public final class MatchFilterPopup extends PopupWindow {
    public final FilterAdapter adapter;
    public int pendingIndex;
    /**
     * Position of the highlighted label; it starts at 0, so the first label shows as selected
     * until another one is tapped.
     */
    public int selectedIndex;
    /**
     * Set by the caller; while it is null, confirm does nothing.
     */
    public FilterSelectListener listener;

    public MatchFilterPopup(Context context) {
        super(context);
        View inflate = LayoutInflater.from(context).inflate(R.layout.pop_match_filter, null, false);
        // id follows the view being looked up, so the exception at the end names whichever
        // required view was missing.
        int id = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.recyclerView, inflate);
        if (recyclerView != null) {
            id = R.id.tv_confirm;
            TextView textView = (TextView) ViewFinder.findChildViewById(R.id.tv_confirm, inflate);
            if (textView != null) {
                setContentView((LinearLayout) inflate);
                setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
                setOutsideTouchable(true);
                setFocusable(true);
                // -1 and -2 are the LayoutParams values MATCH_PARENT and WRAP_CONTENT: full width,
                // with height fitting the content.
                setWidth(-1);
                setHeight(-2);
                List<String> asList = Arrays.asList(context.getResources().getStringArray(R.array.match_filter_array));
                adapter = new FilterAdapter();
                adapter.setList(asList);
                recyclerView.setLayoutManager(new FlowLayoutManager());
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        selectedIndex = position;
                        // A full refresh is used because both the previously selected row and the
                        // new one must redraw.
                        MatchFilterPopup.this.adapter.notifyDataSetChanged();
                    }
                });
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FilterSelectListener selectListener = MatchFilterPopup.this.listener;
                        if (selectListener != null) {
                            // The cast throws ClassCastException if any other FilterSelectListener
                            // implementation was set.
                            MatchFragment.FilterListener filterListener = (MatchFragment.FilterListener) selectListener;
                            Fragment fragment = filterListener.fragment;
                            String loadingText = fragment.getResources().getString(R.string.str_loading);
                            FragmentActivity activity = fragment.getActivity();
                            if (activity instanceof BaseWooActivity) {
                                BaseWooActivity wooActivity = (BaseWooActivity) activity;
                                LoadingDialog loadingDialog = wooActivity.loadingDialog;
                                loadingDialog.message = loadingText;
                                // The text goes onto the dialog's view at once only if its binding
                                // exists and the text is non-empty; otherwise only message is
                                // stored.
                                if (loadingDialog.binding != null && !TextUtils.isEmpty(loadingText)) {
                                    loadingDialog.binding.titleText.setText(loadingText);
                                }
                                // Show the loading dialog after a short delay
                                wooActivity.handler.removeMessages(10001);
                                // Removing first means a repeat tap within 200 ms restarts the
                                // delay instead of queuing a second 10001 message.
                                wooActivity.handler.sendEmptyMessageDelayed(10001, 200L);
                            }
                            // The VIP check is keyed by the fragment's toString and reports back
                            // through a VipHintCallback wrapping the same listener.
                            AppLogger.InstanceHolder.instance.checkVip(filterListener.fragment.toString(), new VipHintCallback(filterListener));
                        }
                    }
                });
                return;
            }
        }
        // Reached when either required view is missing; the message names the resource held in id
        // at that point.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    public final class FilterAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public FilterAdapter() {
            super(R.layout.item_match_filter, null);
        }

        @Override
        public final void convert(BaseViewHolder baseViewHolder, String s) {
            String str = s;
            LinearLayout binding = (LinearLayout) baseViewHolder.itemView;
            int id = R.id.tv_match_filter_label;
            TextView textView = (TextView) ViewFinder.findChildViewById(R.id.tv_match_filter_label, binding);
            if (textView != null) {
                // Each row compares its current adapter position with selectedIndex, so with
                // selectedIndex 2 only the third row is selected.
                textView.setSelected(selectedIndex == baseViewHolder.getAdapterPosition());
                textView.setText(str);
                return;
            }
            throw new NullPointerException("Missing required view with ID: ".concat(binding.getResources().getResourceName(id)));
        }
    }

    /**
     * Has no methods; the confirm handler relies on the concrete listener type instead.
     */
    public interface FilterSelectListener {
    }
}
