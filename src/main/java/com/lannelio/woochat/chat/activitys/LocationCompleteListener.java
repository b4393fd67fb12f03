/*
 * Handles the result of a last-known-location lookup for WomanLocationActivity. A non-null fix is
 * stored as the activity's lastLocation and turned into the message's location through
 * updateMessageLocation. Whether the task succeeded or failed, the activity then starts continuous
 * updates if it still has no fix, or shows the map otherwise.
 */
package com.lannelio.woochat.chat.activitys;

import android.location.Location;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

// 当 Task 完成时被调用
// Task/Result 表示一个异步操作中的结果，当该操作完成时，可以通过 Task 的结果来得知操作是否成功，以及获取操作的结果。
public final class LocationCompleteListener implements OnCompleteListener<Location> {
    public final WomanLocationActivity activity;

    public LocationCompleteListener(WomanLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<Location> task) {
        if (task.isSuccessful()) {
            if (task.getResult() != null) {
                // 更新最新的位置信息
                activity.lastLocation = task.getResult();
                // 更新到发送消息和显示消息保持一致
                WomanLocationActivity.updateMessageLocation(activity);
            }
            // A null result keeps any earlier lastLocation, so an older fix still leads to the
            // map.
            if (activity.lastLocation == null) {
                WomanLocationActivity.requestLocationUpdates(activity);
            } else{
                activity.showMapView();
            }
        } else {
            if (activity.lastLocation == null) {
                WomanLocationActivity.requestLocationUpdates(activity);
            } else {
                activity.showMapView();
            }
        }
    }
}
