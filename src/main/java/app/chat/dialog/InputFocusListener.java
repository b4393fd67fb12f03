/*
 * Reveals the say-hi word counter the first time the input's focus changes; it stays visible on
 * later changes, gaining or losing focus alike, because hasFocus is not checked.
 */
package app.chat.dialog;

import android.view.View;

import app.databinding.P2PMessageBinding;

public final class InputFocusListener implements View.OnFocusChangeListener {
    public final SayHiDialog dialog;

    public InputFocusListener(SayHiDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        P2PMessageBinding binding = dialog.binding;
        binding.wordCountView.setVisibility(View.VISIBLE);
    }
}
