/*
 * Renders call prices on the user info screen. When the observed list of price entries changes,
 * each entry whose type matches voice chat or video chat, ignoring case, writes its cost as text
 * into the matching price label.
 */
package com.lannelio.blisslive.ui.userinfo;

import androidx.lifecycle.Observer;

import com.lannelio.woodata.entities.response.AudioVideoRe;

import java.util.List;

import app.ui.binding.UserInfoBinding2;

/**
 * 语音/视频通话价格观察者，在 UI 上渲染价格。
 */
public final class AudioVideoPriceObserver implements Observer {

    public final ItInfoActivity activity;

    public AudioVideoPriceObserver(ItInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object data) {
        for (AudioVideoRe item : (List<AudioVideoRe>) data) {
            // Entries of any other type are skipped; if several entries share a type, the last one
            // in the list sets the label.
            if ("voiceChat".equalsIgnoreCase(item.type)) {
                ((UserInfoBinding2) activity.viewBinding).voiceChatPrice.setText(new StringBuilder().append(item.cost).append("").toString());
            } else if ("videoChat".equalsIgnoreCase(item.type)) {
                ((UserInfoBinding2) activity.viewBinding).videoChatPrice.setText(new StringBuilder().append(item.cost).append("").toString());
            }
        }
    }
}
