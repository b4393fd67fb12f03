package app.tasks;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import androidx.camera.core.impl.CameraCaptureMetaData$AeState;
import androidx.camera.core.impl.CameraCaptureMetaData$AfMode;
import androidx.camera.core.impl.CameraCaptureMetaData$AfState;
import androidx.camera.core.impl.CameraControlInternal$a;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.facebook.appevents.ml.ModelManager;
import com.google.common.util.concurrent.ListenableFuture;
import com.luck.picture.lib.PictureSelectorCameraEmptyActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnCallbackListener;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.SessionAckInfo;
import com.lannelio.blisslive.ui.login.CompleteUserInfoActivity;
import com.lannelio.blisslive.ui.one_register.OneRegisterActivity;
import com.lannelio.woochat.agora.activities.VideoStrategyActivity;
import com.lannelio.woochat.chat.fragment.GiftPanel;
import com.lannelio.wooui.views.BlissRefreshLayout;

import gift.adapters.GiftAdapter;
import app.analytics.Analytics;
import capture.CaptureBundle;
import concurrent.FutureAdapter;
import core.SdkConfig;
import core.UserSettings;
import download.DownloadTask;
import events.EventHandler;
import executors.CameraExecutors;
import futures.AsyncFunction;
import futures.Futures;
import futures.ImmediateFuture;
import futures.ListFuture;
import inference.Model;
import app.chat.input.GiftCategorySelectListener;
import loading.LoadMoreListener;
import app.log.Logger;
import picker.OptionPicker;
import prevalent.PrevalentFragment;
import reactive.Consumer;
import safety.CrashShield;
import settings.AppSettings;
import settings.SettingsFetcher;
import tracking.TrackingManager;
import tracking.Trigger;
import util.Preconditions;
import woochat.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

// Shared callback; the behaviour of each method is selected by kind.
public final class CallbackAdapter
  implements AsyncFunction, FutureAdapter.Resolver, Trigger.Listener, DownloadTask.Callback, SettingsFetcher.Callback, OnCallbackListener,
        com.netease.nimlib.u.e_2.a_2, com.netease.nimlib.net.a.d.b_2.a_2, LoadMoreListener, OptionPicker.OnSelectListener, Consumer, BGABanner.b_2, EventHandler
{
  public final int kind;
  public final Object target;
  public final Object extra;

  @Override
  public void onFileReady(File file) {
    ModelManager.a_2 slave = (ModelManager.a_2) target;
    Model model = (Model) extra;
    slave.g = model;
    slave.f = file;
    Runnable onComplete = slave.h;
    if (onComplete != null) {
      onComplete.run();
    }
  }

  @Override
  public ListenableFuture apply(Object obj) {
    boolean precapture = false;
    int currentKind = kind;
    // Only kinds 0 and 1 have their own branches; every other kind runs the capture pre-trigger
    // path, with target as the capture and extra as its per-request state.
    switch (currentKind)
    {
      default:
        {
          androidx.camera.core.c_2 capture = (androidx.camera.core.c_2) target;
          androidx.camera.core.c_2.n_2 state = (androidx.camera.core.c_2.n_2) extra;
          androidx.camera.core.impl.b_2 result = (androidx.camera.core.impl.b_2) obj;
          // The 3A result is saved on the state before any check, so the flash test below reads
          // the same result that was just stored.
          state.a = result;
          // Autofocus is triggered only when capture.i is set, AF is in ON_MANUAL_AUTO and AF is
          // INACTIVE; state.b records that it was triggered.
          if (capture.i && result.a() == CameraCaptureMetaData$AfMode.ON_MANUAL_AUTO
                  && state.a.c() == CameraCaptureMetaData$AfState.INACTIVE)
          {
            Log.d(CameraLog.tag("ImageCapture"), "triggerAf", null);
            state.b = true;
            ((CameraControlInternal$a) capture.b()).getClass();
            Futures.immediate(new androidx.camera.core.impl.b_2.a_2()).addListener(new CompletionRunnable(0), CameraExecutors.directExecutor());
          }

          // Flash modes: 0 runs precapture only if AE reports FLASH_REQUIRED, 1 always runs it and
          // 2 never does. Any other value throws an AssertionError.
          int flashMode = capture.k();
          if (flashMode != 0)
            if (flashMode != 1)
            {
              if (flashMode != 2)
                throw new AssertionError(capture.k());
            } else
            {
              precapture = true;
            }
          else if (state.a.b() == CameraCaptureMetaData$AeState.FLASH_REQUIRED)
            precapture = true;

          ImmediateFuture.Success future;
          // With no precapture the result is an already-completed future holding null, so the
          // caller can chain on it either way.
          if (precapture)
          {
            Log.d(CameraLog.tag("ImageCapture"), "triggerAePrecapture", null);
            state.c = true;
            ((CameraControlInternal$a) capture.b()).getClass();
            future = Futures.immediate(new androidx.camera.core.impl.b_2.a_2());
          } else {
            future = Futures.immediate(null);
          }
          return future;
        }

      case 1:
        {
          androidx.camera.core.c_2 capture = (androidx.camera.core.c_2) target;
          Log.d(CameraLog.tag("ImageCapture"), "issueTakePicture", null);
          ArrayList list = new ArrayList();
          new ArrayList();
          CaptureBundle bundle = capture.j(CaptureBundles.createDefault());
          ListenableFuture future;
          // A bundle with more than one stage fails the returned future instead of throwing, so
          // callers see the error through the future.
          if (((CaptureBundles.DefaultBundle) bundle).stages.size() > 1) {
            IllegalArgumentException error = new IllegalArgumentException("ImageCapture have no CaptureProcess set with CaptureBundle size > 1.");
            future = new ImmediateFuture.Failure<>(error);
          } else {
            Iterator<androidx.camera.core.impl.d_2> iterator = ((CaptureBundles.DefaultBundle) bundle).stages.iterator();
            if (iterator.hasNext()) {
              androidx.camera.core.impl.d_2 stage = iterator.next();
              new androidx.camera.core.impl.c_2.a_2();
              throw null;
            }

            capture.b().getClass();
            // The stage list is combined into one future, which FutureFunctions kind 1 then maps
            // on the direct executor.
            future = Futures.transform(new ListFuture<>(new ArrayList<>(list), CameraExecutors.directExecutor()), new FutureFunctions(1), CameraExecutors.directExecutor());
          }

          return future;
        }

      case 0:
        {
          CameraRuntime runtime = (CameraRuntime) target;
          Context context = (Context) extra;
          // The state check and the move to state 2 run under initLock, so of two concurrent calls
          // only the one that sees state 1 goes on to init.
          synchronized (runtime.initLock) {
            // Init may start only from state 1; any second call on the same instance fails this
            // check.
            Preconditions.checkState(runtime.initState == 1, "CameraX.initInternal() should only be called once per instance");
            runtime.initState = 2;
            return FutureAdapter.getFuture(new InitResolver(runtime, context));
          }
        }
    }
  }

  @Override
  public Object transform(Object obj) {
    // The target is taken as a String and the extra as a SessionTypeEnum; the incoming value must
    // be a SessionAckInfo.
    return com.netease.nimlib.d.c.i.k_2.d((String) target, (SessionTypeEnum) extra, (SessionAckInfo) obj);
  }

  public CallbackAdapter(int kind, Object target, Object extra) {
    this.kind = kind;
    this.target = target;
    this.extra = extra;
  }

  @Override
  public void accept(Object obj) {
    SurfaceHolder surfaceHolder = null ;
    VideoStrategyActivity.SurfaceCallback callback = (VideoStrategyActivity.SurfaceCallback) target;
    surfaceHolder = (SurfaceHolder) extra;
    Boolean granted = (Boolean) obj;
    // The camera is opened only when the permission result is true; a null Boolean here would
    // throw on unboxing.
    if (granted) {
      VideoStrategyActivity videoStrategyActivity = callback.this$0;
      (videoStrategyActivity.camera = Camera.open(videoStrategyActivity.cameraId)).setDisplayOrientation(90);
      Camera.Parameters parameters = videoStrategyActivity.camera.getParameters();
      videoStrategyActivity.camera.setParameters(parameters);

      // A failed preview-display setup is only logged, and startPreview below still runs.
      try {
        videoStrategyActivity.camera.setPreviewDisplay(surfaceHolder);
      } catch (IOException e) {
        e.printStackTrace();
        Logger.error("VideoStrategyActivity", "相机设置预览失败");
      }

      videoStrategyActivity.camera.startPreview();
    }
  }

  public void b(View view, Object model, int index) {
    GiftPanel panel = (GiftPanel)target;
    Map gifts = (Map) extra;
    List giftCategoryBox = (List) model;

    RecyclerView recyclerView= (RecyclerView) view.findViewById(R.id.recyclerView);
    // Each gift page is a grid with 4 columns.
    recyclerView.setLayoutManager(new GridLayoutManager((Context) panel.activity, 4));

    GiftAdapter giftAdapter;
    // One adapter is kept per page index in the shared map, so revisiting a page reuses its
    // adapter instead of building a new one.
    if (gifts.containsKey(index)) {
      giftAdapter = (GiftAdapter)gifts.get(index);
    } else {
      giftAdapter = new GiftAdapter();
      gifts.put(index, giftAdapter);
    }

    recyclerView.setAdapter(giftAdapter);
    giftAdapter.q(giftCategoryBox);
    // The select listener is given the same map, so it can reach the adapters of every page.
    giftAdapter.e = new GiftCategorySelectListener(panel, gifts);
  }

  public void initSdk() {
    AppSettings settings = (AppSettings) target;
    String appId = (String) extra;
    // Nothing runs while TrackingManager is marked as crashing. Each throwable below is passed to
    // CrashShield and never leaves this method.
    if (CrashShield.isObjectCrashing(TrackingManager.class))
      return;
    try
    {
      boolean setupEnabled = false;
      int i;
      // A null settings object counts as tracking disabled.
      if (settings != null && settings.trackingEnabled)
      {
        i = 1;
      } else {
        i = 0;
      }

      if (!CrashShield.isObjectCrashing(UserSettings.class)) {
        try {
          UserSettings.INSTANCE.initialize();
          setupEnabled = UserSettings.setupEnabled.isEnabled();
        } catch (Throwable e) {
          CrashShield.handleThrowable(UserSettings.class, e);
        }
      }

      // Tracking starts only when both the settings flag and the user setup flag are on.
      if ((i == 0) || (!setupEnabled)) return;
      TrackingManager manager = TrackingManager.INSTANCE;
      if (!CrashShield.isObjectCrashing(manager)) {
        try {
          // sessionChecked is set before the task is queued, so later calls queue nothing more,
          // even if the task itself fails.
          if (!TrackingManager.sessionChecked) {
            TrackingManager.sessionChecked = true;
            SdkConfig.getExecutor().execute(new TaskRunnable(appId, 9));
          }
        } catch (Throwable e) {
          CrashShield.handleThrowable(manager, e);
        }
      }
    }
    catch (Throwable e)
    {
      CrashShield.handleThrowable(TrackingManager.class, e);
    }
  }

  @Override
  public void onItemSelected(int index) {
    // Kind 8 serves the user-info screen; every other kind is taken as the one-step registration
    // screen. items.get(index) throws on an out-of-range index.
    switch (this.kind) {
      case 8:
        CompleteUserInfoActivity activity = (CompleteUserInfoActivity) target;
        List items = (List) extra;

        activity.selectedItem = (String) items.get(index);
        activity.refreshSelection();
        break;
      default:
        OneRegisterActivity oneActivity = (OneRegisterActivity) target;
        List oneItems = (List) extra;

        oneActivity.selectedItem = (String) oneItems.get(index);
        oneActivity.refreshSelection();
        break;
    }
  }

  @Override
  public String provideSurface(FutureAdapter.Completer completer) {
    switch (kind) {
      case 0:
        new CompleterTask(completer, 0);
        CameraExecutors.mainThreadExecutor();
        throw null;
      default:
        androidx.camera.view.q_2 surfaceView = (androidx.camera.view.q_2) target;
        Surface surface = (Surface) extra;
        Log.d(CameraLog.tag("TextureViewImpl"), "Surface set on Preview.", null);
        surfaceView.g.a(surface, CameraExecutors.directExecutor(), new androidx.camera.view.m_2(completer, 1));
        // The returned string is only a label for this surface request.
        return "provideSurface[request=" + surfaceView.g + " surface=" + surface + "]";
    }
  }

  @Override
  public void loadMore() {
    BlissRefreshLayout.RefreshListener refreshListener = (BlissRefreshLayout.RefreshListener)extra;
    // With no refresh listener, loading more does nothing. Each load asks for pages of 20 items.
    if (refreshListener != null) {
      PrevalentFragment fragment = (PrevalentFragment)refreshListener;
      Analytics.Holder.instance.trackPage(0L, 0L, "load_more_hot");
      fragment.presenter.load(fragment.pageIndex, 20, fragment.country, "loadmore");
    }
  }

  @Override
  public void onCall(Object object) {
    PictureSelectorCameraEmptyActivity activity = (PictureSelectorCameraEmptyActivity)target;
    List mediaList = (List)extra;
    LocalMedia media = (LocalMedia)object;
    PictureSelectorCameraEmptyActivity.p(activity, mediaList, media);
  }

  @Override
  public void onResponse(String string, int i, Throwable throwable) {
    com.netease.nimlib.d.g.a_2.b((JSONObject)target, (com.netease.nimlib.net.a.d.b_2.a_2)extra, string, i, throwable);
  }

}
