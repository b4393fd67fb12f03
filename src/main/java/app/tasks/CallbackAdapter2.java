package app.tasks;

import android.util.Pair;
import android.widget.LinearLayout;

import androidx.camera.core.impl.DeferrableSurface;

import app.actions.ActionCallback;
import app.async.FutureUtils;
import app.camera.ViewFinder;
import app.checks.ParamChecks;
import app.click.ClickDispatcher;
import app.consumers.Consumer2;
import app.functions.UnaryFunction;
import app.futures.FutureAdapter;
import app.listeners.OnItemClickListener;
import app.log.ToastUtil;
import app.pay.PayTypeAdapter;
import app.billing.PaymentDialog;
import app.picker.WheelAdapter;
import app.results.ResultLauncher;
import app.ui.binding.MainBinding;
import app.ui.binding.MainDrawerBinding;
import app.ui.binding.OneRegisterBinding;
import app.ui.binding.WheelPickerBinding;
import app.upload.UploadProgress;
import app.wheel.OnWheelSelectedListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.exoplayer2.decoder.OutputBuffer;
import com.google.android.exoplayer2.extractor.BinarySearchSeeker;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.ProgressiveDownloader;
import com.google.android.exoplayer2.scheduler.RequirementsWatcher;
import com.google.android.exoplayer2.text.SimpleSubtitleDecoder;
import com.google.android.exoplayer2.text.SubtitleOutputBuffer;
import com.google.android.exoplayer2.trackselection.FixedTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil;
import com.google.android.exoplayer2.upstream.cache.CacheWriter;
import com.google.common.util.concurrent.ListenableFuture;
import com.luck.picture.lib.camera.CustomCameraView;
import com.luck.picture.lib.camera.listener.ClickListener;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MsgDeleteSelfOption;
import com.netease.nimlib.sdk.msg.model.SessionAckInfo;
import com.lannelio.blisslive.R;
import com.lannelio.blisslive.ui.login.CompleteUserInfoActivity;
import com.lannelio.blisslive.ui.main.IndexFragment;
import com.lannelio.blisslive.ui.main.MainActivity;
import com.lannelio.blisslive.ui.one_register.OneRegisterActivity;
import com.lannelio.blisslive.ui.rate.RateActivity;
import com.lannelio.blisslive.ui.report.ReportActivity;
import com.lannelio.blisslive.ui.report.ReportEntity;
import com.lannelio.blisslive.ui.team.TeamMessageActivity;
import com.lannelio.blisslive.ui.vip.DiamondActivity;
import com.lannelio.blisslive.ui.vip.VipActivity;
import com.lannelio.blisslive.ui.vip.VipViewModel;
import com.lannelio.blisslive.ui.webview.HtmlActivity;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.response.GoodsRe;
import com.lannelio.woodata.entities.response.PayListRe;
import com.lannelio.woodata.entities.vmbean.RateTagBean;
import com.lannelio.woodata.http.callback.UpFileListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * One adapter for many callback interfaces; kind selects the branch in the shared methods, and
 * target must be of the type that branch casts to.
 */
public final class CallbackAdapter2 implements FutureAdapter.Resolver, androidx.activity.result.b_2, BinarySearchSeeker.SeekTimestampConverter, RequirementsWatcher.Listener, CacheWriter.ProgressListener, OutputBuffer.Owner, TrackSelectionUtil.AdaptiveTrackSelectionFactory, ClickListener, com.netease.nimlib.u.e_2.a_2, OnItemClickListener, OnWheelSelectedListener, androidx.lifecycle.n_2, ActionCallback, Consumer2 {
   public final int kind;
   public final Object target;

   public CallbackAdapter2(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onAction() {
      // Calling this on an adapter whose target is not a TeamMessageActivity throws
      // ClassCastException.
      TeamMessageActivity activity = (TeamMessageActivity)this.target;
      int value = TeamMessageActivity.DEFAULT_VALUE;
      activity.reload();
   }

   @Override
   public final void accept(Object value) {
      UpFileListener listener = (UpFileListener)this.target;
      UploadProgress update = (UploadProgress)value;
      int number = update.index;
      long number2 = update.current;
      long number3 = update.total;
      // A null listener quietly drops the progress update.
      if (listener != null) {
         listener.onProgressUpdate(number, number2, number3);
      }

   }

   @Override
   public final void b(Object value) {
      UnaryFunction function = (UnaryFunction)this.target;
      androidx.activity.result.a_2 result = (androidx.activity.result.a_2)value;
      int code = ResultLauncher.DEFAULT_CODE;
      // Throws when no function was supplied, instead of passing the result on.
      ParamChecks.checkParameterNotNull(function, "$tmp0");
      function.invoke(result);
   }

   @Override
   public final void onItemClick(BaseQuickAdapter adapter, int position) {
      int type = this.kind;
      boolean matches;
      boolean positive = true;
      int count = 1;
      switch(type) {
         case 16:
            PayTypeAdapter payAdapter = ((PaymentDialog)this.target).adapter;
            payAdapter.selectedPosition = position;
            payAdapter.notifyDataSetChanged();
            break;
         case 21: {
            RateActivity activity = (RateActivity)this.target;
            // A tag that is already checked can always be unchecked, whatever the count.
            if (((RateTagBean)activity.adapter.getItem(position)).check) {
               ((RateTagBean)activity.adapter.getItem(position)).check = !((RateTagBean)activity.adapter.getItem(position)).check;
               activity.adapter.notifyDataSetChanged();
               break;
            } else {
               BaseQuickAdapter tagAdapter = activity.adapter;

               if (tagAdapter != null) {
                  count = 0;
                  Iterator iterator = tagAdapter.a_5.iterator();

                  while(true) {
                     if (!iterator.hasNext()) {
                        break;
                     }

                     if (((RateTagBean)iterator.next()).check) {
                        ++count;
                     }
                  }
               } else {
                  count = 0;
               }

               // A new tag can be checked only while fewer than 3 are checked; otherwise a toast
               // is shown and nothing changes.
               if (count < 3) {
                  matches = positive;
               } else {
                  matches = false;
               }

               if (matches) {
                  ((RateTagBean)activity.adapter.getItem(position)).check = !((RateTagBean)activity.adapter.getItem(position)).check;
                  activity.adapter.notifyDataSetChanged();
                  break;
               } else {
                  ToastUtil.showToastResource(R.string.choose_three, 0);
                  break;
               }
            }
         }
         case 22: {
            ReportActivity activity = (ReportActivity)this.target;
            Iterator iterator = activity.adapter.a_5.iterator();

            while(iterator.hasNext()) {
               ((ReportEntity)iterator.next()).check = false;
            }

            ((ReportEntity)activity.adapter.getItem(position)).check = true;
            activity.adapter.notifyDataSetChanged();
            break;
         }
         default: {
            VipActivity activity = (VipActivity)this.target;
            List<PayListRe> payList = activity.payList;
            // Google Pay is started directly only when it is the one and only payment type;
            // otherwise the payment type dialog is shown.
            if (payList != null && payList.size() == 1 && ((PayListRe)activity.payList.get(0)).type.equalsIgnoreCase("googlepay")) {
               matches = positive;
            } else {
               matches = false;
            }

            if (matches) {
               ((VipViewModel)activity.viewModel).googlePay(((GoodsRe)activity.goodsAdapter.getItem(position)).id, ((GoodsRe)activity.goodsAdapter.getItem(position)).dollar);
            } else {
               activity.payTypeDialog.show(((GoodsRe)activity.goodsAdapter.getItem(position)).id, ((GoodsRe)activity.goodsAdapter.getItem(position)).currencyType + ((GoodsRe)activity.goodsAdapter.getItem(position)).price, ((GoodsRe)activity.goodsAdapter.getItem(position)).dollar);
            }
         }
      }

   }

   @Override
   public final void onWheelSelected(int position) {
      switch(this.kind) {
         case 17: {
            CompleteUserInfoActivity activity = (CompleteUserInfoActivity)this.target;
            int defaultValue = CompleteUserInfoActivity.DEFAULT_VALUE;
            activity.selectedValue = (String)((WheelAdapter)((WheelPickerBinding)activity.binding).yearWheel.getAdapter()).getItem(position);
            break;
         }
         default: {
            OneRegisterActivity activity = (OneRegisterActivity)this.target;
            int defaultValue = OneRegisterActivity.DEFAULT_VALUE;
            activity.selectedValue = (String)((WheelAdapter)((OneRegisterBinding)activity.binding).wheelView.getAdapter()).getItem(position);
         }
      }

   }

   @Override
   public final String attach(FutureAdapter.Completer completer) {
      switch(this.kind) {
         case 1:
            DeferrableSurface surface = (DeferrableSurface)this.target;
            // The completer is stored under the surface's lock so the termination future is
            // attached under the same lock as other access to surface.c.
            synchronized (surface.a) {
               surface.c = completer;
            }

            return "DeferrableSurface-termination(" + surface + ")";
         default:
            ListenableFuture future = (ListenableFuture)this.target;
            // Passing false does not carry cancellation back to the source future, as the returned
            // description states.
            FutureUtils.propagate(false, future, completer, ViewFinder.directExecutor());
            return "nonCancellationPropagating[" + future + "]";
      }
   }

   @Override
   public final void onChanged(Object value) {
      IndexFragment fragment;
      switch(this.kind) {
         case 18:
            fragment = (IndexFragment)this.target;
            ErrorData data = (ErrorData)value;
            int defaultValue = IndexFragment.DEFAULT_VALUE;
            ((MainDrawerBinding)fragment.binding).toolbarBinding.root.setVisibility(8);
            ((LinearLayout)((MainDrawerBinding)fragment.binding).emptyLayout.root).setVisibility(0);
            ((MainDrawerBinding)fragment.binding).rightLayout.setVisibility(8);
            break;
         case 19: {
            MainActivity activity = (MainActivity)this.target;
            Boolean ready = (Boolean)value;
            String[] permissions = MainActivity.PERMISSIONS;
            activity.getClass();
            activity.isReady = ready;
            activity.updateQuickMatch();
            // The quick-match click handler is added only once ready is true; a later false leaves
            // any earlier handler in place.
            if (activity.isReady) {
               ((MainBinding)activity.binding).quickMatchButton.setOnClickListener(new ClickDispatcher(activity, 9));
            }
            break;
         }
         default: {
            DiamondActivity activity = (DiamondActivity)this.target;
            String url = (String)value;
            int flag = DiamondActivity.DEFAULT_FLAG;
            HtmlActivity.start(activity.self, url);
         }
      }

   }

   @Override
   public final TrackSelection createAdaptiveTrackSelection(TrackSelection.Definition definition) {
      return FixedTrackSelection.Factory.a((FixedTrackSelection.Factory)this.target, definition);
   }

   @Override
   public final void onClick() {
      CustomCameraView.a((CustomCameraView)this.target);
   }

   @Override
   public final void onProgress(long value, long value2, long value3) {
      ProgressiveDownloader.a((ProgressiveDownloader)this.target, value, value2, value3);
   }

   @Override
   public final void onRequirementsStateChanged(RequirementsWatcher watcher, int state) {
      DownloadManager.a((DownloadManager)this.target, watcher, state);
   }

   @Override
   public final void releaseOutputBuffer(OutputBuffer outputBuffer) {
      ((SimpleSubtitleDecoder)this.target).releaseOutputBuffer((SubtitleOutputBuffer)outputBuffer);
   }

   @Override
   public final long timeUsToTargetTime(long timeUs) {
      return ((FlacStreamMetadata)this.target).getSampleNumber(timeUs);
   }

   @Override
   public final Object transform(Object value) {
      switch(this.kind) {
         case 10:
            return com.netease.nimlib.d.c.i.c_2.e((com.netease.nimlib.d.c.i.c_2)this.target, (MsgDeleteSelfOption)value);
         case 11:
            return com.netease.nimlib.d.c.i.k_2.f((ArrayList)this.target, (com.netease.nimlib.push.packet.b.c_2)value);
         case 12:
            return com.netease.nimlib.d.d.h.a_2.d((com.netease.nimlib.d.d.h.a_2)this.target, (Pair)value);
         case 13:
            return com.netease.nimlib.p.b_2.c((com.netease.nimlib.p.b_2)this.target, (SessionAckInfo)value);
         case 14:
            return com.netease.nimlib.p.j_2.d((List)this.target, (IMMessage)value);
         default:
            // Default case: the value is tested for membership in the target set and returned as a
            // boxed Boolean.
            return ((Set)this.target).contains((String)value);
      }
   }
}
