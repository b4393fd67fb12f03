/*
 * Glide target that shows an in-app toast for a message once the sender's avatar file is ready. It
 * reads the front activity, the excluded activity classes and the last toast time from the shared
 * CallNotifier. It shows nothing when the last toast was under 15 seconds ago, when there is no
 * live activity, or when the front activity is excluded. Otherwise it inflates the toast into the
 * activity's content frame, fills in nickname, text and a round avatar, and slides it in. It
 * schedules ToastRemover five seconds later, and taps go to ToastClickListener.
 */
package app.call;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.binding.HotHeadItemBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannelio.woochat.custom.ChatMessageFormatter;
import com.lannelio.woodata.entities.UserBean;

import com.lannelio.blisslive.R;
import util.ScreenUtils2;
import util.ViewFinder;

import java.io.File;
import java.util.Iterator;

public final class ToastNotificationTarget extends CustomTarget {
    public final IMMessage message;
    public final UserBean user;

    public ToastNotificationTarget(IMMessage iMMessage, UserBean userBean) {
        this.message = iMMessage;
        this.user = userBean;
    }

    @Override
    public final void onResourceReady(Object obj, Transition transition) {
        File file = (File) obj;
        CallNotifier notifier = CallNotifier.InstanceHolder.instance;
        IMMessage iMMessage = this.message;
        String nickname = this.user.nickname;
        String content = ChatMessageFormatter.describeMessage(iMMessage);
        long currentTimeMillis = System.currentTimeMillis();
        // At most one toast every 15 seconds
        if (currentTimeMillis - notifier.lastNotifyTime < 15000L) {
            return;
        }
        Activity activity = notifier.currentActivity;
        // A missing or destroyed activity drops the toast without updating the time.
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        // No toast while one of the excluded activities is in front
        Iterator iterator = notifier.ignoredActivities.iterator();
        while (iterator.hasNext()) {
            if ((Class) iterator.next() == notifier.currentActivity.getClass()) {
                return;
            }
        }
        FrameLayout layout = (FrameLayout) notifier.currentActivity.findViewById(android.R.id.content);
        // Inflating against the frame without attaching gives the view FrameLayout layout params,
        // which the later cast relies on.
        View view = LayoutInflater.from(notifier.currentActivity).inflate(R.layout.layout_toast_notification, layout,
                false);
        // id always holds the last view looked up, so when one is missing the exception below
        // names that view.
        int id = R.id.iv_head;
        ImageView ivHead = (ImageView) ViewFinder.findChildViewById(id, view);
        if (ivHead != null) {
            id = R.id.ll_content;
            LinearLayout llContent = (LinearLayout) ViewFinder.findChildViewById(id, view);
            if (llContent != null) {
                id = R.id.tv_nickname;
                TextView tvNickname = (TextView) ViewFinder.findChildViewById(id, view);
                if (tvNickname != null) {
                    id = R.id.tv_notify_content;
                    TextView tvContent = (TextView) ViewFinder.findChildViewById(id, view);
                    if (tvContent != null) {
                        HotHeadItemBinding binding = new HotHeadItemBinding((LinearLayout) view, (View) ivHead,
                                (View) llContent, tvNickname, tvContent, 7);
                        tvNickname.setText(nickname);
                        tvContent.setText(content);
                        RequestManager requestManager = Glide.with(notifier.application);
                        ((RequestBuilder) requestManager.load(file)
                                .apply(new RequestOptions().transform(new CenterCrop(), new CircleCrop())).override(80, 80))
                                .into(ivHead);
                        binding.getLinearRoot().setOnClickListener(
                                new ToastClickListener(notifier, iMMessage, layout, binding));
                        layout.addView(binding.getLinearRoot());
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.getLinearRoot()
                                .getLayoutParams();
                        // Gravity 1 is Gravity.CENTER_HORIZONTAL, which places the toast at the
                        // top center with 30 dp above it and 15 dp on each side.
                        layoutParams.gravity = 1;
                        layoutParams.topMargin = ScreenUtils2.dp2px(30.0F);
                        layoutParams.leftMargin = ScreenUtils2.dp2px(15.0F);
                        layoutParams.rightMargin = ScreenUtils2.dp2px(15.0F);
                        binding.getLinearRoot().setLayoutParams(layoutParams);
                        Animation animation = AnimationUtils.loadAnimation(notifier.currentActivity,
                                R.anim.notification_come);
                        // Fill-after keeps the toast at the animation's end position instead of
                        // snapping back.
                        animation.setFillAfter(true);
                        binding.getLinearRoot().startAnimation(animation);
                        // ToastRemover hides and removes the toast after 5000 ms; a tap may remove
                        // it sooner.
                        notifier.mainHandler.postDelayed(new ToastRemover(binding, layout), 5000L);
                        // The time is stored only after a toast has actually been added.
                        notifier.lastNotifyTime = currentTimeMillis;
                        return;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        // Reached only when a required child view is missing from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }
}
