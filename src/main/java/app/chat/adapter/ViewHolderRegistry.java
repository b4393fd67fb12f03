/*
 * Maps attachment classes to the BaseMessageItem subclasses that render them, with five entries
 * registered when the class loads. MessageListAdapter.convert looks an attachment's class up here,
 * walking superclasses and interfaces when there is no exact entry, and creates the holder it
 * finds by reflection.
 */
package app.chat.adapter;

import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.lannelio.woochat.chat.atcholder.CustomMsgLocationAttachment;
import com.lannelio.woochat.chat.atcholder.CustomMsgStrategyPictureAttachment;
import com.lannelio.woochat.chat.atcholder.viewholder.MsgViewHolderAudio;
import com.lannelio.woochat.chat.atcholder.viewholder.MsgViewHolderLocation;
import com.lannelio.woochat.chat.atcholder.viewholder.MsgViewHolderPictureStrategy;

import com.lannelio.woochat.chat.atcholder.viewholder.MsgViewHolderPicture;
import com.lannelio.woochat.chat.atcholder.viewholder.MsgViewHolderVideo;

import java.util.HashMap;

public final class ViewHolderRegistry {

    /**
     * Keys are exact classes; registering the same key again replaces the earlier holder.
     */
    public static final HashMap<Class<? extends MsgAttachment>, Class<? extends BaseMessageItem>> attachmentHolderMap = new HashMap<>();

    static {
        register(ImageAttachment.class, MsgViewHolderPicture.class);
        register(AudioAttachment.class, MsgViewHolderAudio.class);
        register(VideoAttachment.class, MsgViewHolderVideo.class);
        register(CustomMsgStrategyPictureAttachment.class, MsgViewHolderPictureStrategy.class);
        register(CustomMsgLocationAttachment.class, MsgViewHolderLocation.class);
    }

    /**
     * Calls made after the static block add or override mappings for rows bound from then on.
     */
    public static void register(Class<? extends MsgAttachment> attach, Class<? extends BaseMessageItem> viewHolder) {
        attachmentHolderMap.put(attach, viewHolder);
    }

}
