package app.tasks;

import android.util.Log;
import android.util.Pair;
import android.view.View;

import androidx.camera.core.ImageProxy;
import androidx.camera.core.MetadataImageReader;
import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.login.LoginClient;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.trackselection.RandomTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil;
import com.luck.picture.lib.PictureCustomCameraActivity;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.PictureSelectorPreviewWeChatStyleActivity;
import com.luck.picture.lib.adapter.PictureSimpleFragmentAdapter;
import com.luck.picture.lib.adapter.PictureWeChatPreviewGalleryAdapter;
import com.luck.picture.lib.camera.listener.ClickListener;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.photoview.OnViewTapListener;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannelio.blisslive.ui.main.IndexFragment;
import com.lannelio.blisslive.ui.setting.SettingBlocksActivity;
import com.lannelio.blisslive.ui.setting.SettingBlocksModel;
import com.lannelio.blisslive.ui.vip.DiamondActivity;
import com.lannelio.blisslive.ui.vip.VipActivity;
import com.lannelio.blisslive.ui.webview.HtmlActivity;
import com.lannelio.woochat.agora.activities.VideoStrategyActivity;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.woodata.entities.request.UnblockedRe;
import com.lannelio.woodata.entities.response.BlockUserInfoBeanRe;
import com.lannelio.woodata.entities.response.DiamondRe;
import com.lannelio.woodata.event.StartCodaEvent;
import com.lannelio.woodata.http.callback.HttpResponeListener;
import com.lannelio.woodata.http.callback.UpFileListener;
import com.lannelio.wooui.widget.RatingBar;

import adapters.ItemEvents;
import app.net.ApiService;
import app.net.HttpRequests;
import app.setting.listener.BlockUserListener;
import app.ui.binding.ActivityDiamondBinding;
import app.ui.binding.MainDrawerBinding;
import callbacks.SimpleCallback;
import camera.CameraRegistry;
import camera.FrameReader;
import charset.DefaultCharsets;
import crashshield.CrashShield;
import events.EventHub;
import fbutil.FileDownloadTask;
import functions.Mapper;
import futures.FutureAdapter;
import kotlinsupport.Intrinsics;
import ml.Model;
import ml.ModelLoader;
import ml.WeightTensor;
import reactive.RunAction;
import reactive.ValueConsumer;
import upload.UploadProgress;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Callback that dispatches on {@code kind} for each of the interfaces it implements.
 */
public final class MultiCallback
        implements Mapper,
                   FutureAdapter.Resolver,
                   FileDownloadTask.Callback,
                   LoginClient.c_2,
                   SynchronizationGuard.CriticalSection,
                   TrackSelectionUtil.AdaptiveTrackSelectionFactory,
                   ClickListener,
                   OnViewTapListener,
                   PictureWeChatPreviewGalleryAdapter.OnItemClickListener,
                   com.netease.nimlib.u.e_2.a_2,
                   Observer,
                   RatingBar.OnChangeListener,
                   SimpleCallback,
                   ItemEvents.ChildClickListener,
                   ValueConsumer,
                   RunAction,
                   FrameReader.Listener  {

    /**
     * Decides the behaviour of methods that serve more than one interface; methods with a single
     * use ignore it.
     */
    public final int kind;
    public final Object target;

    public MultiCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onComplete(File file) {
        List<ModelManager.a_2> slaves = (List<ModelManager.a_2>) target;
        Intrinsics.checkNotNullParameter(slaves, "$slaves");
        Intrinsics.checkNotNullParameter(file, "file");
        HashMap aliasTable = Model.aliases;
        ModelLoader loader = ModelLoader.INSTANCE;
        // Read once up front; when set, parsing is skipped and the result is null.
        boolean crashing = CrashShield.isObjectCrashing(ModelLoader.class);
        int index = 0;
        HashMap rawModels;
        // File layout: 4-byte little-endian JSON length, JSON of tensor shapes, then the float data.
        parse: {
            if (!crashing) {
                try {
                    InputStream stream = new FileInputStream(file);
                    // available() is taken as the whole file size; the buffer and every bounds
                    // check below depend on it.
                    int available = stream.available();
                    DataInputStream dataStream = new DataInputStream(stream);
                    byte[] bytes = new byte[available];
                    dataStream.readFully(bytes);
                    dataStream.close();
                    // Files shorter than the 4-byte header yield no models.
                    if (available >= 4) {
                        ByteBuffer header = ByteBuffer.wrap(bytes, 0, 4);
                        header.order(ByteOrder.LITTLE_ENDIAN);
                        int jsonLength = header.getInt();
                        // Offset of the first tensor; e.g. a 100-byte JSON puts the float data at
                        // byte 104.
                        int offset = jsonLength + 4;
                        // If the header claims more JSON than the file holds, no models are
                        // produced.
                        if (available >= offset) {
                            String json = new String(bytes, 4, jsonLength, DefaultCharsets.UTF_8);
                            JSONObject object = new JSONObject(json);
                            JSONArray array = object.names();
                            int length = array.length();
                            String[] names = new String[length];
                            int last = length - 1;
                            if (last >= 0) {
                                int n = 0;
                                while (true) {
                                    int next = n + 1;
                                    names[n] = array.getString(n);
                                    if (next > last) {
                                        break;
                                    }
                                    n = next;
                                }
                            }
                            if (length > 1) {
                                // Sorting the names fixes the order tensors are read in, so the
                                // float data must be stored in sorted-name order.
                                Arrays.sort(names);
                            }
                            rawModels = new HashMap<>();
                            int n = 0;
                            while (true) {
                                if (n >= length) {
                                    break parse;
                                }
                                String name = names[n];
                                n++;
                                if (name == null) {
                                    continue;
                                }
                                JSONArray shapeArray = object.getJSONArray(name);
                                int dims = shapeArray.length();
                                int[] shape = new int[dims];
                                int lastDim = dims - 1;
                                int size;
                                if (lastDim >= 0) {
                                    size = 1;
                                    while (true) {
                                        int nextIndex = index + 1;
                                        // The element count is the product of the dimensions, e.g.
                                        // shape [3, 4] gives 12 floats, 48 bytes.
                                        size *= shape[index] = shapeArray.getInt(index);
                                        if (nextIndex > lastDim) {
                                            break;
                                        }
                                        index = nextIndex;
                                    }
                                } else {
                                    // A zero-length shape still counts as one float.
                                    size = 1;
                                }
                                int byteCount = size * 4;
                                int end = offset + byteCount;
                                // A tensor that runs past the end of the file stops the loop with
                                // the map as built so far.
                                if (end > available) {
                                    break;
                                }
                                ByteBuffer data = ByteBuffer.wrap(bytes, offset, byteCount);
                                data.order(ByteOrder.LITTLE_ENDIAN);
                                WeightTensor tensor = new WeightTensor(shape);
                                data.asFloatBuffer().get(tensor.data, 0, size);
                                rawModels.put(name, tensor);
                                // index is shared with the shape loop and must be reset before the
                                // next tensor.
                                index = 0;
                                offset = end;
                            }
                        }
                    }
                } catch (Exception e) {} catch (Throwable e) {
                    CrashShield.handleThrowable(ModelLoader.class, e);
                }
            }
            // Reached when parsing is skipped, the file is too short, or anything throws; a
            // finished parse leaves through break parse instead.
            rawModels = null;
        }
        HashMap resolved;
        resolve: {
            unresolved: {
                if (rawModels != null) {
                    resolved = new HashMap<>();
                    Map aliases;
                    if (!CrashShield.isObjectCrashing(Model.class)) {
                        try {
                            aliases = Model.aliases;
                        } catch (Throwable e) {
                            CrashShield.handleThrowable(Model.class, e);
                            aliases = null;
                        }
                    } else {
                        aliases = null;
                    }
                    for (Map.Entry entry : (Set<Map.Entry>) rawModels.entrySet()) {
                        String resolvedName = (String) entry.getKey();
                        // Uses the alias map without a null check, so this throws when CrashShield
                        // left aliases null.
                        if (aliases.containsKey(entry.getKey())) {
                            resolvedName = (String) aliases.get(entry.getKey());
                            if (resolvedName == null) {
                                // An alias entry mapped to null discards the whole result.
                                break unresolved;
                            }
                        }
                        resolved.put(resolvedName, entry.getValue());
                    }
                    break resolve;
                }
            }
            resolved = null;
        }
        Model modelData;
        if (resolved != null) {
            try {
                // Model construction failures are swallowed; no rule files are then loaded.
                modelData = new Model(resolved);
            } catch (Exception e) {
                modelData = null;
            }
        } else {
            modelData = null;
        }
        if (modelData != null) {
            for (ModelManager.a_2 slave : slaves) {
                // Rule file name joins two fields with "_" and ends in "_rule".
                String ruleFileName = "" + slave.a + "_" + slave.d + "_rule";
                String url = slave.c;
                PairedCallback callback = new PairedCallback(3, slave, modelData);
                File ruleFile = new File(ModelLoader.getModelsDir(), ruleFileName);
                // Downloads only when a URL exists and the file is missing; otherwise the callback
                // reads whatever local file is there.
                if (url != null && !ruleFile.exists()) {
                    new FileDownloadTask(url, ruleFile, callback).execute(new String[0]);
                } else {
                    callback.onComplete(ruleFile);
                }
            }
        }
    }

    @Override
    public void accept(Object arg) {
        switch (kind) {
            case 21 -> {
                VideoStrategyActivity.PreviewSurfaceCallback captureHelper = (VideoStrategyActivity.PreviewSurfaceCallback) target;
                Boolean success = (Boolean) arg;
                captureHelper.getClass();
                // Only on success is the camera stopped, released and cleared, in that order.
                if (success) {
                    VideoStrategyActivity activity = captureHelper.activity;
                    activity.camera.stopPreview();
                    activity.camera.release();
                    activity.camera = null;
                }
                return;
            }
            default -> {
                UpFileListener listener = (UpFileListener) target;
                UploadProgress progress = (UploadProgress) arg;
                // Field names cross over here: percent, bytesWritten and totalBytes are passed in
                // that order to the listener.
                int bytesWritten = progress.percent;
                long totalSize = progress.bytesWritten;
                long bytesRead = progress.totalBytes;
                if (listener != null) {
                    listener.onProgressUpdate(bytesWritten, totalSize, bytesRead);
                }
                return;
            }
        }
    }

    @Override
    public void onFrameAvailable(FrameReader imageReader) {
        switch (kind) {
            case 0 -> {
                FutureAdapter.Completer completer = (FutureAdapter.Completer) target;
                try {
                    ImageProxy imageProxy = imageReader.acquireLatest();
                    if (imageProxy != null) {
                        // If the completer was already resolved, the image is closed here so it is
                        // not leaked.
                        if (!completer.set(imageProxy)) {
                            imageProxy.close();
                        }
                    } else {
                        completer.setException(new IllegalStateException("Unable to acquire image"));
                    }
                } catch (IllegalStateException exception) {
                    completer.setException(exception);
                }
                return;
            }
            default -> {
                MetadataImageReader self = (MetadataImageReader) target;
                // Frames are drained under self.a; when self.d is set nothing is read.
                synchronized (self.a) {
                    if (!self.d) {
                        int numImages = 0;
                        ImageProxy imageProxy;
                        do {
                            try {
                                imageProxy = null;
                                try {
                                    imageProxy = imageReader.acquireNext();
                                } catch (IllegalStateException e) {
                                    Log.d(LogTags.tag("MetadataImageReader"), "Failed to acquire next image.", e);
                                    // A failed acquire retries the loop condition with a null
                                    // image, which ends the loop.
                                    continue;
                                }
                            } catch (Throwable t) {
                                throw t;
                            }
                            if (imageProxy != null) {
                                ++numImages;
                                // Images are keyed by timestamp; a later one with the same
                                // timestamp replaces the earlier.
                                self.i.put(imageProxy.getImageInfo().getTimestamp(), imageProxy);
                                synchronized (self.a) {
                                    int pos = self.h.size();
                                    // Walks backwards so removeAt leaves unvisited positions
                                    // intact.
                                    while (--pos >= 0) {
                                        FrameInfo matcher = (FrameInfo) self.h.valueAt(pos);
                                        long tag = matcher.getTimestamp();
                                        ImageProxy found = (ImageProxy) self.i.get(tag);
                                        if (found != null) {
                                            self.i.remove(tag);
                                            self.h.removeAt(pos);
                                            self.h(new MatchedImage(found, null, matcher));
                                        }
                                    }
                                    self.i();
                                }
                            }
                        } while (imageProxy != null && numImages < imageReader.maxImages());
                        return;
                    }
                    return;
                }
            }
        }
    }

    @Override
    public String attach(FutureAdapter.Completer arg) {
        switch (kind) {
            case 1 -> {
                AtomicReference videoFileRef = (AtomicReference) target;
                int[] states = CameraSession.SWITCH_MAP;
                // Stores the completer so it can be resolved later; the returned string only
                // labels the future.
                videoFileRef.set(arg);
                return "startRecording";
            }
            default -> {
                CameraRegistry cameraSelector = (CameraRegistry) target;
                // The deinit completer is written under the registry's lock.
                synchronized (cameraSelector.lock) {
                    cameraSelector.deinitCompleter = arg;
                    return "CameraRepository-deinit";
                }
            }
        }
    }

    @Override
    public void onChanged(Object params) {
        switch (kind) {
            case 14 -> {
                IndexFragment indexFragment = (IndexFragment) target;
                UrlData urlData = (UrlData) params;
                int i = IndexFragment.tabIndex;
                ((MainDrawerBinding) indexFragment.viewBinding).drawer.linkView.setVisibility(View.VISIBLE);
                return;
            }
            case 17 -> {
                DiamondActivity diamondActivity = (DiamondActivity) target;
                DiamondRe diamondRe = (DiamondRe) params;
                // Marks loading done before the count is shown.
                diamondActivity.loadState = 1;
                ActivityDiamondBinding view = (ActivityDiamondBinding) diamondActivity.viewBinding;
                StringBuilder sb = new StringBuilder();
                sb.append(diamondRe.stone);
                sb.append("");
                view.diamondCount.setText(sb.toString());
                // hasStones is 1 for a positive balance, else 0.
                diamondActivity.hasStones = diamondRe.stone > 0 ? 1 : 0;
                diamondActivity.refreshUi();
                return;
            }
            default -> {
                VipActivity vipActivity = (VipActivity) target;
                String url = (String) params;
                int activityRef = VipActivity.requestCode;
                HtmlActivity.start(vipActivity.activityContext, url);
                // Posted after the web page is opened.
                EventHub.getDefault().post(new StartCodaEvent());
                return;
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        SettingBlocksActivity activityRef = (SettingBlocksActivity) target;
        int moduleId = SettingBlocksActivity.pageSize;
        SettingBlocksModel blockList = activityRef.model;
        // The unblock request targets the user at the clicked position.
        BlockUserInfoBeanRe mBlockUserInfoBeanRe = (BlockUserInfoBeanRe) activityRef.adapter.getItem(position);
        blockList.getClass();
        UnblockedRe unblockedRe = new UnblockedRe(mBlockUserInfoBeanRe.userStringId);
        ApiService bridge = ApiService.Holder.INSTANCE;
        BlockUserListener callback = new BlockUserListener(blockList, mBlockUserInfoBeanRe);
        bridge.requests.getClass();
        HttpRequests.request("/Ly0D7AyJy0_VTlpFThobSA==/bv1PJ_B9iPRNgUSdosvRKQ==", unblockedRe, Object.class, callback);
        return;
    }

    @Override
    public void run() {
        HttpResponeListener listener = (HttpResponeListener) target;
        // A null listener is ignored.
        if (listener != null) listener.onFinished();
    }

    @Override
    public Object apply(Object value) {
        CameraRuntime self = (CameraRuntime) target;
        Void arg = (Void) value;
        // Ignores the Void input and always returns the runtime.
        return self;
    }

    @Override
    public TrackSelection createAdaptiveTrackSelection(TrackSelection.Definition args) {
        RandomTrackSelection.Factory factoryRef = (RandomTrackSelection.Factory) target;
        return RandomTrackSelection.Factory.a(factoryRef, args);
    }

    @Override
    public Object execute() {
        switch (kind) {
            case 5 -> {
                EventStore self = (EventStore) target;
                return self.cleanUp();
            }
            default -> {
                WorkInitializer self = (WorkInitializer) target;
                return WorkInitializer.a(self);
            }
        }
    }

    @Override
    public void onClick() {
        PictureCustomCameraActivity cameraActivity = (PictureCustomCameraActivity) target;
        PictureCustomCameraActivity.r(cameraActivity);
    }

    @Override
    public void onItemClick(int position, LocalMedia media, View view) {
        PictureSelectorPreviewWeChatStyleActivity styleActivity = (PictureSelectorPreviewWeChatStyleActivity) target;
        PictureSelectorPreviewWeChatStyleActivity.s(styleActivity, position, media, view);
    }

    @Override
    public void onViewTap(View container, float index, float arg2) {
        switch (kind) {
            case 9 -> {
                PictureExternalPreviewActivity.SimpleFragmentAdapter adapter = (PictureExternalPreviewActivity.SimpleFragmentAdapter) target;
                PictureExternalPreviewActivity.SimpleFragmentAdapter.a(adapter, container, index, arg2);
                return;
            }
            default -> {
                PictureSimpleFragmentAdapter galleryAdapter = (PictureSimpleFragmentAdapter) target;
                PictureSimpleFragmentAdapter.c(galleryAdapter, container, index, arg2);
                return;
            }
        }
    }

    @Override
    public Object transform(Object result) {
        switch (kind) {
            case 12 -> {
                Set mSensitiveWordsSet = (Set) target;
                String message = (String) result;
                // True only for an exact, whole-string match in the set.
                return mSensitiveWordsSet.contains(message);
            }
            default -> {
                Pair pair = (Pair) target;
                IMMessage message = (IMMessage) result;
                return com.netease.nimlib.session.k_2.b(pair, message);
            }
        }
    }
}
