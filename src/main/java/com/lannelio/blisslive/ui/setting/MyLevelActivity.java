/*
 * Shows the user's level, a progress bar toward the next level and the table of levels. onCreate
 * sets up a non-scrolling list and asks MyLevelViewModel to load. The view model's start, result
 * and error posts arrive as onUrlData, onDataChanged and onErrorData. These show the spinner, fill
 * the page, or hide the spinner with a network toast.
 */
package com.lannelio.blisslive.ui.setting;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lannelio.blisslive.R;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.woodata.entities.response.LevelTableRsp;
import com.lannelio.woodata.entities.response.MyLevelRe;
import com.lannelio.wooui.activity.SingleDataActivity;

import app.log.ToastUtil;
import app.setting.listener.NoScrollLinearLayoutManager;
import image.ImageLoader;

/**
 * The user's level, the progress to the next one and the table of levels.
 */
public class MyLevelActivity extends SingleDataActivity<MyLevelViewModel, ViewBinding, MyLevelRe> {
    public LevelAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_level);
        RecyclerView levels = findViewById(R.id.rv_levels);
        // The table sits in the page's ScrollView, so the list itself does not scroll.
        levels.setLayoutManager(new NoScrollLinearLayoutManager(this));
        adapter = new LevelAdapter();
        levels.setAdapter(adapter);
        // The load starts only after the adapter is attached, so a quick answer already has a list
        // to fill.
        viewModel.loadLevel();
    }

    @Override
    public void onDataChanged(MyLevelRe data) {
        dismissLoading();
        ((TextView) findViewById(R.id.tv_level)).setText(getString(R.string.level_format, data.level));
        ((ProgressBar) findViewById(R.id.pb_level)).setProgress(data.levelProportion);
        ImageLoader.load(this, data.levelBigIcon, (ImageView) findViewById(R.id.iv_level_icon),
                R.mipmap.level_small_icon_place_holder, R.mipmap.level_small_icon_place_holder);
        ImageLoader.load(this, data.background, (ImageView) findViewById(R.id.iv_level_bg), -1, -1);
        // setList replaces every row with the server's levels, so calling it again does not
        // duplicate rows.
        adapter.setList(data.levelConfig);
    }

    @Override
    public void onUrlData(UrlData data) {
        showLoading();
    }

    @Override
    public void onErrorData(ErrorData data) {
        dismissLoading();
        ToastUtil.showToastResource(R.string.net_broken, 0);
    }

    public static final class LevelAdapter extends BaseQuickAdapter<LevelTableRsp, BaseViewHolder> {
        public LevelAdapter() {
            // Starting with null data gives an empty table until onDataChanged supplies the
            // levels.
            super(R.layout.item_my_level, null);
        }

        @Override
        public void convert(BaseViewHolder helper, LevelTableRsp item) {
            helper.setText(R.id.tv_level, getContext().getString(R.string.level_format, item.level));
            // Each row shows its level and the points at which that level starts.
            helper.setText(R.id.tv_level_bottom, getContext().getString(R.string.level_points, item.levelBottom));
        }
    }
}
