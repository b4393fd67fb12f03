/*
 * Shows an image attachment as a thumbnail through the shared thumbnail base class, and opens a
 * full-screen viewer on click.
 */
package com.lannelio.woochat.chat.atcholder.viewholder;

import android.view.LayoutInflater;
import android.view.View;

import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.lannelio.wooui.ui.ScanImageActivity;

import com.lannelio.woochat.databinding.PictureItemBinding;

import java.util.ArrayList;

/**
 * 图片
 */
public class MsgViewHolderPicture extends MsgViewHolderThumbBase {

    @Override
    public String thumbFromSourceFile(String sourcePath) {
        // The source file itself serves as the thumbnail, so no scaled copy is made here.
        return sourcePath;
    }

    @Override
    public View getContentView() {
        return PictureItemBinding.inflate(LayoutInflater.from(context)).rootView;
    }

    @Override
    public void onItemClick() {
        ArrayList<String> arrayList = new ArrayList<>();

        String path = ((ImageAttachment) message.getAttachment()).getPath();
        // The local path is used when set, and the remote URL otherwise.
        String finalPath = path == null ? ((ImageAttachment) message.getAttachment()).getUrl() : path;
        arrayList.add(finalPath);

        // The viewer gets a one-item list and starts at index 0.
        ScanImageActivity.start(context, arrayList, 0);
    }

}
