/*
 * Gathers a report on another user and sends it as one multipart POST to REPORT_PATH. onCreate
 * reads the target and the source place from the extras and fills a two-column grid with one
 * ReportEntity per reason string. It routes reason taps to CallbackAdapter2 and picture taps to
 * IndexedClickListener, and its submit text calls submit(). submit() derives the report type from
 * the check flags of the reasons, adds the typed description and, when photoPath is set, the
 * picture file. The upload listener then hides the spinner and either shows a network toast or
 * thanks the user and closes the screen.
 */
package com.lannelio.blisslive.ui.report;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lannelio.blisslive.R;
import com.lannelio.woodata.http.callback.UpFileListener;
import com.lannelio.woodata.http.parser.BaseReParser;
import com.lannelio.wooui.activity.WooActivity;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import adapter.MixedItemAdapter;
import app.http.PostParam;
import app.log.ToastUtil;
import app.login.dialog.IndexedClickListener;
import app.net.HttpRequests;
import app.net.UpFileFailureConsumer;
import app.net.UpFileSuccessConsumer;
import app.schedulers.SchedulerProvider;
import app.tasks.CallbackAdapter2;
import okhttp3.MultipartBody;
import viewmodel.BaseViewModel;

/**
 * Reports a user (implicit action com.lannelio.blisslive.report, extras userStringId and
 * position, the place the report comes from): a reason, a description and a picture as proof.
 */
public class ReportActivity extends WooActivity<BaseViewModel, ViewBinding> {
    /**
     * The tree does not hold the encoded path of this request; the API stand-in answers it under
     * this name.
     */
    public static final String REPORT_PATH = "/profile/report";

    /**
     * Taken from the intent and sent unchanged as form fields; position is 0 when the extra is
     * missing.
     */
    public String userStringId;
    public int position;
    /**
     * The picked proof, null until one is picked.
     */
    public String photoPath;
    public MixedItemAdapter adapter;
    public ImageView photoView;
    public EditText contentInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        setTitleText(getString(R.string.profile_title_report));
        userStringId = getIntent().getStringExtra("userStringId");
        position = getIntent().getIntExtra("position", 0);
        adapter = new MixedItemAdapter(2);
        RecyclerView reasons = findViewById(R.id.rv_report_reasons);
        reasons.setLayoutManager(new GridLayoutManager(this, 2));
        reasons.setAdapter(adapter);
        // Reasons are added in array order, so a reason's index in the adapter is the type number
        // the server receives.
        for (String title : getResources().getStringArray(R.array.profile_report_reasons)) {
            adapter.addData(new ReportEntity(title));
        }
        // Reason taps are handled outside this class; submit() only reads the check flags the taps
        // leave on the entities.
        adapter.setOnItemClickListener(new CallbackAdapter2(this, 22));
        contentInput = findViewById(R.id.et_report_content);
        photoView = findViewById(R.id.iv_report_photo);
        photoView.setOnClickListener(new IndexedClickListener(this, 14));
        findViewById(R.id.tv_report_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Sends the chosen reason (its index is the report type), the description and the proof
     * picture as one multipart form.
     */
    public final void submit() {
        // The loop keeps the last checked index. If none is checked, type stays -1; if several are
        // checked, the highest index wins. For example, with only the fourth reason checked, type
        // is 3.
        int type = -1;
        List<Object> reasons = adapter.getData();
        for (int i = 0; i < reasons.size(); i++) {
            if (((ReportEntity) reasons.get(i)).check) {
                type = i;
            }
        }
        // With no reason chosen, the method returns before the spinner is shown, so nothing is
        // sent.
        if (type < 0) {
            ToastUtil.showToastResource(R.string.profile_report_select, 0);
            return;
        }
        showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("content", contentInput.getText().toString());
        params.put("userStringId", userStringId);
        params.put("position", position);
        PostParam post = HttpRequests.newPost(REPORT_PATH, params);
        // The picture is optional; without one, the form carries no certificateFile part.
        if (photoPath != null) {
            post.addFile(new File(photoPath), "certificateFile");
        }
        // The form media type lets the file and the text fields share one body.
        post.param.mediaType = MultipartBody.FORM;
        // The listener's callbacks run on the scheduler that SchedulerProvider supplies.
        post.observeScheduler = SchedulerProvider.scheduler();
        UpFileListener<Object> listener = new UpFileListener<Object>() {
            @Override
            public void onFailure(String url, int error, Throwable e) {
                dismissLoading();
                ToastUtil.showToastResource(R.string.network_is_not_available, 0);
            }

            @Override
            public void onSuccess(String url, Object result) {
                dismissLoading();
                ToastUtil.showToastResource(R.string.profile_report_success, 0);
                finish();
            }

            // Upload progress is ignored; the spinner stays up until success or failure.
            @Override
            public void onProgressUpdate(int current, long byteCount, long contentLength) {
            }
        };
        // As in HttpRequests.uploadFile: kind 1 of the failure consumer reports success, kind 1 of
        // the success consumer reports failure.
        post.asParser(new BaseReParser<>(Object.class)).subscribe(new UpFileFailureConsumer(listener, REPORT_PATH, 1), new UpFileSuccessConsumer(listener, REPORT_PATH, 1));
    }
}
