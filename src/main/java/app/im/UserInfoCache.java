/*
 * Keeps a process-wide cache of NimUserInfo keyed by account, plus per-account lists of callbacks
 * waiting on a fetch. The observer passes pushed user-info changes to notifyUserInfoChanged, which
 * stores each entry, logs the changed accounts and, for server-fetched changes, posts a notify
 * task to the shared notifier's handler.
 */
package app.im;

import app.uikit.UserInfoNotifier;
import app.uikit.UserInfoNotifyTask;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import app.log.Logger;
import device.DeviceIds;
import util.ViewFinder;

public final class UserInfoCache {
    public Observer<List<NimUserInfo>> observer = new Observer<List<NimUserInfo>>() {
        @Override
        public void onEvent(List<NimUserInfo> users) {
            if (users != null && !users.isEmpty()) {
                notifyUserInfoChanged(users, true);
            }
        }
    };
    /**
     * Maps account to its latest NimUserInfo; a later entry for the same account overwrites the
     * earlier one.
     */
    public ConcurrentHashMap infoMap = new ConcurrentHashMap();
    /**
     * Maps account to the list of RequestCallbacks waiting on that account; UserInfoFetchCallback
     * answers and removes the entry.
     */
    public ConcurrentHashMap pendingCallbacks = new ConcurrentHashMap();

    public static final class UserInfoCacheHolder {
        public static final UserInfoCache INSTANCE = new UserInfoCache();
    }

    public final void notifyUserInfoChanged(List<NimUserInfo> nimUserInfos, boolean fetchedFromServer) {
        if (nimUserInfos != null && !nimUserInfos.isEmpty()) {
            for (NimUserInfo nimUserInfo : nimUserInfos) {
                this.infoMap.put(nimUserInfo.getAccount(), nimUserInfo);
            }
            // The outer check already rules out an empty list, so this always builds a list sized
            // to the input, with a duplicate account appearing once per occurrence.
            List<String> changedAccounts = nimUserInfos.isEmpty() ? null : new ArrayList(nimUserInfos.size());
            for (NimUserInfo nimUserInfo : nimUserInfos) {
                changedAccounts.add(nimUserInfo.getAccount());
            }
            int logLevel = ViewFinder.logLevel;

            StringBuilder stringBuilder = new StringBuilder("on userInfo changed");
            stringBuilder.append(" : ");
            Iterator account = changedAccounts.iterator();
            while (account.hasNext()) {
                stringBuilder.append((String) account.next());
                stringBuilder.append(" ");
            }
            stringBuilder.append(", total size=" + changedAccounts.size());
            Logger.info("nim_user_cache", stringBuilder.toString());
            // Listeners are only told about server-fetched changes; a call with false just updates
            // the cache and logs.
            if (fetchedFromServer && !changedAccounts.isEmpty()) {
                UserInfoNotifier notifier = DeviceIds.getUserInfoNotifier();
                synchronized (notifier) {
                    UserInfoNotifyTask task = new UserInfoNotifyTask(notifier, changedAccounts);
                    notifier.handler.post(task);
                }
            }
        }
    }

    public UserInfoCache() {
    }
}
