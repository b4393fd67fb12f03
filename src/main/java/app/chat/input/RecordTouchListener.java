package app.chat.input;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import app.log.ToastUtil;
import com.lannelio.blisslive.R;
import io.reactivex.internal.functions.Functions;
import state.ChattingState;

public final class RecordTouchListener implements View.OnTouchListener {
    public final MessageInputPanel owner;

    public RecordTouchListener(MessageInputPanel owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (ChattingState.Holder.INSTANCE.calling) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                ToastUtil.showToastResource(R.string.answer_ing, Toast.LENGTH_SHORT);
            }
            return false;
        }
        owner.rxPermissions.request("android.permission.RECORD_AUDIO",
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE").subscribe(new RecordPermissionConsumer(this, event, v), Functions.ON_ERROR_MISSING);

        return false;
    }

}
