/*
 * One Robolectric test follows a photo from the Mine tab's upload screen to my profile. Before any
 * upload the list has one item. Clicking it and picking a generated blue picture must add the URL
 * to me.photos, store the same bytes on ApiServer.files and add a second item that shows blue.
 * Tapping that item opens the image viewer, and the profile screen lists the photo. Native
 * graphics mode is set so the picture is really drawn and its colour can be read back.
 */
package com.lannelio.blisslive.ui.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannelio.blisslive.LoggedIn;
import com.lannelio.blisslive.R;
import com.lannelio.blisslive.ui.userinfo.ItInfoActivity;
import com.lannelio.wooui.ui.ScanImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

import apiserver.ApiServer;

/** My photos, from the Mine tab: a picked picture is uploaded, listed and shown on my profile. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UploadPhotoActivityTest {
    @Test
    public void pickedPictureJoinsMyPhotos() throws Exception {
        MainActivity main = LoggedIn.start(0, false);
        UploadPhotoActivity upload = (UploadPhotoActivity) LoggedIn.open(main, LoggedIn.mineTab(main), R.id.iv_upload);
        RecyclerView list = upload.findViewById(R.id.rv_upload_photo);
        // Before any upload, position 0 is the only item, and clicking it starts the pick.
        assertEquals(1, upload.adapter.getItemCount());

        File blue = LoggedIn.picture(0x0000ff);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        LoggedIn.pick(upload, blue);
        assertEquals(1, LoggedIn.me.photos.size());
        String url = LoggedIn.me.photos.get(0);
        // ApiServer.files is keyed by the last path segment of the URL, so the name after the last
        // '/' must map to the exact picked bytes.
        assertArrayEquals(Files.readAllBytes(blue.toPath()), ApiServer.files.get(url.substring(url.lastIndexOf('/') + 1)));
        assertEquals(2, upload.adapter.getItemCount());
        // The new item at position 1 must show the picked colour.
        assertEquals(0x0000ff, LoggedIn.shownColour(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_upload_photo), 0x0000ff));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ScanImageActivity scan = (ScanImageActivity) LoggedIn.next(upload);
        // "1/1" means the first of one photo, so the viewer got the one uploaded photo.
        assertEquals("1/1", ((TextView) scan.findViewById(R.id.tv_scan_index)).getText().toString());

        // Others see the photo on my profile.
        main.startActivity(new android.content.Intent("com.lannelio.blisslive.itInfo").putExtra("idStr", LoggedIn.me.user.userStringId));
        // The profile is opened by the implicit action com.lannelio.blisslive.itInfo with my id in
        // idStr, and its image adapter must hold the one photo.
        ItInfoActivity profile = (ItInfoActivity) LoggedIn.next(main);
        assertEquals(1, profile.imageAdapter.getItemCount());
    }
}
