/*
 * Opens the batch greeting popup once the membership check answers. A level of exactly 1 marks the
 * dialog as allowed, while any other level or a failed check shows it as not allowed.
 */
package prevalent;

import app.chat.dialog.SayHiDialog;
import app.chat.data.AppLogger;

public final class SayHiDialogCallback implements AppLogger.VipCheckListener {
        public final SayHiDialog dialog;

        public SayHiDialogCallback(SayHiDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public final void onChecked(int data) {
            dialog.setSayHi(data == 1);
            dialog.showPopup();
        }

        @Override
        public final void onCheckFailed() {
            dialog.setSayHi(false);
            dialog.showPopup();
        }

    }
