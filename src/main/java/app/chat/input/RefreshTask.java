/*
 * Runnable that calls refresh on the given MessageListPresenter when run.
 */
package app.chat.input;

// 执行刷新操作
public final class RefreshTask implements Runnable {
    public final MessageListPresenter host;

    public RefreshTask(MessageListPresenter host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.refresh();
    }
}
