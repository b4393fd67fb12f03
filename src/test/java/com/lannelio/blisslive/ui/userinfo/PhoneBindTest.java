/*
 * Drives the area-code spinner of a real PhoneBindActivity under Robolectric. A click opens the
 * popup list and turns the background to OPEN. The tests check which actions choose a row and
 * which close the list without changing the choice. Each test gets a fresh activity and spinner
 * from the field initialisers, so each starts on the default "+91" at index 0.
 */
package com.lannelio.blisslive.ui.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.lannelio.blisslive.Start;
import com.lannelio.blisslive.ui.views.PhoneBindSpinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The phone-bind page's area-code spinner: its list opens over the window and a row becomes the choice. */
@RunWith(RobolectricTestRunner.class)
public class PhoneBindTest {
    /**
     * Expected spinner background colours, read through background(): CLOSED while the list is
     * shut, OPEN while it shows.
     */
    static final int CLOSED = 0xFFF2F2F2;
    static final int OPEN = 0xFFFFFFFF;

    PhoneBindActivity page = Robolectric.buildActivity(PhoneBindActivity.class).setup().get();
    /**
     * Runs after page in declaration order; swapping the two fields would read binding from a null
     * page.
     */
    PhoneBindSpinner spinner = page.binding.areaCodeSpinner;

    static String shown(PhoneBindSpinner spinner) {
        // The selected holder's item view is cast to TextView, so a row of another view type would
        // fail here.
        return ((TextView) spinner.selectedHolder.itemView).getText().toString();
    }

    static int background(PhoneBindSpinner spinner) {
        return ((GradientDrawable) spinner.getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void rowOfTheOpenListBecomesTheChoice() throws Exception {
        assertEquals("+91", shown(spinner));
        spinner.performClick();
        // Lets pending work run so the popup is attached before it is checked.
        Start.settle();
        assertTrue(spinner.popupContainer.isAttachedToWindow());
        assertEquals(OPEN, background(spinner));

        // Position 2 is the third row; it must show "+44" and write index 2 into the page state.
        spinner.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("+44", shown(spinner));
        assertEquals(2, page.state.areaCodeIndex);
        assertFalse(spinner.popupContainer.isAttachedToWindow());
        assertEquals(CLOSED, background(spinner));
    }

    @Test
    public void clickOutsideOrOnTheSpinnerAgainClosesWithoutChoosing() throws Exception {
        spinner.performClick();
        // A click on the popup container, the area around the list, must dismiss it without
        // choosing.
        spinner.popupContainer.performClick();
        assertFalse(spinner.popShowing);
        // Two more clicks open the list and close it again, and the default choice must survive.
        spinner.performClick();
        spinner.performClick();
        assertFalse(spinner.popupContainer.isAttachedToWindow());
        assertEquals("+91", shown(spinner));
        assertEquals(0, page.state.areaCodeIndex);
        assertEquals(CLOSED, background(spinner));
    }
}
