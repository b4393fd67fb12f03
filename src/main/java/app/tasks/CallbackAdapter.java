/*
 * Routes callbacks from several UI and async interfaces through one object, whose three fields
 * carry what each callback needs. The accept method runs on a permission result: when it is true,
 * it opens the target activity's camera, attaches the preview to the holder in extra and starts
 * it. The fillBannerItem method binds each banner page to a four-column gift grid, taking its
 * adapter from a map keyed by page index. The onItemSelected method copies the picked string into
 * an activity and refreshes it, and loadMore asks the fragment's view model for another page.
 */
package app.tasks;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.lannelio.blisslive.ui.login.CompleteUserInfoActivity;
import com.lannelio.blisslive.ui.one_register.OneRegisterActivity;
import com.lannelio.woochat.agora.activities.VideoStrategyActivity;
import com.lannelio.woochat.chat.fragment.GiftPanel;
import com.lannelio.wooui.views.BlissRefreshLayout;

import gift.adapters.GiftAdapter;
import app.analytics.Analytics;
import app.chat.dialog.UpiPayDialog;
import app.chat.input.GiftCategorySelectListener;
import loading.LoadMoreListener;
import app.log.Logger;
import com.contrarywind.listener.OnItemSelectedListener;
import prevalent.PrevalentFragment;
import io.reactivex.functions.Consumer;
import com.lannelio.woochat.R;

import java.io.IOException;
import java.util.List;
import java.util.Map;

// Shared callback; the behaviour of each method is selected by kind.
public final class CallbackAdapter
  implements UpiPayDialog.Callback, LoadMoreListener, OnItemSelectedListener, Consumer, BGABanner.Adapter
{
  /**
   * Only onItemSelected reads kind: 8 picks the CompleteUserInfoActivity branch, and any other
   * value picks the OneRegisterActivity branch.
   */
  public final int kind;
  /**
   * The methods cast target and extra without checks, so their runtime types must match the
   * callback this instance is used as; for example, accept needs a SurfaceCallback and a
   * SurfaceHolder.
   */
  public final Object target;
  public final Object extra;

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
    // Unboxing a null result throws NullPointerException, and false leaves the camera alone.
    Boolean granted = (Boolean) obj;
    if (granted) {
      VideoStrategyActivity videoStrategyActivity = callback.activity;
      (videoStrategyActivity.camera = Camera.open(videoStrategyActivity.cameraFacing)).setDisplayOrientation(90);
      // The parameters are read and written back unchanged.
      Camera.Parameters parameters = videoStrategyActivity.camera.getParameters();
      videoStrategyActivity.camera.setParameters(parameters);

      // A failed setPreviewDisplay is only logged, and startPreview below still runs.
      try {
        videoStrategyActivity.camera.setPreviewDisplay(surfaceHolder);
      } catch (IOException e) {
        e.printStackTrace();
        Logger.error("VideoStrategyActivity", "相机设置预览失败");
      }

      videoStrategyActivity.camera.startPreview();
    }
  }

  public void fillBannerItem(BGABanner banner, View view, Object model, int index) {
    GiftPanel panel = (GiftPanel)target;
    Map gifts = (Map) extra;
    List giftCategoryBox = (List) model;

    RecyclerView recyclerView= (RecyclerView) view.findViewById(R.id.recyclerView);
    recyclerView.setLayoutManager(new GridLayoutManager((Context) panel.activity, 4));

    GiftAdapter giftAdapter;
    // Keeping adapters by page index lets a page that is bound again reuse its adapter; for
    // example, page 2 creates one on first bind and gets the same one later.
    if (gifts.containsKey(index)) {
      giftAdapter = (GiftAdapter)gifts.get(index);
    } else {
      giftAdapter = new GiftAdapter();
      gifts.put(index, giftAdapter);
    }

    recyclerView.setAdapter(giftAdapter);
    giftAdapter.setList(giftCategoryBox);
    // Each bind installs a new click listener that shares the same adapter map.
    giftAdapter.setOnItemClickListener(new GiftCategorySelectListener(panel, gifts));
  }

  @Override
  public void onItemSelected(int index) {
    switch (this.kind) {
      case 8:
        CompleteUserInfoActivity activity = (CompleteUserInfoActivity) target;
        List items = (List) extra;

        // The picker index is used directly in the list, so an index out of range throws
        // IndexOutOfBoundsException.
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
  public void loadMore() {
    BlissRefreshLayout.RefreshListener refreshListener = (BlissRefreshLayout.RefreshListener)extra;
    // A null extra makes loadMore do nothing; a non-null one must also be a PrevalentFragment or
    // the cast fails.
    if (refreshListener != null) {
      PrevalentFragment fragment = (PrevalentFragment)refreshListener;
      Analytics.Holder.instance.trackPage(0L, 0L, "load_more_hot");
      // Requests 20 items at the fragment's current pageIndex; this method does not change
      // pageIndex.
      fragment.viewModel.loadPage(fragment.pageIndex, 20, fragment.country, "loadmore");
    }
  }

}
