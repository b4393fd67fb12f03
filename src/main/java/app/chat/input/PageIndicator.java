/*
 * Rebuilds a row of page indicator dots from scratch. All existing children are removed, then one
 * ImageView per page is added with either the selected or the unselected drawable.
 */
package app.chat.input;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lannelio.blisslive.R;

// 分页指示点
public final class PageIndicator {

    public static void updateDots(ViewGroup indicatorContainer, int totalPages, int currentPage) {
        // With 0 or 1 pages the container is left empty, so a single page shows no dots.
        if (totalPages <= 1) {
            indicatorContainer.removeAllViews();
        } else {
            indicatorContainer.removeAllViews();
            for (int i2 = 0; i2 < totalPages; i2++) {
                ImageView imageView = new ImageView(indicatorContainer.getContext());
                // Each dot's id is its page index, 0 to totalPages - 1.
                imageView.setId(i2);
                // Example: totalPages 3 and currentPage 1 give unselected, selected, unselected; a
                // currentPage outside that range leaves every dot unselected.
                if (i2 == currentPage) {
                    imageView.setBackgroundResource(R.drawable.woo_im_moon_page_select);
                } else {
                    imageView.setBackgroundResource(R.drawable.woo_im_moon_page_noselected);
                }
                indicatorContainer.addView(imageView);
            }
        }
    }
}
