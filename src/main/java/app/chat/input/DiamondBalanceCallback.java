/*
 * Shows the user's diamond balance in the gift panel when the balance request returns. The value
 * is kept in panel.pageIndex, which GiftSendCallback lowers after each sent gift, so both
 * callbacks share that field.
 */
package app.chat.input;

import android.widget.TextView;

import com.lannelio.woochat.chat.fragment.GiftPanel;
import com.lannelio.woodata.entities.response.DiamondRe;
import com.lannelio.woodata.http.callback.HttpResponeListener;

// 钻石余额回调
public final class DiamondBalanceCallback implements HttpResponeListener {
    public final GiftPanel panel;

    public DiamondBalanceCallback(GiftPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onStart(String tag) {
    }

    @Override
    public void onSuccess(String tag, Object data) {
        DiamondRe response = (DiamondRe) data;
        // Negative balances are clamped before display: stone -5 shows 0.
        panel.pageIndex = response.stone;
        if (panel.pageIndex < 0){
            panel.pageIndex =0;
        }
        ((TextView) panel.binding.diamondText).setText(String.valueOf(panel.pageIndex));
    }

    /**
     * On failure the label keeps whatever value it showed before.
     */
    @Override
    public void onFailure(String tag, int errorCode, Throwable error) {
    }

    @Override
    public void onFinished() {

    }

}
