/*
 * Completes the block flow once the block request reports success. It hides the loading dialog,
 * broadcasts a BlockEvent for the blocked user, shows a confirmation toast and closes the screen.
 * The emitted value itself is ignored.
 */
package com.lannelio.blisslive.ui.userinfo;

import com.lannelio.blisslive.R;
import com.lannelio.woodata.event.BlockEvent;
import org.greenrobot.eventbus.EventBus;
import app.log.ToastUtil;

public final class BlockSuccessObserver implements androidx.lifecycle.Observer<Object> {
    public final ItInfoActivity activity;

    public BlockSuccessObserver(ItInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object object) {
        this.activity.dismissLoading();
        EventBus.getDefault().post(new BlockEvent(this.activity.userId));
        ToastUtil.showToastResource(R.string.block_success, 0);
        this.activity.finish();
    }
}
