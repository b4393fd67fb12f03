package app.chat.dialog;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.lannelio.woochat.agora.activities.NERTCEndActivity;

import res.ColorIds;
import res.StyleIds;

/**
 * Base for the dialogs: it tolerates state-loss on show and dismiss, and applies bar styling that
 * follows the dialog background.
 */
public class BaseDialogFragment extends DialogFragment {
    public DialogCloseListener closeListener;

    /**
     * Dismisses when a touch lands outside the first child's bounds, then finishes the owning
     * activity if a listener is set.
     */
    public final class OutsideTouchListener implements View.OnTouchListener {
        @Override
        public final boolean onTouch(View view, MotionEvent event) {
            try {
                View childAt = ((ViewGroup) view).getChildAt(0);
                if (childAt != null) {
                    float y = event.getY();
                    Rect rect = new Rect(childAt.getLeft(), childAt.getTop(), childAt.getRight(), childAt.getBottom());
                    // The touch coordinates are relative to this view, and so are the child's
                    // bounds, so they compare directly.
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
            // Returning false leaves the event for other handlers.
            return false;
        }
    }

    @Override
    public final void dismiss() {
        ob.k_2.y(getView());
        try {
            // Allows dismissal after onSaveInstanceState. The plain dismiss runs only if that
            // throws.
            super.dismissAllowingStateLoss();
        } catch (Exception e) {
            super.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Style 2 is STYLE_NO_FRAME.
        setStyle(2, StyleIds.BaseDialog);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Drawable background = getView().getBackground();
        // -1 means no solid background color was found, so white is used instead.
        int color = -1;
        if ((background instanceof ColorDrawable) && background != null) {
            // mutate() keeps the color read from affecting the shared drawable state.
            color = ((ColorDrawable) background.mutate()).getColor();
        }
        if (color == -1) {
            color = getResources().getColor(ColorIds.white);
        }
        v5.g_2 bar = v5.g_2.m(getActivity());
        bar.f(getActivity().getClass().getName());
        v5.b_2 savedConfig = bar.l;
        v5.n_2 store = v5.n_2.a_2.a;
        store.getClass();
        if (getActivity() == null) {
            throw new NullPointerException("fragment.getActivity() is null");
        } else if (getDialog() == null) {
            throw new NullPointerException("fragment.getDialog() is null");
        } else {
            // The key includes this instance's identity hash, so each dialog gets its own holder.
            String fragmentKey = new StringBuilder().append(store.a).append(System.identityHashCode(this)).toString();
            v5.p_2 fragmentHolder = store.a(getChildFragmentManager(), fragmentKey);
            if (fragmentHolder.a == null) {
                fragmentHolder.a = new v5.i_2(this);
            }
            v5.g_2 immersion = fragmentHolder.a.a;
            immersion.l.a = color;
            int navColor = color;
            if (color == -1) {
                navColor = getResources().getColor(ColorIds.white);
            }
            v5.b_2 config = immersion.l;
            config.b = navColor;
            // The assignment inside the condition copies the saved flag before testing it.
            if ((config.h = savedConfig.h) && ((m5.a_2.b0() || m5.a_2.a0() || Build.VERSION.SDK_INT >= 23) ? 1 : 0) == 0) {
                immersion.l.d = 0.2f;
            } else {
                v5.b_2 block2 = immersion.l;
                block2.p = block2.q;
                block2.d = 0.0f;
            }
            boolean inset = savedConfig.i;
            immersion.l.i = inset;
            if (inset && ((m5.a_2.b0() || Build.VERSION.SDK_INT >= 26) ? 1 : 0) == 0) {
                immersion.l.e = 0.2f;
            } else {
                v5.b_2 config2 = immersion.l;
                config2.getClass();
                config2.e = 0.0f;
            }
            int pad = savedConfig.p;
            v5.b_2 config4 = immersion.l;
            config4.p = pad;
            config4.q = pad;
            immersion.d(true);
            v5.b_2 config5 = immersion.l;
            config5.t = true;
            config5.u = true;
            if (m5.a_2.Y()) {
                v5.b_2 config6 = immersion.l;
                config6.v = true;
                config6.u = true;
            }
            v5.b_2 config7 = immersion.l;
            int sValue = config7.s;
            config7.r = true;
            config7.s = sValue;
            immersion.t = true;
            config7.f = false;
            immersion.g();
            // Attached last, after the bar setup has succeeded; if it throws, the outside-tap
            // dismissal is never set.
            view.setOnTouchListener(new OutsideTouchListener());
        }
    }

    @Override
    public final void show(FragmentManager manager, String str) {
        // Skips adding a dialog that is already added. If show throws IllegalStateException, it is
        // added by a direct transaction instead.
        try {
            if (!isAdded()) {
                super.show(manager, str);
            }
        } catch (IllegalStateException e) {
            if (!isAdded()) {
                manager.getClass();
                BackStackRecord record = new BackStackRecord(manager);
                // Adds with container 0 and op 1, so the dialog is attached without a view
                // container.
                record.doAddOp(0, this, str, 1);
                record.f();
            }
        }
    }

    public interface DialogCloseListener {
    }
}
