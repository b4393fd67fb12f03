/*
 * One callback object whose behavior is chosen by the kind given at construction, with target
 * holding the screen or listener that the chosen branch acts on. Each interface method casts
 * target, and usually its argument, to the type that kind expects, so a kind paired with the wrong
 * target fails with a ClassCastException. accept and onChanged switch on kind and fall back to
 * upload progress and opening a VIP page. onWordSelected, onItemChildClick and run ignore kind and
 * always use their one target type.
 */
package app.tasks;

import android.view.View;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lannelio.blisslive.ui.main.IndexFragment;
import com.lannelio.blisslive.ui.setting.SettingBlocksActivity;
import com.lannelio.blisslive.ui.setting.SettingBlocksModel;
import com.lannelio.blisslive.ui.vip.DiamondActivity;
import com.lannelio.blisslive.ui.vip.VipActivity;
import com.lannelio.blisslive.ui.webview.HtmlActivity;
import com.lannelio.woochat.agora.activities.HiWordsResponseListener;
import com.lannelio.woochat.agora.activities.VideoStrategyActivity;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.woodata.entities.request.UnblockedRe;
import com.lannelio.woodata.entities.response.BlockUserInfoBeanRe;
import com.lannelio.woodata.entities.response.DiamondRe;
import com.lannelio.woodata.event.StartCodaEvent;
import com.lannelio.woodata.http.callback.HttpResponeListener;
import com.lannelio.woodata.http.callback.UpFileListener;
import com.lannelio.wooui.widget.RatingBar;

import app.chat.ui.MatchWordsPopup;
import app.net.ApiService;
import app.net.HttpRequests;
import app.setting.listener.BlockUserListener;
import app.ui.binding.ScrollHomeBinding;
import app.ui.binding.MainDrawerBinding;
import callbacks.SimpleCallback;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import upload.UploadProgress;

/**
 * Callback that dispatches on {@code kind} for each of the interfaces it implements.
 */
public final class MultiCallback
        implements Observer,
                   RatingBar.OnChangeListener,
                   SimpleCallback,
                   OnItemChildClickListener,
                   Consumer,
                   Action,
                   MatchWordsPopup.WordSelectListener  {

    /**
     * Selects the branch in accept and onChanged, and is fixed for the object's lifetime.
     */
    public final int kind;
    /**
     * Object the callback acts on; its required type depends on kind and on which interface method
     * is invoked.
     */
    public final Object target;

    public MultiCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object arg) {
        switch (kind) {
            case 21 -> {
                VideoStrategyActivity.SurfaceCallback captureHelper = (VideoStrategyActivity.SurfaceCallback) target;
                Boolean success = (Boolean) arg;
                captureHelper.getClass();
                // Unboxing the Boolean means a null result throws here; on false the camera is
                // left as it is.
                if (success) {
                    VideoStrategyActivity activity = captureHelper.activity;
                    // Preview stops before release, and the field is then cleared so later code
                    // sees no open camera.
                    activity.camera.stopPreview();
                    activity.camera.release();
                    activity.camera = null;
                }
                return;
            }
            // Any kind other than 21 treats the argument as upload progress for an UpFileListener
            // target.
            default -> {
                UpFileListener listener = (UpFileListener) target;
                UploadProgress progress = (UploadProgress) arg;
                // onProgressUpdate receives progress.percent, progress.bytesWritten and
                // progress.totalBytes in that order, whatever the local names suggest.
                int bytesWritten = progress.percent;
                long totalSize = progress.bytesWritten;
                long bytesRead = progress.totalBytes;
                // A null listener turns the progress update into a no-op.
                if (listener != null) {
                    listener.onProgressUpdate(bytesWritten, totalSize, bytesRead);
                }
                return;
            }
        }
    }

    /** Kind 20: a greeting word picked in a video call is sent to the peer. */
    @Override
    public void onWordSelected(String word) {
        ((HiWordsResponseListener) target).activity.sendText(word);
    }

    @Override
    public void onChanged(Object params) {
        switch (kind) {
            // Each emitted UrlData makes the toolbar root visible; only its arrival matters here,
            // not its content.
            case 14 -> {
                IndexFragment indexFragment = (IndexFragment) target;
                UrlData urlData = (UrlData) params;
                ((MainDrawerBinding) indexFragment.binding).toolbarBinding.rootLayout.setVisibility(View.VISIBLE);
                return;
            }
            case 17 -> {
                DiamondActivity diamondActivity = (DiamondActivity) target;
                DiamondRe diamondRe = (DiamondRe) params;
                // Set before refreshLoadState is called at the end, so that call sees the updated
                // state.
                diamondActivity.vipLoadState = 1;
                ScrollHomeBinding view = (ScrollHomeBinding) diamondActivity.viewBinding;
                // Renders the balance as plain text, so a stone of 120 shows as "120" in the
                // title.
                StringBuilder sb = new StringBuilder();
                sb.append(diamondRe.stone);
                sb.append("");
                view.titleText.setText(sb.toString());
                // The back intercept state is 1 for a positive balance, else 0: only a user without diamonds
                // gets the retention popup on back.
                diamondActivity.backInterceptState = diamondRe.stone > 0 ? 1 : 0;
                diamondActivity.refreshLoadState();
                return;
            }
            // Any kind other than 14 and 17 treats the value as a URL and target as a VipActivity.
            default -> {
                VipActivity vipActivity = (VipActivity) target;
                String url = (String) params;
                int activityRef = VipActivity.DEFAULT_FLAG;
                // Opens the URL in an HtmlActivity started from the VIP screen, then posts a
                // StartCodaEvent on the default EventBus for its subscribers.
                HtmlActivity.start(vipActivity.self, url);
                EventBus.getDefault().post(new StartCodaEvent());
                return;
            }
        }
    }

    /**
     * Every child click in the block list unblocks the user at that position, without checking
     * which child view was hit.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        SettingBlocksActivity activityRef = (SettingBlocksActivity) target;
        SettingBlocksModel blockList = activityRef.model;
        // The row item supplies the id sent in the unblock request and is handed to the listener
        // along with the model.
        BlockUserInfoBeanRe mBlockUserInfoBeanRe = (BlockUserInfoBeanRe) activityRef.adapter.getItem(position);
        blockList.getClass();
        UnblockedRe unblockedRe = new UnblockedRe(mBlockUserInfoBeanRe.userStringId);
        ApiService bridge = ApiService.ApiServiceHolder.instance;
        BlockUserListener callback = new BlockUserListener(blockList, mBlockUserInfoBeanRe);
        bridge.requests.getClass();
        // Sends the unblock request through the shared ApiService holder, with the response typed
        // as plain Object; the result is delivered to the BlockUserListener.
        HttpRequests.requestSimple("/Ly0D7AyJy0_VTlpFThobSA==/bv1PJ_B9iPRNgUSdosvRKQ==", unblockedRe, Object.class, callback);
        return;
    }

    /**
     * Action completion that tells the HTTP listener the request finished, and does nothing if the
     * listener is null.
     */
    @Override
    public void run() {
        HttpResponeListener listener = (HttpResponeListener) target;
        if (listener != null) listener.onFinished();
    }
}
