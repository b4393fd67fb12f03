/*
 * Renders a text message in a bubble whose background, text colours and divider depend on whether
 * the message was received or sent. Received messages also show a translation. A non-empty server
 * "transformContent" in the remote extension wins, then a cached result in the local extension,
 * and otherwise a TranslateTask is started. The task writes its outcome to the local extension,
 * saves the message through the NIM MsgService and posts a MessageHolder on EventBus, so a later
 * bind reads the cached state instead of translating again. Taps on the text go to onItemClick,
 * and long presses are passed on to the bubble container.
 */
package com.lannelio.woochat.chat.atcholder.viewholder;

import app.chat.adapter.BaseMessageItem;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.chat.event.MessageHolder;

import org.greenrobot.eventbus.EventBus;

import helper.TranslateTask;

import util.ScreenUtils2;

import com.lannelio.blisslive.R;
import com.lannelio.woochat.databinding.TextItemBinding;

import java.util.HashMap;
import java.util.Map;

import device.DeviceIds;

public class MsgViewHolderText extends BaseMessageItem {

    public TextItemBinding binding;

    @Override
    public View getContentView() {
        // The binding is assigned here, and every later method reads it.
        binding = TextItemBinding.inflate(LayoutInflater.from(context));
        return binding.rootView;
    }

    @Override
    public void inflateContentView() {
    }

    @Override
    public void bindContentView() {
        layoutDirection();
        // Routes a tap on the text to the item click handler, as a tap on the bubble would be.
        binding.messageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick();
            }
        });
        // A long press on the text is one on the bubble (which offers to delete the message).
        binding.messageText.setOnLongClickListener(v -> view.findViewById(R.id.msg_container_with_reply_tip).performLongClick());
        binding.messageText.setText(getDisplayText());
        // LinkMovementMethod makes links in both texts tappable.
        binding.messageText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.translatedText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void layoutDirection() {
        // Received messages use dark text (#272727) and sent ones white. Both use the same
        // padding: 10dp at the sides and 8dp at top and bottom.
        if (isReceivedMessage()) {
            binding.bubble.setBackgroundResource(DeviceIds.config.receivedBubble);
            binding.messageText.setTextColor(Color.parseColor("#272727"));
            binding.messageText.setLinkTextColor(Color.parseColor("#272727"));
            binding.translatedText.setTextColor(Color.parseColor("#272727"));
            binding.translatedText.setLinkTextColor(Color.parseColor("#272727"));
            binding.divider.setBackgroundColor(Color.parseColor("#272727"));
            binding.bubble.setPadding(ScreenUtils2.dp2px(10f), ScreenUtils2.dp2px(8f), ScreenUtils2.dp2px(10f), ScreenUtils2.dp2px(8f));
            setTranslateView(message, binding);
        } else {
            binding.bubble.setBackgroundResource(DeviceIds.config.sentBubble);
            binding.messageText.setTextColor(Color.WHITE);
            binding.messageText.setLinkTextColor(Color.WHITE);
            binding.translatedText.setTextColor(Color.WHITE);
            binding.translatedText.setLinkTextColor(Color.WHITE);
            binding.divider.setBackgroundColor(Color.WHITE);
            binding.bubble.setPadding(ScreenUtils2.dp2px(10f), ScreenUtils2.dp2px(8f), ScreenUtils2.dp2px(10f), ScreenUtils2.dp2px(8f));
            // Sent messages hide the translation area and never start a translation.
            binding.translateContainer.setVisibility(View.GONE);
        }
    }

    public String getDisplayText() {
        // Returns the raw content, and bindContentView shows whatever this returns.
        return message.getContent();
    }

    private void setTranslateView(IMMessage message, TextItemBinding binding) {
        // Three cases, checked in order. First, a non-empty server translation is shown. Second,
        // when a local "translate_state" exists, true with content shows the cached text, while
        // false or missing content hides the area and shows retry. Third, with no state, the
        // progress shows and a translation starts. For example, after a failure the state is
        // false, so retry appears, and tapping it shows the progress and translates again.
        if (message.getRemoteExtension() != null && !TextUtils.isEmpty((String) message.getRemoteExtension().get("transformContent"))) {
            //服务端自动翻译结果
            binding.translatedText.setText((String) message.getRemoteExtension().get("transformContent"));
            this.binding.translateContainer.setVisibility(View.VISIBLE);
            setVisibility(binding.translatingProgress, View.GONE, binding.retryButton, View.GONE);
        } else if (message.getLocalExtension() != null && message.getLocalExtension().get("translate_state") != null) {
            // The cast unboxes the Boolean that startTranslate stores.
            if ((Boolean) message.getLocalExtension().get("translate_state")
                    && message.getLocalExtension().get("translate_content") != null) {
                binding.translatedText.setText((String) message.getLocalExtension().get("translate_content"));
                this.binding.translateContainer.setVisibility(View.VISIBLE);
                setVisibility(binding.translatingProgress, View.GONE, binding.retryButton, View.GONE);
            } else {
                this.binding.translateContainer.setVisibility(View.GONE);
                setVisibility(binding.translatingProgress, View.GONE, binding.retryButton, View.VISIBLE);
            }
        } else {
            this.binding.translateContainer.setVisibility(View.GONE);
            setVisibility(binding.translatingProgress, View.VISIBLE, binding.retryButton, View.GONE);
            startTranslate(message);
        }

        // The retry listener is attached in every case, but retry is visible only after a failure.
        binding.retryButton.setOnClickListener(v -> onTranslateClick(binding, message, v));
    }

    private void onTranslateClick(TextItemBinding binding, IMMessage message, View v) {
        setVisibility(binding.translatingProgress, View.VISIBLE, binding.retryButton, View.GONE);
        startTranslate(message);
    }

    private void setVisibility(View visibilityOne, View visibilityZero, int visibilityTwo) {
        // Gives both views the same visibility value.
        setVisibility(visibilityOne, visibilityTwo, visibilityZero, visibilityTwo);
    }

    private void setVisibility(View visibilityOne, int visibilityOneValue, View visibilityZero, int visibilityZeroValue) {
        visibilityOne.setVisibility(visibilityOneValue);
        visibilityZero.setVisibility(visibilityZeroValue);
    }

    private void startTranslate(IMMessage message) {
        String contentStr = message.getContent();
        new TranslateTask(message, contentStr, false, new TranslateTask.Callback() {
            @Override
            public void onSuc(IMMessage message, String content) {
                Map<String, Object> localMap;
                // The existing map is reused so that other keys survive, and a new one is made
                // only when there is none.
                if (message.getLocalExtension() != null) {
                    localMap = message.getLocalExtension();
                } else {
                    localMap = new HashMap<>();
                }
                localMap.put("translate_state", true);
                localMap.put("translate_content", content);
                // Saving the extension and posting the event lets the next bind find
                // "translate_state" and skip a new translation.
                message.setLocalExtension(localMap);
                NIMClient.getService(MsgService.class).updateIMMessage(message);
                EventBus.getDefault().post(new MessageHolder(message));
            }

            @Override
            public void onFail(IMMessage message, String msg) {
                Map<String, Object> localMap;
                if (message.getLocalExtension() != null) {
                    localMap = message.getLocalExtension();
                } else {
                    localMap = new HashMap<>();
                }
                // Only the failure state is written, so any earlier translate_content stays in the
                // map.
                localMap.put("translate_state", false);
                message.setLocalExtension(localMap);
                NIMClient.getService(MsgService.class).updateIMMessage(message);
                EventBus.getDefault().post(new MessageHolder(message));
            }

        });
    }

}
