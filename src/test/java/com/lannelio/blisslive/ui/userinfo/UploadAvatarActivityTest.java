/*
 * Runs the avatar upload end to end against the in-process ApiServer. It logs in, opens the upload
 * screen from the Mine tab and picks a generated picture file. It then checks the bytes the server
 * stored and the colour the Mine tab header shows. The server's file map is keyed by the last path
 * segment of the new icon URL, so the assertion cuts that URL after its last slash.
 */
package com.lannelio.blisslive.ui.userinfo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.lannelio.blisslive.LoggedIn;
import com.lannelio.blisslive.R;
import com.lannelio.blisslive.Start;
import com.lannelio.blisslive.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

import apiserver.ApiServer;

/** A new avatar, from the Mine tab's avatar: the picked picture is uploaded and then shown there. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UploadAvatarActivityTest {
    @Test
    public void pickedPictureBecomesTheAvatar() throws Exception {
        MainActivity main = LoggedIn.start(0, false);
        LoggedIn.mineTab(main);
        UploadAvatarActivity upload = (UploadAvatarActivity) LoggedIn.open(main, R.id.rl_avatar);
        // A picture file built from the given colour; the same value is checked against the header
        // below.
        File green = LoggedIn.picture(0x00ff00);
        upload.findViewById(R.id.tv_upload_avatar).performClick();
        LoggedIn.pick(upload, green);

        String icon = LoggedIn.me.user.icon;
        assertNotNull(icon);
        assertArrayEquals(Files.readAllBytes(green.toPath()), ApiServer.files.get(icon.substring(icon.lastIndexOf('/') + 1)));

        // Back on the Mine tab, the header shows the new avatar.
        upload.finish();
        // Leaves the Mine tab for the index tab and comes back, so the header is shown again with
        // the updated user.
        main.findViewById(R.id.menu_index).performClick();
        Start.settle();
        View mine = LoggedIn.mineTab(main);
        // shownColour takes the expected colour as its second argument, and its result must equal
        // that same value.
        assertEquals(0x00ff00, LoggedIn.shownColour(mine.findViewById(R.id.iv_avatar), 0x00ff00));
    }
}
