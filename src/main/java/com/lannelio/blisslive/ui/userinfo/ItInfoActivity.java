/*
 * Loads another user's profile by string id and fills its sections from the LiveData of
 * ItInfoViewModel. onCreate sets up the binding, the photo, video, score and gift lists and the
 * buttons, then registers an observer for each LiveData before the first loadUserInfo. gifts is
 * filled by its observer and read by the gifts text; userBean is null until set, and chat, say hi
 * and follow do nothing while it is. Follow, unfollow and the VIP checks pass this activity's
 * toString as a tag, and onDestroy clears the FollowManager listeners under that tag. onDestroy
 * also sets destroyed, so a delayed gift hide does not touch the views after the screen is gone.
 */
package com.lannelio.blisslive.ui.userinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lannelio.blisslive.R;
import com.lannelio.woochat.chat.fragment.GiftPanel;
import com.lannelio.woochat.chat.fragment.MessageSendUtils;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.response.UserGiftsRe;
import com.lannelio.woodata.entities.response.UserScoreRe;
import com.lannelio.woodata.event.FollowEvent;
import com.lannelio.wooui.activity.WooActivity;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.greenrobot.eventbus.EventBus;

import adapter.MixedItemAdapter;
import adapter.OtherPhotosAdapter;
import adapter.OtherVideosAdapter;
import app.chat.data.AppLogger;
import app.chat.session.MessagePanelListener;
import app.click.ClickDispatcher;
import app.log.ToastUtil;
import app.session.FollowManager;
import app.ui.binding.UserInfoBinding2;
import gift.GiftInfo;
import gift.GiftSender;
import image.ImageLoader;
import util.ViewFinder;

/**
 * Another user's profile, opened with the user's string id (extra "idStr", also through the
 * implicit action com.lannelio.blisslive.itInfo): info, photos and videos behind the VIP check,
 * gifts, score tags, say hi or chat, follow, block and the gift panel.
 */
public class ItInfoActivity extends WooActivity<ItInfoViewModel, UserInfoBinding2> implements OnItemClickListener {
    public static final String EXTRA_ID = "idStr";

    public String userId;
    public UserBean userBean;
    public OtherPhotosAdapter imageAdapter;
    public OtherVideosAdapter videoAdapter;
    public UserScoreAdapter scoreAdapter;
    /**
     * The received gifts, shown in listContainer.
     */
    public BaseQuickAdapter listAdapter;
    public UserGiftsRe gifts;
    public GiftPanel giftPanel;
    public MessageSendUtils messageSendUtils;
    /**
     * Set only in onDestroy, and read by the gift-hiding runnable in showGift before it changes
     * any view.
     */
    public boolean destroyed;
    /** The same binding as viewBinding; the profile's observers read it under this name. */
    public UserInfoBinding2 binding;

    /**
     * The gift panel's host: it shows the loading while a gift is bought and sends the gift
     * message the panel builds; the chat-only calls do nothing here.
     */
    public final MessagePanelListener giftPanelListener = new MessagePanelListener() {
        @Override
        public void showLoading(int resId) {
            // The resource id is ignored and the activity's own loading view is shown.
            ItInfoActivity.this.showLoading();
        }

        @Override
        public void reloadMessages() {
            // This only closes the loading view opened through showLoading, because the screen has
            // no message list to reload.
            dismissLoading();
        }

        @Override
        public void reSendMessage(IMMessage message) {
            // The gift message the panel built goes out through GiftSender, and GiftSendCallback
            // gets the outcome together with this activity.
            GiftSender.send(message, new GiftSendCallback(ItInfoActivity.this));
        }

        @Override
        public void hideRecordPanel() {
            // Hides the overlay and the panel together, the same pair that GiftButtonClickListener
            // shows.
            viewBinding.overlayView.setVisibility(View.GONE);
            viewBinding.giftPanelLayout.setVisibility(View.GONE);
        }

        @Override
        public void scrollToLatest() {
        }

        @Override
        public void setAudioMode(int mode) {
        }

        @Override
        public void handlePriPhotoAttachment(IMMessage message) {
        }
    };

    /**
     * The string id is the only extra. onCreate reads it back under EXTRA_ID, and if it is
     * missing, userId is null.
     */
    public static void start(Context context, String userStringId) {
        Intent intent = new Intent(context, ItInfoActivity.class);
        intent.putExtra(EXTRA_ID, userStringId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = UserInfoBinding2.inflate(getLayoutInflater());
        binding = viewBinding;
        setContentView(viewBinding.root);
        userId = getIntent().getStringExtra(EXTRA_ID);

        imageAdapter = new OtherPhotosAdapter(0);
        viewBinding.photosList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        viewBinding.photosList.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(this);
        videoAdapter = new OtherVideosAdapter();
        viewBinding.videosList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        viewBinding.videosList.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(this);
        scoreAdapter = new UserScoreAdapter();
        // The score tags use a three-column grid with spacing between items; the received gifts
        // below use a four-column grid.
        viewBinding.scoreList.setLayoutManager(new GridLayoutManager(this, 3));
        viewBinding.scoreList.addItemDecoration(new SpacingItemDecoration(15));
        viewBinding.scoreList.setAdapter(scoreAdapter);
        listAdapter = new MixedItemAdapter(4);
        viewBinding.listView.setLayoutManager(new GridLayoutManager(this, 4));
        viewBinding.listView.setAdapter(listAdapter);

        viewBinding.listCloseButton.setOnClickListener(new ClickDispatcher(this, 20));
        viewBinding.giftsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gift list opens only after gifts have loaded with at least one entry; before
                // that, a tap does nothing.
                if (gifts != null && gifts.detail != null && !gifts.detail.isEmpty()) {
                    listAdapter.setList(gifts.detail);
                    viewBinding.listContainer.setVisibility(View.VISIBLE);
                }
            }
        });
        viewBinding.contentLayout.setOnTouchListener(new TouchHideListener(this));
        viewBinding.errorLayout.getRootLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the error layout repeats the first load for the same userId.
                viewModel.loadUserInfo(userId);
            }
        });
        viewBinding.sayHiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userBean != null) {
                    viewModel.sayHi(userBean);
                }
            }
        });
        viewBinding.chatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userBean != null) {
                    ViewFinder.startChat(ItInfoActivity.this, userBean, null);
                }
            }
        });
        viewBinding.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userBean != null) {
                    toggleFollow();
                }
            }
        });
        viewBinding.blockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocking needs only the id from the intent, not a loaded user;
                // BlockSuccessObserver handles the result, and NetworkErrorObserver handles a
                // failure.
                viewModel.block(userId);
            }
        });

        viewModel.userInfoData.observe(this, new UserInfoRenderer(this));
        // A second observer on userInfoData keeps the follow button label in step with the
        // followed flag of each loaded user.
        viewModel.userInfoData.observe(this, new Observer<UserBean>() {
            @Override
            public void onChanged(UserBean user) {
                showFollowState(user.followed);
            }
        });
        viewModel.loadStartData.observe(this, new LoadingShowObserver(this));
        viewModel.errorData.observe(this, new NetworkErrorObserver(this));
        viewModel.urlData.observe(this, new NoopUrlObserver());
        viewModel.listData.observe(this, new AudioVideoPriceObserver(this));
        viewModel.otherImageData.observe(this, new OtherImageObserver(this));
        viewModel.otherImageErrorData.observe(this, new ErrorDataNoOpObserver());
        viewModel.otherVideoData.observe(this, new OtherVideoObserver(this));
        viewModel.otherVideoErrorData.observe(this, new ErrorDataNoOpObserver());
        viewModel.helloData.observe(this, new HelloResponseObserver(this));
        viewModel.helloErrorData.observe(this, new SayHiErrorObserver(this));
        // gifts is kept for the gifts text click. The count adds up giftNumber over all detail
        // entries: entries of 2 and 3 give 5, and a null detail gives 0.
        viewModel.userGiftsData.observe(this, new Observer<UserGiftsRe>() {
            @Override
            public void onChanged(UserGiftsRe re) {
                gifts = re;
                int count = 0;
                if (re.detail != null) {
                    for (int i = 0; i < re.detail.size(); i++) {
                        count += re.detail.get(i).giftNumber;
                    }
                }
                viewBinding.giftsText.setText(getString(R.string.profile_gifts_count, count));
            }
        });
        viewModel.userScoreData.observe(this, new Observer<UserScoreRe>() {
            @Override
            public void onChanged(UserScoreRe re) {
                viewBinding.scoreText.setText(getString(R.string.profile_score, re.floatScore));
                scoreAdapter.setList(re.tags);
            }
        });
        viewModel.userScoreErrorData.observe(this, new ErrorDataNoOpObserver());
        viewModel.resultStartData.observe(this, new LoadingStartObserver(this));
        viewModel.resultData.observe(this, new BlockSuccessObserver(this));
        viewModel.resultErrorData.observe(this, new NetworkErrorObserver(this));

        // The first load starts only after every observer above is registered.
        viewModel.loadUserInfo(userId);
    }

    /**
     * Photos and videos open only for a VIP; the check answers once the VIP status is known.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The video adapter is recognised by identity, and every other adapter (here only the
        // photo adapter has this listener) goes to the image check. Both checks get the tapped
        // position and this activity's toString as a tag.
        if (adapter == videoAdapter) {
            AppLogger.InstanceHolder.instance.checkVip(toString(), new VideoVipCheckCallback(this, position));
        } else {
            AppLogger.InstanceHolder.instance.checkVip(toString(), new ImageVipCheckCallback(this, position));
        }
    }

    public final void toggleFollow() {
        // The target state is the opposite of the current one. userBean.followed changes only
        // after FollowManager reports success, in onFollowChanged.
        final boolean follow = !userBean.followed;
        // Every outcome closes this loading view: success through onFollowChanged, and failure in
        // its own callback.
        showLoading();
        if (follow) {
            FollowManager.getInstance().follow(toString(), userBean.userStringId, new FollowManager.FollowListener() {
                @Override
                public void onSuccess() {
                    onFollowChanged(true);
                }

                @Override
                public void onFailure() {
                    dismissLoading();
                    ToastUtil.showToastResource(R.string.follow_error, 0);
                }
            });
        } else {
            FollowManager.getInstance().unfollow(toString(), userBean.userStringId, new FollowManager.UnfollowListener() {
                @Override
                public void onSuccess() {
                    onFollowChanged(false);
                }

                @Override
                public void onFailure() {
                    dismissLoading();
                    ToastUtil.showToastResource(R.string.unfollow_error, 0);
                }
            });
        }
    }

    public final void onFollowChanged(boolean followed) {
        dismissLoading();
        // The local user is updated so that the next toggle starts from the new state.
        userBean.followed = followed;
        showFollowState(followed);
        ToastUtil.showToastResource(followed ? R.string.follow_suc : R.string.unfollow_suc, 0);
        // Follow lists open elsewhere update the same user's row.
        EventBus.getDefault().post(new FollowEvent(followed ? FollowEvent.FOLLOW_TYPE : FollowEvent.UN_FOLLOW_TYPE, userBean.userStringId));
    }

    public final void showFollowState(boolean followed) {
        viewBinding.followButton.setText(followed ? R.string.profile_unfollow : R.string.profile_follow);
    }

    /**
     * Shows the gift that was just sent over the profile for two seconds.
     */
    public final void showGift(GiftInfo giftInfo) {
        viewBinding.giftShowView.setVisibility(View.VISIBLE);
        ImageLoader.loadImage(viewBinding.giftShowView, giftInfo.giftUrl, viewBinding.giftShowView);
        // The hide runs 2000 ms later on the activity's handler. destroyed is checked because the
        // runnable can still run after the screen has closed.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    viewBinding.giftShowView.setVisibility(View.GONE);
                }
            }
        }, 2000L);
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        // Removes every FollowManager listener registered under this activity's toString, the same
        // tag that follow and unfollow used.
        FollowManager.getInstance().removeAll(toString());
        super.onDestroy();
    }

    /**
     * Shows a gift sent while the screen was in the background once it is resumed, then removes
     * itself.
     */
    public static final class GiftResumeObserver implements LifecycleEventObserver {
        public final ItInfoActivity activity;
        public final GiftInfo giftInfo;

        public GiftResumeObserver(ItInfoActivity activity, GiftInfo giftInfo) {
            this.activity = activity;
            this.giftInfo = giftInfo;
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            // The observer removes itself before showing the gift, so the gift appears on the
            // first resume only and not on later ones.
            if (event == Lifecycle.Event.ON_RESUME) {
                source.getLifecycle().removeObserver(this);
                activity.showGift(giftInfo);
            }
        }
    }
}
