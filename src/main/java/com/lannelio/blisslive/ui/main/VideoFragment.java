/*
 * Shows loaded videos one per page in a ViewPager2 inside a refresh layout, fetching pages through
 * the view model and starting the selected page's video 200 ms after selection, once the fragment
 * is resumed. Taps on an item's buttons check call permission, greet the user after a VIP check,
 * or open a profile or chat. Greeting, block and dislike results arrive through LiveData and
 * EventBus, and blocked or disliked items are removed after a fake drag moves the pager on. The
 * adapter, playingId and the main-thread handler are shared by these paths; onViewCreated sets
 * them up, and onDestroyView unregisters EventBus and drops pending removals.
 */
package com.lannelio.blisslive.ui.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.lannelio.blisslive.R;
import com.lannelio.blisslive.ui.userinfo.ItInfoActivity;
import com.lannelio.blisslive.ui.vip.VipActivity;
import com.lannelio.woochat.custom.CallType;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.VideoBean;
import com.lannelio.woodata.entities.request.AllowCallReq;
import com.lannelio.woodata.entities.request.OnlyUserStringId;
import com.lannelio.woodata.entities.response.AllowCallRe;
import com.lannelio.woodata.entities.response.HelloRe;
import com.lannelio.woodata.entities.response.PageRe;
import com.lannelio.woodata.entities.vmbean.SayHiBack;
import com.lannelio.woodata.event.BlockEvent;
import com.lannelio.woodata.event.HelloEvent;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.lannelio.wooui.activity.BaseWooActivity;
import com.lannelio.wooui.views.videoplayer.WooVideoPlayer;

import java.util.List;

import me.jessyan.autosize.utils.ScreenUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import adapter.VideoListAdapter;
import app.analytics.Analytics;
import stats.CallManager;
import app.ui.binding.PagerRefreshBinding;
import app.chat.dialog.RechargeDialog;
import util.ViewFinder;
import app.call.SayHiSender;
import app.log.Logger;
import app.log.ToastUtil;
import app.chat.data.AppLogger;
import app.chat.data.GiftManager;
import app.net.ApiService;
import app.net.HttpRequests;
import y9.EventLogger;
import util.ScreenUtils2;
import ui.fragment.ListPageFragment;

public class VideoFragment extends ListPageFragment<VideoViewModel, PagerRefreshBinding, List<VideoBean>> implements OnItemChildClickListener {

	/**
	 * Runs delayed item removals on the main thread; onDestroyView empties its queue so none run
	 * after the view is gone.
	 */
	public final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Created in onViewCreated and null before it, which is why the event handlers check it.
	 */
	public VideoListAdapter adapter;
	/**
	 * Play key of the video last started by playVideo; while it is set, onPause, onResume and item
	 * removal call EventLogger with or for it.
	 */
	public String playingId;
	public static final int DEFAULT_CODE = 0;

	public VideoFragment() {
	}

	/**
	 * Marks every loaded video of the greeted user as greeted and redraws the whole list, since
	 * one user may own several items.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getHelloEvent(HelloEvent event) {
		if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
			for (VideoBean video : adapter.getData()) {
				if (video.user.userStringId.equals(event.userStringId)) {//已经say hi
					video.user.hi = true;
				}
			}
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Removes every video of the blocked user: each match is queued for removal 200 ms later, and
	 * on the first match only the pager is fake-dragged once so it moves to another page.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getReportEvent(BlockEvent event) {
		if (adapter != null) {
			if (adapter.getData().size() > 0) {
				boolean dragged = false;
				for (int i = 0; i < adapter.getData().size(); i++) {
					if (adapter.getData().get(i).user.userStringId.equals(event.userStringId)) {//删除item
						final VideoBean video = adapter.getData().get(i);
						if (playingId != null) {
							// With a video started, EventLogger.release is called before the item
							// goes.
							EventLogger.release();
						}
						// Removal waits 200 ms so the fake drag below can move to the next page
						// first; the item's current position is looked up when this runs.
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								// indexOf gives -1 when the item is already gone, and then nothing
								// is removed.
								int position = adapter.getData().indexOf(video);
								if (position >= 0) {
									adapter.getData().remove(position);
									adapter.notifyItemRemoved(position);
								}
							}
						}, 200);
						if (!dragged) {
							dragged = true;
							//模拟拖动切到下一条
							binding.viewPager.setUserInputEnabled(false);
							// The negative drag moves toward the next item, e.g. a 1920 px screen
							// gives -1920 * 2 / 3 = -1280 px; user input is off during the fake
							// drag and back on after it.
							binding.viewPager.beginFakeDrag();
							binding.viewPager.fakeDragBy(-ScreenUtils2.screenHeight * 2 / 3);
							binding.viewPager.endFakeDrag();
							binding.viewPager.setUserInputEnabled(true);
						}
					}
				}

			}
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The binding is kept in the inherited field, which onViewCreated and every callback read.
		binding = PagerRefreshBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventLogger.release();
	}

	/**
	 * Undoes the EventBus registration made in onViewCreated and drops callbacks keyed by this
	 * fragment's toString(), the same key the VIP check uses.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
		AppLogger.InstanceHolder.instance.clearCallbacks(toString());
		GiftManager.InstanceHolder.instance.clearCallbacks(toString());
		//销毁handler里面的任务列表
		handler.removeCallbacksAndMessages(null);
	}

	/**
	 * The position indexes this fragment's adapter data; each tapped child id is one of those
	 * registered in onViewCreated.
	 */
	@Override
	public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
		VideoBean item = (VideoBean) this.adapter.getItem(position);
		UserBean user = item.user;
		switch (view.getId()) {
			case R.id.iv_phone:
				// Asks the server whether a voice call is allowed: if so, the anchor ids from the
				// reply are copied into the user before the call starts; otherwise non-members go
				// to the VIP page, members without enough balance get the recharge dialog, and a
				// member with enough balance gets nothing.
				AllowCallReq allowCallReq1 = new AllowCallReq(user.imId, "voiceChat");
				ApiService.ApiServiceHolder.instance.allowCall(allowCallReq1, getViewLifecycleOwner(), new HttpResponeListenerImpl() {

					@Override
					public void onFailure(String apiString, int errorCode, Throwable error) {
						ToastUtil.showToastResource(R.string.network_is_not_available, 0);
					}

					@Override
					public void onSuccess(String apiString, Object apiContent) {
						AllowCallRe result = (AllowCallRe) apiContent;
						if (result.allowCall) {
							user.realUserId = result.anchorId;
							user.realAccid = result.anchorAccid;
							CallManager.startCall(CallType.AUDIO, user);
						} else {
							if (!result.member) {
								Analytics.Holder.instance.pageSource = "show_voice";
								VipActivity.start(getActivity(), false);
							} else if (!result.enough) {
								showRechargeDialog(VideoFragment.this);
							}
						}
					}
				});
				break;

			case R.id.iv_video_call:
				// Same flow as the voice case, with "videoChat", a VIDEO call and "show_video" as
				// the page source.
				AllowCallReq allowCallReq2 = new AllowCallReq(user.imId, "videoChat");
				ApiService.ApiServiceHolder.instance.allowCall(allowCallReq2, getViewLifecycleOwner(), new HttpResponeListenerImpl() {

					@Override
					public void onFailure(String apiString, int errorCode, Throwable error) {
						ToastUtil.showToastResource(R.string.network_is_not_available, 0);
					}

					@Override
					public void onSuccess(String apiString, Object apiContent) {

						AllowCallRe result = (AllowCallRe) apiContent;
						if (result.allowCall) {
							user.realUserId = result.anchorId;
							user.realAccid = result.anchorAccid;
							CallManager.startCall(CallType.VIDEO, user);
						} else {
							if (!result.member) {
								Analytics.Holder.instance.pageSource = "show_video";
								VipActivity.start(getActivity(), false);
							} else if (!result.enough) {
								showRechargeDialog(VideoFragment.this);
							}
						}
					}


				});
				break;
			case R.id.iv_head:
				ItInfoActivity.start(getActivity(), item.user.userStringId);
				break;
			case R.id.iv_hand:
				// Greeting runs only after the VIP check, and the option value is not read here;
				// the hello request's reply is handled by SayHiResponseListener with the view
				// model, the item and its position.
				AppLogger.InstanceHolder.instance.checkVip(toString(), new AppLogger.VipCheckListener() {
					@Override
					public void onCheckFailed() {
						ToastUtil.showToast(getString(R.string.get_vip_failed));
					}

					@Override
					public void onChecked(int option) {
						VideoViewModel videoViewModel = (VideoViewModel) viewModel;
						OnlyUserStringId onlyUserStringId = new OnlyUserStringId(item.user.userStringId);
						HttpRequests.requestSimple("/WGmq9Vu1s_lCuLgGgjWEEw==/20pGgBpOvWlih7c1EQwy1A==", onlyUserStringId, HelloRe.class,
								new SayHiResponseListener(videoViewModel, item, position));
					}
				});
				break;
			case R.id.iv_chat:
				ViewFinder.openChat(getActivity(), item.user, null);
				break;
		}
	}

	/**
	 * Shows the not-enough-diamonds prompt anchored to rootLayout; its click goes to
	 * RechargeClickListener.
	 */
	public static void showRechargeDialog(VideoFragment videoFragment) {
		RechargeDialog rechargeDialog = new RechargeDialog(videoFragment.getActivity(), videoFragment.getString(R.string.diamond_not_enough_to_recharge));
		//去充值
		rechargeDialog.listener = new RechargeClickListener(videoFragment);
		rechargeDialog.show(videoFragment.binding.rootLayout);
	}

	@Override
	public void onPause() {
		super.onPause();
		Logger.error("---", "onPause");
		// Pauses only when a video has been started.
		if (playingId != null) {
			EventLogger.pause(playingId);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The cast below requires the host activity to be a BaseWooActivity, or it throws
		// ClassCastException.
		Logger.error("---", "onResume");
		((BaseWooActivity) getActivity()).setStatusFontDark(true);
		String playingId = this.playingId;
		if (playingId != null) {
			EventLogger.resume(playingId);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		Logger.error("---", "onStop");
	}


	/**
	 * Plays the item now if the fragment is resumed, recording a "slide_show" page view first;
	 * otherwise it waits for ON_RESUME and calls itself again, which re-checks the state.
	 */
	public static void playWhenResumed(VideoFragment VideoFragment, int position) {
		Logger.debug(VideoFragment.tag, "VideoFragment.this.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED:" + VideoFragment.getLifecycle().getCurrentState());
		final VideoBean videoBean = VideoFragment.adapter.getData().get(position);
		if (VideoFragment.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
			if (videoBean != null) {
				Analytics.Holder.instance.trackPage(0L, videoBean.user.userId, "slide_show");
			}
			VideoFragment.playVideo(position);
		} else {
			VideoFragment.getLifecycle().addObserver(new LifecycleEventObserver() {
				@Override
				public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
					// Plays once, on the next resume, then stops listening.
					if (event == Lifecycle.Event.ON_RESUME) {
						source.getLifecycle().removeObserver(this);
						playWhenResumed(VideoFragment, position);
					}
				}
			});
		}
	}

	//播放视频
	public void playVideo(int position) {
		Logger.error("playVideo", "----");
		// A player is found only when the page's view holder is laid out; without one nothing
		// plays and playingId keeps its old value.
		WooVideoPlayer gsyVideoPlayer = null;
		RecyclerView recyclerView = adapter.getRecyclerViewOrNull();
		if (recyclerView != null) {
			BaseViewHolder holder = (BaseViewHolder) recyclerView.findViewHolderForLayoutPosition(position);
			if (holder != null) {
				gsyVideoPlayer = holder.getViewOrNull(R.id.wvp_player);
			}
		}
		if (gsyVideoPlayer != null) {
			playingId = adapter.playKeys.get(position);
			gsyVideoPlayer.startPlayLogic();
		}
		// Prefetch: with six or fewer items left from position, e.g. 20 items at position 14 (20 -
		// 14 = 6), the next page is requested, even if no player was found.
		int size = adapter.getItemCount();
		if (size - position <= 6) {
			viewModel.load();
		}
	}

	/**
	 * Sets up the adapter, listeners and observers in the order their users need, then starts the
	 * first load.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Registered here and unregistered in onDestroyView.
		EventBus.getDefault().register(this);

		//设置status bar的margin
		 LinearLayout.LayoutParams titleTextLayoutParams = (LinearLayout.LayoutParams)binding.titleText.getLayoutParams();
		titleTextLayoutParams.topMargin = ScreenUtils.getStatusBarHeight();
		binding.titleText.setLayoutParams(titleTextLayoutParams);

		//设置刷新控件的监听
		binding.refreshLayout.setOnRefreshListener(layout -> onRefresh());
		// Both gestures go to the inherited onRefresh and onLoadMore.
		binding.refreshLayout.setOnLoadMoreListener(layout -> onLoadMore());

		//设置adapter
		adapter = new VideoListAdapter();
		// The adapter must exist before the load below, since onValueChanged writes into it.
		binding.viewPager.setAdapter(adapter);
		binding.viewPager.registerOnPageChangeCallback(pageChangeCallback);

		adapter.addChildClickViewIds(R.id.iv_hand,
				R.id.iv_chat, R.id.iv_phone,
				R.id.iv_video_call, R.id.iv_head);

		adapter.setOnItemChildClickListener(this);
		// Block and dislike actions from an item's panel reach the view model through this
		// callback.
		adapter.callback = new VideoFragmentCallback();

		//接口调用
		viewModel.pageReq.pageNum = 1;
		// Page 1 tells onValueChanged to replace the list rather than append.
		viewModel.load();

		//监听LiveData
		viewModel.sayHiLiveData.observe(getViewLifecycleOwner(), new Observer() {
			@Override
			public void onChanged(Object o) {
				// On greeting success, only that position is redrawn with the "sayHi" payload, and
				// a text message of R.string.hi goes to the user's IM id with their country
				// through SayHiSender.
				SayHiBack result = (SayHiBack) o;
				ToastUtil.showToastResource(R.string.nice_to_meet_you, 0);
				result.videoBean.user.hi = true;
				adapter.notifyItemChanged(result.position, "sayHi");
				VideoFragment videoFragment = VideoFragment.this;
				// The greeted user is taken from the result's own video item.
				UserBean user = result.videoBean.user;
				SayHiSender.transformAndSend(MessageBuilder.createTextMessage(user.imId, SessionTypeEnum.P2P, videoFragment.getString(R.string.hi)), user.country, new SayHiCallback());
			}
		});
		// Any list error ends the refresh animation; load-more is not finished here.
		viewModel.errorLiveData.observe(getViewLifecycleOwner(), new Observer<ErrorData>() {
			@Override
			public void onChanged(ErrorData errorData) {
				binding.refreshLayout.finishRefresh();
			}
		});
		viewModel.sayHiErrorLiveData.observe(getViewLifecycleOwner(), new Observer<ErrorData>() {
			@Override
			public void onChanged(final ErrorData errorData) {
				// For code 27 the error's data holds the item position, and that item is marked
				// greeted; codes other than 14 and 27 show a failure toast.
				int code = errorData.code;
				//五次say hi后再次点击提示充值
				if (code == 14) {
					VideoFragment videoFragment = VideoFragment.this;
					RechargeDialog rechargeDialog = new RechargeDialog(videoFragment.getActivity(), videoFragment.getString(R.string.five_say_hello_to_recharge));
					rechargeDialog.listener = new SayHiRechargeClickListener(videoFragment);
					rechargeDialog.show(binding.rootLayout);
				} else if(code == 27) {
					if (adapter.getItem((int) errorData.data) != null) {
						((VideoBean) adapter.getItem((int) errorData.data)).user.hi = true;
						adapter.notifyDataSetChanged();
					}
				} else {
					ToastUtil.showToastResource(R.string.sayhi_failed, 0);
				}
			}
		});
		// Block success is reposted as a BlockEvent that getReportEvent handles, block failure
		// shows a toast, and URL and link updates are ignored.
		viewModel.urlLiveData.observe(getViewLifecycleOwner(), new UrlDataIgnoreObserver());
		viewModel.blockLiveData.observe(getViewLifecycleOwner(), new BlockRequestObserver());
		viewModel.blockErrorLiveData.observe(getViewLifecycleOwner(), new BlockErrorObserver());
		viewModel.linkLiveData.observe(getViewLifecycleOwner(), new UrlDataNoOpObserver());

		// A successful dislike carries the video id, which deleteVideo removes.
		viewModel.dislikeLiveData.observe(getViewLifecycleOwner(), new Observer<Integer>() {
			@Override
			public void onChanged(final Integer i) {
				Log.d(tag, "dislikeLiveData: onChanged:" + i);
				deleteVideo(VideoFragment.this, i);
			}
		});
		viewModel.dislikeErrorLiveData.observe(getViewLifecycleOwner(), new Observer<ErrorData>() {
			@Override
			public void onChanged(ErrorData errorData) {
				Log.d(tag, "dislikeErrorLiveData: onChanged:");
			}
		});
	}

	/**
	 * For each item whose videoId matches, schedules RemoveItemTask 200 ms later at that item's
	 * index at match time, and fake-drags the pager toward the next item so another video shows
	 * first.
	 */
	public static void deleteVideo(VideoFragment videoFragment, int videoId) {
		Logger.debug(videoFragment.tag, "deleteVideo: videoId:" + videoId);
		for (int i = 0; i < videoFragment.adapter.getData().size(); i++) {
			if (videoFragment.adapter.getData().get(i).videoId == videoId) {
				if (videoFragment.playingId != null) {
					EventLogger.release();
				}
				final int position = i;
				// The task removes by this fixed index rather than looking the item up again when
				// it runs.
				videoFragment.handler.postDelayed(new RemoveItemTask(videoFragment, position), 200);
				//模拟拖动切到下一条
				videoFragment.binding.viewPager.setUserInputEnabled(false);
				videoFragment.binding.viewPager.beginFakeDrag();
				videoFragment.binding.viewPager.fakeDragBy(-ScreenUtils2.screenHeight * 2 / 3);
				videoFragment.binding.viewPager.endFakeDrag();
				videoFragment.binding.viewPager.setUserInputEnabled(true);
			}
		}
	}

	/**
	 * 分页加载数据成功
	 *
	 * @param pageRe 返回数据包装类
	 */
	@Override
	public void onValueChanged(PageRe<List<VideoBean>> pageRe) {
		// Page 1 replaces the list and ends the refresh; later pages are appended and end
		// load-more.
		PageRe pageKind = (PageRe) pageRe;
		if (pageKind.getPageReq().pageNum == 1) {
			adapter.setList((List<VideoBean>) pageKind.getResponse());
			binding.refreshLayout.finishRefresh();
			// Skipped on the first load; a later non-empty refresh schedules PlayAfterRefreshTask
			// in 200 ms, while an empty one schedules nothing.
			if (!firstLoad && ((List<VideoBean>) pageKind.getResponse()).size() > 0) {
				binding.refreshLayout.postDelayed(new PlayAfterRefreshTask(this), 200);
			}
			firstLoad = false;
		} else {
			adapter.addData(((List<VideoBean>) pageKind.getResponse()));
			binding.refreshLayout.finishLoadMore();
		}
	}

	/**
	 * Actions of a video's panel: blocking its user (report type 3) and disliking the video.
	 */
	public final class VideoFragmentCallback implements VideoListAdapter.VideoListCallback {
		public final void reportVideo(String userStringId, Integer type) {
			viewModel.block(userStringId, type);
		}

		public final void dislikeVideo(int videoId) {
			viewModel.dislike(videoId);
		}
	}

	/**
	 * True until the first page-1 result arrives, so onValueChanged can tell the initial load from
	 * a pull-to-refresh.
	 */
	public boolean firstLoad = true;
	public final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
		@Override
		public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
			super.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}

		// Playback of the newly selected page is posted on refreshLayout 200 ms later and goes
		// through playWhenResumed.
		@Override
		public void onPageSelected(final int position) {
			super.onPageSelected(position);
			binding.refreshLayout.postDelayed(new Runnable() {
				@Override
				public void run() {
					playWhenResumed(VideoFragment.this, position);
				}
			}, 200);
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			super.onPageScrollStateChanged(state);

		}
	};
}
