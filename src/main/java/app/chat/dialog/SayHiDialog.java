/*
 * Manages two full-screen popups over one activity: a say-hi popup with an editable greeting and a
 * word counter, and a super-exposure popup with fixed title, content and a commit button. The
 * constructor inflates both layouts, binds every required view and throws if any is missing, then
 * wires the focus, text, send and close listeners. setSayHi chooses which popup is used and fills
 * its text. showPopup must come after it, since it reads the same sayHi flag to decide which popup
 * to display.
 */
package app.chat.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.call.DialogClickListener;
import app.databinding.P2PMessageBinding;
import app.ui.binding.SuperExposureBinding;
import com.lannelio.blisslive.R;
import util.ViewFinder;

public final class SayHiDialog {

    /**
     * Host used for inflating, resources, the input method service and the decor view the popups
     * anchor to.
     */
    public final Activity activity;
    public P2PMessageBinding binding;
    public SuperExposureBinding superBinding;
    public PopupWindow sayHiPopup;
    public PopupWindow superExposurePopup;
    public SayHiListener listener;
    /**
     * True selects the say-hi popup, false the super-exposure popup; it is also sent as the second
     * argument of the listener callback.
     */
    public boolean sayHi;

    public SayHiDialog(FragmentActivity fragment) {
        this.activity = fragment;
        View inflate = LayoutInflater.from(fragment).inflate(R.layout.pop_batch_say_hi, null, false);
        // Each lookup first stores its ID in i, so when one returns null the exception below names
        // exactly that missing view.
        int i = R.id.et_content;
        EditText contentEdit = ViewFinder.findChildViewById(i, inflate);
        if (contentEdit != null) {
            i = R.id.iv_close;
            ImageView closeView = ViewFinder.findChildViewById(i, inflate);
            if (closeView != null) {
                i = R.id.iv_heart;
                ImageView heartView = ViewFinder.findChildViewById(i, inflate);
                if (heartView != null) {
                    i = R.id.ll_commit;
                    LinearLayout commitLayout = ViewFinder.findChildViewById(i, inflate);
                    if (commitLayout != null) {
                        i = R.id.rl_content;
                        RelativeLayout contentLayout = ViewFinder.findChildViewById(i, inflate);
                        if (contentLayout != null) {
                            i = R.id.tv_commit;
                            TextView commitView = ViewFinder.findChildViewById(i, inflate);
                            if (commitView != null) {
                                i = R.id.tv_title;
                                TextView titleView = ViewFinder.findChildViewById(i, inflate);
                                if (titleView != null) {
                                    i = R.id.tv_word_num;
                                    TextView wordCountView = ViewFinder.findChildViewById(i, inflate);
                                    if (wordCountView != null) {
                                        // The say-hi bindings are complete; the super-exposure
                                        // layout is inflated and bound the same way.
                                        binding = new P2PMessageBinding((LinearLayout) inflate, contentEdit, closeView, heartView, commitLayout, contentLayout, commitView, titleView, wordCountView);
                                        View view = LayoutInflater.from(fragment).inflate(R.layout.pop_batch_super_exposure, null, false);
                                        i = R.id.iv_close;
                                        // In this layout the close view is a TextView, unlike the
                                        // ImageView in the say-hi layout.
                                        TextView closeView_ = ViewFinder.findChildViewById(i, view);
                                        if (closeView_ != null) {
                                            i = R.id.ll_commit;
                                            LinearLayout commitLayout_ = ViewFinder.findChildViewById(i, view);
                                            if (commitLayout_ != null) {
                                                i = R.id.tv_commit;
                                                TextView commitView_ = ViewFinder.findChildViewById(i, view);
                                                if (commitView_ != null) {
                                                    i = R.id.tv_content;
                                                    TextView contentView = ViewFinder.findChildViewById(i, view);
                                                    if (contentView != null) {
                                                        i = R.id.tv_title;
                                                        TextView titleView_ = ViewFinder.findChildViewById(i, view);
                                                        if (titleView_ != null) {
                                                            superBinding = new SuperExposureBinding((LinearLayout) view, closeView_, commitLayout_, commitView_, contentView, titleView_);
                                                            sayHiPopup = new PopupWindow(this.binding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                                            sayHiPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                            sayHiPopup.setFocusable(true);
                                                            // Outside touches do not dismiss it; the close
                                                            // icon's CancelClickListener does.
                                                            sayHiPopup.setOutsideTouchable(false);
                                                            // Hidden until the input first changes focus, when
                                                            // InputFocusListener shows it.
                                                            this.binding.wordCountView.setVisibility(View.GONE);
                                                            ((EditText) this.binding.contentEdit).setOnFocusChangeListener(new InputFocusListener(this));
                                                            ((EditText) this.binding.contentEdit).addTextChangedListener(new InputTextWatcher(this));
                                                            // The send and close handlers both hide the
                                                            // keyboard; only the close handler dismisses the
                                                            // popup.
                                                            this.binding.commitLayout.setOnClickListener(new SendClickListener(this));
                                                            this.binding.closeView.setOnClickListener(new CancelClickListener(this));
                                                            superExposurePopup = new PopupWindow(this.superBinding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                                            superExposurePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                            superExposurePopup.setFocusable(true);
                                                            superExposurePopup.setOutsideTouchable(false);
                                                            superBinding.closeView.setOnClickListener(new CloseClickListener(this));
                                                            ((LinearLayout) superBinding.commitLayout).setOnClickListener(new DialogClickListener(this, 2));
                                                            return;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // A view is missing from the super-exposure layout; the ID
                                        // in the message comes from that layout.
                                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // A view is missing from the say-hi layout; binding stays unset.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Call before showPopup. Only the chosen popup's texts are updated; the other keeps whatever
     * it showed before.
     */
    public final void setSayHi(boolean sayHi) {
        this.sayHi = sayHi;
        if (sayHi) {
            this.binding.titleView.setText(R.string.str_sayhi_10_title);
            ((EditText) this.binding.contentEdit).setText(this.activity.getResources().getStringArray(R.array.str_sayhi_10_contents)[(int) (Math.random() * 5 + 0)]);
            this.binding.commitView.setText(R.string.str_say_hello);
            // setText also fires the text watcher, but the count is refreshed explicitly here as
            // well.
            updateWordCount();
            return;
        }
        this.superBinding.titleView.setText(R.string.str_no_sayhi_10_title);
        this.superBinding.contentView.setText(R.string.str_no_sayhi_10_content);
        this.superBinding.commitView.setText(R.string.str_get);
    }

    public final void showPopup() {
        // No window token means the activity window is not attached and showAtLocation would fail,
        // so nothing is shown.
        if (this.activity.getWindow().getDecorView().getRootView().getWindowToken() == null) {
            return;
        }
        if (sayHi) {
            PopupWindow popupWindow = this.sayHiPopup;
            // A popup that is already showing, or a destroyed activity, is left alone.
            if (popupWindow == null || popupWindow.isShowing() || this.activity.isDestroyed()) {
                return;
            }
            this.sayHiPopup.update();
            this.sayHiPopup.showAtLocation(this.activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            return;
        }
        PopupWindow superPopupWindow = this.superExposurePopup;
        if (superPopupWindow == null || superPopupWindow.isShowing() || this.activity.isDestroyed()) {
            return;
        }
        this.superExposurePopup.update();
        this.superExposurePopup.showAtLocation(this.activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public final void updateWordCount() {
        // Counts the UTF-16 chars of the current text, e.g. 12 characters shows 12/50; the 50 is
        // only displayed here and this method does not enforce it.
        this.binding.wordCountView.setText(((EditText) this.binding.contentEdit).getText().toString().length() + "/50");
    }

    /**
     * Implemented by BatchSayHiListener, the type SendClickListener casts to; the boolean it
     * receives is the dialog's sayHi flag.
     */
    public interface SayHiListener {
        void onBatchConfirm(String word, boolean vip);
    }
}
