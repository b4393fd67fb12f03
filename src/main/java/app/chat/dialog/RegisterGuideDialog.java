/*
 * Builds a full-screen guide popup with a title, body text, a commit button and a three-column
 * grid of user avatars. The constructor inflates the layout, attaches GuideUserAdapter to the
 * grid, and hands the content area and commit button to shared click listeners built with this
 * dialog and a number. A GuideDismissListener reads commitView when the popup closes and clears
 * any animation on it. The adapter uses the outer activity to load each avatar and skips loading
 * once that activity is destroyed.
 */
package app.chat.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lannelio.woodata.entities.UserBean;

import app.call.DialogClickListener;
import app.login.dialog.IndexedClickListener;
import com.lannelio.blisslive.R;
import app.ui.resources.MatchDrawables;
import image.ImageLoader;
import util.ViewFinder;

public final class RegisterGuideDialog {
    public final Activity activity;
    public GuideUserAdapter adapter;
    /**
     * Read by GuideDismissListener, which clears any animation on this view when the popup closes.
     */
    public TextView commitView;
    public TextView contentView;
    public TextView titleView;
    public PopupWindow popup;
    public RelativeLayout contentLayout;
    public RecyclerView userList;

    public RegisterGuideDialog(Activity activity) {
        this.activity = activity;
        View v = View.inflate(activity, R.layout.pop_register_guide, null);
        this.contentLayout = (RelativeLayout) v.findViewById(R.id.rl_content);
        this.titleView = (TextView) v.findViewById(R.id.tv_title);
        this.contentView = (TextView) v.findViewById(R.id.tv_content);
        this.commitView = (TextView) v.findViewById(R.id.tv_commit);
        this.userList = (RecyclerView) v.findViewById(R.id.rv_user);
        // Three avatars per row.
        this.userList.setLayoutManager(new GridLayoutManager(activity, 3));
        this.adapter = new GuideUserAdapter();
        this.userList.setAdapter(this.adapter);
        // Full screen in both directions; unlike the other dialogs in this package, it is neither
        // made focusable nor made to close on outside touches.
        this.popup = new PopupWindow(v, -1, -1);
        this.popup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.contentLayout.setOnClickListener(new DialogClickListener(this, 5));
        this.commitView.setOnClickListener(new IndexedClickListener(this, 27));
        this.popup.setOnDismissListener(new GuideDismissListener(this));
    }

    /**
     * Inner (non-static) class, so convert can reach the outer dialog's activity.
     */
    public final class GuideUserAdapter extends BaseQuickAdapter<UserBean, BaseViewHolder> {
        public GuideUserAdapter() {
            // Starts with null as its data, so the grid is empty until items are supplied.
            super(R.layout.item_guide_user, null);
        }

        @Override
        public final void convert(BaseViewHolder holder, UserBean user) {
            View itemView = holder.itemView;
            ImageView avatarView = (ImageView) ViewFinder.findRequiredView(R.id.iv_avatar, itemView);
            // A missing avatar view fails fast with the resource name, instead of a bare null
            // dereference later.
            if (avatarView == null) {
                String resourceName = itemView.getResources().getResourceName(R.id.iv_avatar);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // Loading into a destroyed activity is skipped, so recycled rows bound after the
            // screen closes keep their old image. The same placeholder drawable is passed for both
            // of the last two arguments.
            if (RegisterGuideDialog.this.activity != null && !RegisterGuideDialog.this.activity.isDestroyed()) {
                ImageLoader.load(RegisterGuideDialog.this.activity, user.smallIcon, avatarView, 7, 0, 0, MatchDrawables.picture_placeholder, MatchDrawables.picture_placeholder);
            }
        }
    }
}
