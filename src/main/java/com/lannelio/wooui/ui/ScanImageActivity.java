/*
 * Shows a list of image URLs in a swipeable pager, starting at a given index, with a
 * "current/total" label kept in step with the visible page. start packs the list and index into
 * the intent, and onCreate reads them back under the same keys. onCreate then fills the adapter
 * and registers the page callback before moving to the start page.
 */
package com.lannelio.wooui.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.lannelio.blisslive.R;
import com.lannelio.wooui.activity.BaseWooActivity;

import java.util.ArrayList;

import adapter.OtherPhotosAdapter;

/**
 * Full-screen viewer that pages through image URLs, starting at the tapped one.
 */
public class ScanImageActivity extends BaseWooActivity {
    /**
     * Keys shared by start and onCreate; if one side is renamed alone, onCreate finds no list and
     * falls back to position 0.
     */
    public static final String EXTRA_IMAGES = "images";
    public static final String EXTRA_POSITION = "position";

    public OtherPhotosAdapter adapter;
    public TextView indexText;

    public static void start(Context context, ArrayList<String> images, int position) {
        Intent intent = new Intent(context, ScanImageActivity.class);
        intent.putStringArrayListExtra(EXTRA_IMAGES, images);
        intent.putExtra(EXTRA_POSITION, position);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_image);
        final ArrayList<String> images = getIntent().getStringArrayListExtra(EXTRA_IMAGES);
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        adapter = new OtherPhotosAdapter(1);
        adapter.setList(images);
        ViewPager2 pager = findViewById(R.id.vp_scan_image);
        indexText = findViewById(R.id.tv_scan_index);
        pager.setAdapter(adapter);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int page) {
                // Pages count from 0 and the label from 1, so page 2 of 5 images reads "3/5".
                indexText.setText((page + 1) + "/" + adapter.getItemCount());
            }
        });
        // Jumps without animation, so the viewer opens directly on the tapped image.
        pager.setCurrentItem(position, false);
        // Writes the label from the start position right away rather than waiting for the page
        // callback; position 0 with 4 images gives "1/4".
        indexText.setText((position + 1) + "/" + adapter.getItemCount());
    }
}
