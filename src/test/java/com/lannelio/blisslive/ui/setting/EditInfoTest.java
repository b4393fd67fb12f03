/*
 * Drives the profile editor opened from the Mine tab and checks what a save does: the toast, the
 * screen closing, the values held in LoggedIn.me, and the name shown back on Mine. Each test gets
 * its screen from openEdit and changes fields with setText. Tests that save then tap save and call
 * Start.settle before asserting, so the work the tap starts has run. The profile starts with the
 * nickname Tester and age 25.
 */
package com.lannelio.blisslive.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.lannelio.blisslive.LoggedIn;
import com.lannelio.blisslive.R;
import com.lannelio.blisslive.Start;
import com.lannelio.blisslive.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Edit the profile from Mine, saved to the server and shown on Mine. */
@RunWith(RobolectricTestRunner.class)
public class EditInfoTest {
    static EditText field(EditInfoActivity edit, int id) {
        return edit.findViewById(id);
    }

    /**
     * Taps the user row of the Mine tab for an account with no password, then settles so the
     * fields are filled before a test reads them.
     */
    static EditInfoActivity openEdit() throws Exception {
        EditInfoActivity edit = (EditInfoActivity) LoggedIn.open(LoggedIn.mineTabWithPassword(null), R.id.ll_user);
        Start.settle();
        return edit;
    }

    @Test
    public void editedProfileIsSavedAndShownOnMine() throws Exception {
        EditInfoActivity edit = openEdit();
        assertEquals("Tester", field(edit, R.id.et_nickname).getText().toString());
        // The age is shown, not edited.
        assertEquals("25", field(edit, R.id.et_age).getText().toString());
        assertFalse(field(edit, R.id.et_age).isEnabled());

        field(edit, R.id.et_nickname).setText("Neo");
        field(edit, R.id.et_height).setText("180");
        field(edit, R.id.et_weight).setText("75");
        edit.findViewById(R.id.tv_save).performClick();
        Start.settle();

        assertEquals(edit.getString(R.string.modify_suc), ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        assertEquals("Neo", LoggedIn.me.user.nickname);
        assertEquals(180, LoggedIn.me.user.height);
        assertEquals(75, LoggedIn.me.user.weight);
        // The age stays 25 although it was never typed, since the disabled field keeps it.
        assertEquals(25, LoggedIn.me.user.age);

        MainActivity main = (MainActivity) LoggedIn.mainController.get();
        TextView mineName = main.fragments.get(3).getView().findViewById(R.id.tv_name);
        // Mine still shows the old name while the editor is on top, and it reads the new one only
        // after backToMain returns to the main screen.
        assertEquals("Tester", mineName.getText().toString());
        LoggedIn.backToMain();
        assertEquals("Neo", mineName.getText().toString());
    }

    @Test
    public void clearedHeightAndWeightReadZero() throws Exception {
        EditInfoActivity edit = openEdit();
        field(edit, R.id.et_height).setText("");
        field(edit, R.id.et_weight).setText("");
        // Emptying a number field puts 0 back in it, so a cleared height or weight reads 0 rather
        // than empty.
        assertEquals("0", field(edit, R.id.et_height).getText().toString());
        assertEquals("0", field(edit, R.id.et_weight).getText().toString());
    }

    @Test
    public void emptyNicknameIsRefused() throws Exception {
        EditInfoActivity edit = openEdit();
        field(edit, R.id.et_nickname).setText("");
        edit.findViewById(R.id.tv_save).performClick();
        Start.settle();
        assertEquals(edit.getString(R.string.nickNameIllegal), ShadowToast.getTextOfLatestToast());
        // The refusal comes before anything is saved, so the screen stays open and the held
        // nickname is unchanged.
        assertFalse(edit.isFinishing());
        assertEquals("Tester", LoggedIn.me.user.nickname);
    }
}
