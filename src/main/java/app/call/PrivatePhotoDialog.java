/*
 * Full-screen dialog fragment for the private photo prompt: onCreateView inflates the layout,
 * looks up four required views by ID and wraps them in a DialogPriPhotoBinding. The description
 * shows the shared static promptText as HTML, so text set by PrivateImageConfigCallback before
 * creation appears at once. The cancel icon dismisses through DialogClickListener action 0 and the
 * confirm text uses IndexedClickListener code 22. onStart then sizes the window to match its
 * parent with no visible dimming.
 */
package app.call;

import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.lannelio.blisslive.R;
import com.lannelio.woochat.databinding.DialogPriPhotoBinding;
import app.login.dialog.IndexedClickListener;
import util.ViewFinder;

public class PrivatePhotoDialog extends DialogFragment {
    public DialogPriPhotoBinding binding;
    public Listener listener;
    /**
     * Static, so a prompt received before this dialog exists is still shown when onCreateView
     * runs.
     */
    public static String promptText = "";

    public interface Listener {
        void onBackClick();

        void onNeverPrompt(boolean alwaysPrompt);

        void onOpenReceiveSettings();

        void onSure(boolean neverPrompt);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NO_TITLE, R.style.priPhoto);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_pri_photo, parent, false);

        // id always holds the last ID looked up, so when a lookup fails the exception below names
        // exactly the missing view's resource.
        int id = R.id.iv_cancel;
        ImageView cancelView = (ImageView) ViewFinder.findView(id, view);
        if (cancelView != null) {
            id = R.id.iv_imgTop;
            ImageView topImageView = (ImageView) ViewFinder.findView(id, view);
            if (topImageView != null) {
                id = R.id.tv_confirm;
                TextView confirmView = (TextView) ViewFinder.findView(id, view);
                if (confirmView != null) {
                    id = R.id.tv_des;
                    TextView descView = (TextView) ViewFinder.findView(id, view);
                    if (descView != null) {
                        binding = new DialogPriPhotoBinding((RelativeLayout) view,

                                cancelView, topImageView, confirmView, descView);

                        descView.setText(Html.fromHtml(promptText));
                        cancelView.setOnClickListener(new DialogClickListener(this, 0));
                        confirmView.setOnClickListener(new IndexedClickListener(this, 22));
                        return (RelativeLayout) binding.root;
                    }
                }
            }
        }

        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        // FLAG_DIM_BEHIND is set, but dimAmount 0 makes the dim fully transparent; the
        // MATCH_PARENT width and height let the layout cover the whole screen.
        params.dimAmount = 0.0f;
        params.gravity = Gravity.CENTER;
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }
}
