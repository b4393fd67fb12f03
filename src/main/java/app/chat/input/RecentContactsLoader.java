/*
 * Reacts to the SDK's main-process init result by loading up to 50 recent contacts for a
 * MsgBoxFragment, then ending its pull-to-refresh. It first unregisters itself, so each
 * registration triggers at most one load. If the fragment has already loaded, only the refresh is
 * finished. Otherwise the contacts are queried, filtered by MsgBoxFragment.filterRecentContacts,
 * and their contact ids are handed to the user cache, with UserMergeCallback receiving the users.
 */
package app.chat.input;

import app.chat.data.UserCache;
import app.databinding.FragmentBinding;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.lifecycle.SdkLifecycleObserver;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

public final class RecentContactsLoader
implements Observer<Boolean> {

    public final MsgBoxFragment fragment;

    public RecentContactsLoader(MsgBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Boolean aBoolean) {
        // Passing false unregisters this observer, so a later init result does not start a second
        // load.
        NIMClient.getService(SdkLifecycleObserver.class).observeMainProcessInitCompleteResult(this, false);
        if (fragment.hasLoaded) {
            ((FragmentBinding)fragment.binding).refreshLayout.finishRefresh();
            return;
        }
        NIMClient.getService(MsgService.class)
                .queryRecentContacts(50)
                .setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                    @Override
                    public final void onResult(int code, List<RecentContact> recentContactList, Throwable exception) {
                        // Only code 200 with a non-null list counts as success; every other result
                        // just stops the refresh indicator.
                        if (code == 200 && recentContactList != null) {
                            MsgBoxFragment.filterRecentContacts(recentContactList);

                            // An empty list after filtering still marks the fragment as loaded
                            // before its empty view is updated.
                            if (recentContactList.size() == 0) {
                                fragment.hasLoaded = true;
                                fragment.updateEmptyView();
                                ((FragmentBinding)fragment.binding).refreshLayout.finishRefresh();
                            } else {
                                // get users via user-cache
                                List<String> users = new ArrayList<>();
                                for (RecentContact recentContact : recentContactList) {
                                    users.add(recentContact.getContactId());
                                }
                                UserCache.InstanceHolder.instance.requestUsers(
                                        fragment.toString(), users, new UserMergeCallback(fragment,
                                                recentContactList));
                            }
                        } else {
                            // 错误处理
                            ((FragmentBinding)fragment.binding).refreshLayout.finishRefresh();
                        }
                    }
                });
    }
}
