/*
 * Receives the private-image config response and hands its prompt to the message fragment and the
 * private photo dialog. A non-null reply is stored on the fragment, and its promptMsg becomes the
 * static PrivatePhotoDialog.promptText used when the dialog builds its view. If a dialog with a
 * binding already exists, its description is updated in place as HTML.
 */
package app.call;

import android.text.Html;
import android.widget.TextView;

import com.lannelio.woochat.chat.fragment.MessageFragment;
import com.lannelio.woodata.entities.response.GetPrivateImageConfigRsp;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;

import app.chat.input.FragmentHolder;
import com.lannelio.woochat.databinding.DialogPriPhotoBinding;

public final class PrivateImageConfigCallback extends HttpResponeListenerImpl {
    public final CallMarker owner;

    public PrivateImageConfigCallback(FragmentHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailure(String url, int code, Throwable error) {
        error.getMessage();
        owner.getClass();
    }

    @Override
    public final void onSuccess(String url, Object data) {
        GetPrivateImageConfigRsp reply = (GetPrivateImageConfigRsp) data;

        if (reply != null) {
            // The owner field is typed as CallMarker but holds a FragmentHolder, since the
            // constructor only accepts one.
            FragmentHolder holder = (FragmentHolder) owner;
            MessageFragment fragment = holder.fragment;
            fragment.privateImageConfig = reply;
            String promptText = reply.promptMsg;
            PrivatePhotoDialog.promptText = promptText;
            PrivatePhotoDialog dialog = fragment.priPhotoDialog;
            if (dialog != null) {
                DialogPriPhotoBinding binding = dialog.binding;

                if (binding != null) {
                    TextView descView = binding.descView;
                    descView.setText(Html.fromHtml(promptText));
                }
                PrivatePhotoDialog.promptText = promptText;
            }
        } else {
            owner.getClass();
        }
    }
}
