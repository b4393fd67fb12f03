/*
 * Handles the confirm button of the batch greeting dialog. When the flag is set, it collects the
 * string ids of the users in the fragment's greeting strip and sends them in one request, whose
 * outcome reaches the view model through BatchSayHiResponseListener. Otherwise it tags the page
 * source and opens the membership page. The dialog popup is dismissed on both paths.
 */
package prevalent;

import android.text.TextUtils;

import com.lannelio.blisslive.ui.prevalent.PrevalentViewModel;
import com.lannelio.blisslive.ui.vip.VipActivity;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.request.BatchSayHiReq;

import java.util.ArrayList;

import app.analytics.Analytics;
import app.chat.dialog.SayHiDialog;
import app.net.HttpRequests;

public final class BatchSayHiListener implements SayHiDialog.SayHiListener {
        public final PrevalentFragment prevalentFragment;
        public final SayHiDialog fragment;

        public BatchSayHiListener(PrevalentFragment fragment, SayHiDialog dialog) {
            this.prevalentFragment = fragment;
            this.fragment = dialog;
        }

        @Override
        public final void onBatchConfirm(String word, boolean vip) {
            if (vip) {
                ArrayList<String> list = new ArrayList<>();
                for (UserBean bean : prevalentFragment.greetAdapter.getData()) {
                    // Users with a null or empty string id are skipped, so the request can carry
                    // fewer ids than the strip shows, or none at all.
                    if (!TextUtils.isEmpty(bean.userStringId)) {
                        list.add(bean.userStringId);
                    }
                }
                PrevalentViewModel model = prevalentFragment.viewModel;
                BatchSayHiReq req = new BatchSayHiReq(list);
                // The typed word travels with the listener so the success and failure observers
                // receive it back.
                BatchSayHiResponseListener listener = new BatchSayHiResponseListener(model, word);
                HttpRequests.requestSimple("/WGmq9Vu1s_lCuLgGgjWEEw==/B1LRbN7JwSjU5_WDvvigeQZYuSrjYxOcnYepCOcSx7o=", req, Object.class, listener);
            } else {
                //去充值
                Analytics.Holder.instance.pageSource = "hot_hi_many";
                VipActivity.start(prevalentFragment.getContext(), false);
            }

            fragment.sayHiPopup.dismiss();
        }
    }
