/*
 * Redraws one adapter row when run, so observers can post the redraw to the main-looper handler. A
 * negative position, such as indexOfUuid's -1 for a missing message, is ignored.
 */
package app.chat.input;

public final class ItemChangedRunnable implements Runnable {
    public final MessageListPresenter presenter;
    public final int pos;

    public ItemChangedRunnable(MessageListPresenter presenter2, int position) {
        this.presenter = presenter2;
        this.pos = position;
    }

    @Override
    public final void run() {
        if (this.pos < 0) {
            return;
        }
        this.presenter.adapter.notifyItemChanged(this.pos);
    }
}
