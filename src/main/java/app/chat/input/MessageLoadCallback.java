/*
 * Adds a batch of loaded IM messages to the chat list adapter, using the shared MessageLoadState
 * for direction and first-load handling. Non-200 codes, exceptions and null lists return early and
 * leave firstLoad unchanged.
 */
package app.chat.input;

import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.chat.adapter.MessageListAdapter;

import java.util.Collections;

import java.util.List;

// 消息加载回调
public final class MessageLoadCallback extends RequestCallbackWrapper<List<IMMessage>> {
    public final MessageListPresenter.MessageLoadState loadState;

    public MessageLoadCallback(MessageListPresenter.MessageLoadState state) {
        this.loadState = state;
    }

    @Override
    public void onResult(int code, List<IMMessage> messages, Throwable exception) {
        if (code != 200 || exception != null) {
            return;
        }
        MessageListPresenter.MessageLoadState state = this.loadState;
        if (messages == null) {
            state.getClass();
            return;
        }
        // History batches are reversed before adding; other batches keep the order they arrived
        // in.
        if (state.fromHistory) {
            Collections.reverse(messages);
        }
        // Counted before the anchor is prepended, so it reflects only fetched messages.
        int fetchCount = messages.size();
        // Only on the first successful load is the anchor message put at index 0, ahead of the
        // fetched ones. firstLoad is cleared at the end, so later loads skip it.
        if (state.firstLoad) {
            IMMessage anchor = state.anchorMessage;
            if (anchor != null) {
                messages.add(0, anchor);
            }
        }
        MessageListAdapter adapter = state.presenter.adapter;
        adapter.getClass();
        if (fetchCount < 20) {
            adapter.addMessages(messages);
        } else {
            adapter.addMessages(messages);
        }
        state.firstLoad = false;
    }

}
