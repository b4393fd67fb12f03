/*
 * Base for full-screen dialog fragments: onCreate applies a frameless style, onViewCreated colors
 * the system bars to match the dialog's background and copies the host activity's dark-icon and
 * font settings into a per-dialog StatusBar, then installs a touch listener that dismisses on taps
 * outside the first child view. dismiss() hides the keyboard and prefers a dismissal that
 * tolerates state loss, and show() falls back to a state-loss commit when the normal show throws.
 * When closeListener is set, an outside tap also finishes the activity held by that listener.
 */
package app.chat.dialog;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.KeyboardUtils;

import com.lannelio.woochat.agora.activities.NERTCEndActivity;

import com.lannelio.blisslive.R;
import rom.RomUtils;
import statusbar.BarConfig;
import statusbar.BarDelegate;
import statusbar.BarHolderFragment;
import statusbar.BarStore;
import statusbar.StatusBar;

public class BaseDialogFragment extends DialogFragment {
    /**
     * Optional; when non-null, an outside tap casts it to NERTCEndActivity.DialogCloseHandler and
     * finishes that handler's owner activity.
     */
    public DialogCloseListener closeListener;

    /**
     * Attached to the dialog's root view; treats the root's first child as the visible content and
     * any touch outside its bounds as a request to close.
     */
    public final class OutsideTouchListener implements View.OnTouchListener {
        @Override
        public final boolean onTouch(View view, MotionEvent event) {
            try {
                // The child's left, top, right and bottom are relative to this root view, the same
                // space as event.getX() and getY(), so the containment test needs no coordinate
                // conversion; e.g. a child spanning x 40..680 puts a touch at x=20 outside, which
                // dismisses.
                View childAt = ((ViewGroup) view).getChildAt(0);
                if (childAt != null) {
                    float y = event.getY();
                    Rect rect = new Rect(childAt.getLeft(), childAt.getTop(), childAt.getRight(), childAt.getBottom());
                    if (!rect.contains((int) event.getX(), (int) y)) {
                        BaseDialogFragment.this.dismiss();
                        DialogCloseListener dialogCloseListener = BaseDialogFragment.this.closeListener;
                        if (dialogCloseListener != null) {
                            ((NERTCEndActivity.DialogCloseHandler) dialogCloseListener).owner.finish();
                        }
                    }
                    rect.setEmpty();
                }
            } catch (Exception e) {
            }
            // Any exception, such as a root that is not a ViewGroup or a listener of another type,
            // is ignored; returning false leaves the event unconsumed so the views still receive
            // it.
            return false;
        }
    }

    @Override
    public final void dismiss() {
        // Hides the soft keyboard before dismissal so it does not linger after the dialog goes
        // away.
        KeyboardUtils.hideSoftInput(getView());
        try {
            // dismissAllowingStateLoss avoids the IllegalStateException thrown after the host
            // saved its state; if it still throws, the plain dismiss is tried.
            super.dismissAllowingStateLoss();
        } catch (Exception e) {
            super.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Style 2 is DialogFragment.STYLE_NO_FRAME, so the dialog draws no frame and the
        // BaseDialog theme supplies the window look.
        setStyle(2, R.style.BaseDialog);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The root view's background color drives the bar colors; -1 marks that no ColorDrawable
        // color was read, and then white from resources is used.
        Drawable background = getView().getBackground();
        int color = -1;
        if ((background instanceof ColorDrawable) && background != null) {
            color = ((ColorDrawable) background.mutate()).getColor();
        }
        if (color == -1) {
            color = getResources().getColor(R.color.white);
        }
        // The activity's own StatusBar is read only as the source of its dark-icon, navigation and
        // font settings, which are copied onto the dialog's bar below.
        StatusBar bar = StatusBar.get(getActivity());
        bar.setTag(getActivity().getClass().getName());
        BarConfig savedConfig = bar.config;
        BarStore store = BarStore.Holder.INSTANCE;
        store.getClass();
        // Both the activity and the dialog must exist here, otherwise a NullPointerException with
        // a descriptive message is thrown.
        if (getActivity() == null) {
            throw new NullPointerException("fragment.getActivity() is null");
        } else if (getDialog() == null) {
            throw new NullPointerException("fragment.getDialog() is null");
        } else {
            // The key is the store prefix plus this instance's identity hash, so each dialog
            // instance gets its own holder in its child FragmentManager; the delegate is created
            // once and reused if the view is created again.
            String fragmentKey = new StringBuilder().append(store.tagPrefix).append(System.identityHashCode(this)).toString();
            BarHolderFragment fragmentHolder = store.getHolder(getChildFragmentManager(), fragmentKey);
            if (fragmentHolder.delegate == null) {
                fragmentHolder.delegate = new BarDelegate(this);
            }
            StatusBar immersion = fragmentHolder.delegate.bar;
            immersion.config.statusColor = color;
            int navColor = color;
            if (color == -1) {
                navColor = getResources().getColor(R.color.white);
            }
            BarConfig config = immersion.config;
            config.navigationColor = navColor;
            // statusDark is copied from the activity; if dark icons are requested but none of MIUI
            // V6+, Flyme or API 23+ applies, the bar is dimmed with alpha 0.2, otherwise the font
            // color is reset to its default and alpha is 0.
            if ((config.statusDark = savedConfig.statusDark) && ((RomUtils.isMiuiV6Plus() || RomUtils.isFlymeOs() || Build.VERSION.SDK_INT >= 23) ? 1 : 0) == 0) {
                immersion.config.statusAlpha = 0.2f;
            } else {
                BarConfig block2 = immersion.config;
                block2.statusFontColor = block2.statusFontColorDefault;
                block2.statusAlpha = 0.0f;
            }
            boolean inset = savedConfig.navigationDark;
            immersion.config.navigationDark = inset;
            // The same rule for the navigation bar, with MIUI V6+ or API 26+ as the condition.
            if (inset && ((RomUtils.isMiuiV6Plus() || Build.VERSION.SDK_INT >= 26) ? 1 : 0) == 0) {
                immersion.config.navigationAlpha = 0.2f;
            } else {
                BarConfig config2 = immersion.config;
                config2.getClass();
                config2.navigationAlpha = 0.0f;
            }
            // Adopts the activity's status font color as both the current and the default value,
            // overriding the reset done above.
            int pad = savedConfig.statusFontColor;
            BarConfig config4 = immersion.config;
            config4.statusFontColor = pad;
            config4.statusFontColorDefault = pad;
            immersion.applyFlags(true);
            BarConfig config5 = immersion.config;
            config5.barEnabled = true;
            config5.compatEnabled = true;
            // On ROMs flagged by RomUtils.needsNavigationCompat, the ROM-specific compatibility
            // mode is enabled as well.
            if (RomUtils.needsNavigationCompat()) {
                BarConfig config6 = immersion.config;
                config6.romCompatEnabled = true;
                config6.compatEnabled = true;
            }
            // fitsColor is read and written back unchanged; fitsWindow and fitsConfigured mark the
            // layout as fitting system windows, and fullScreen is cleared before apply() commits
            // all settings.
            BarConfig config7 = immersion.config;
            int sValue = config7.fitsColor;
            config7.fitsWindow = true;
            config7.fitsColor = sValue;
            immersion.fitsConfigured = true;
            config7.fullScreen = false;
            immersion.apply();
            // Installed on the root so outside taps reach OutsideTouchListener; if either
            // NullPointerException above is thrown, no listener is registered.
            view.setOnTouchListener(new OutsideTouchListener());
        }
    }

    @Override
    public final void show(FragmentManager manager, String str) {
        try {
            // isAdded stops the same fragment being added twice when show is called repeatedly.
            if (!isAdded()) {
                super.show(manager, str);
            }
        } catch (IllegalStateException e) {
            // When show throws IllegalStateException, typically after the host saved its state,
            // the fragment is added directly and committed with state loss allowed.
            if (!isAdded()) {
                manager.getClass();
                FragmentTransaction record = manager.beginTransaction();
                // Added without a view container, as show() does.
                record.add(this, str);
                record.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Marker interface with no methods; where used, instances are cast to
     * NERTCEndActivity.DialogCloseHandler.
     */
    public interface DialogCloseListener {
    }
}
