/*
 * Runnable that redraws the whole chat message list through the presenter's adapter when run.
 */
package app.chat.input;

// 通知适配器数据变化
public final class NotifyAdapterTask implements Runnable {
    public final MessageListPresenter host;

    public NotifyAdapterTask(MessageListPresenter host) {
        this.host = host;
    }

    @Override
    public void run() {
        // 通知适配器数据变化
        host.adapter.notifyDataSetChanged();
    }
}
