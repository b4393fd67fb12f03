/*
 * Lists the users this user has blocked and removes each one after the server confirms the
 * unblock. onCreate asks the model for the first page of up to pageSize users; the blockList
 * observer replaces the rows and updates the empty text. Unblock taps reach MultiCallback kind 0.
 * The confirmed user then arrives through onDataChanged, which drops its row. onUrlData and
 * onErrorData show and hide the spinner around that request.
 */
package com.lannelio.blisslive.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lannelio.blisslive.R;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.UrlData;
import com.lannelio.woodata.entities.response.BlockUserInfoBeanRe;
import com.lannelio.wooui.activity.SingleDataActivity;

import java.util.List;

import app.log.ToastUtil;
import app.tasks.MultiCallback;
import image.ImageLoader;

/**
 * The users this user has blocked. Unblock (MultiCallback.onItemChildClick) removes the user from
 * the list once the server confirms.
 */
public class SettingBlocksActivity extends SingleDataActivity<SettingBlocksModel, ViewBinding, BlockUserInfoBeanRe> {
    /**
     * Only page 1 is ever requested, so at most this many blocked users are listed.
     */
    public static int pageSize = 100;
    public SettingBlocksModel model;
    public BlockAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // model is the same object as viewModel, kept under a second name.
        model = viewModel;
        setContentView(R.layout.activity_setting_blocks);
        RecyclerView list = findViewById(R.id.rv_blocks);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BlockAdapter();
        // Registering the child id is what lets taps on the unblock text reach the child click
        // listener.
        adapter.addChildClickViewIds(R.id.tv_unblock);
        adapter.setOnItemChildClickListener(new MultiCallback(this, 0));
        list.setAdapter(adapter);
        model.blockList.observe(this, new Observer<List<BlockUserInfoBeanRe>>() {
            @Override
            public void onChanged(List<BlockUserInfoBeanRe> blocks) {
                adapter.setList(blocks);
                // showEmpty runs after each list change, so an empty answer shows the empty text
                // rather than a blank page.
                showEmpty();
            }
        });
        model.loadBlockList(1, pageSize);
    }

    @Override
    public void onDataChanged(BlockUserInfoBeanRe blockInfo) {
        dismissLoading();
        // remove finds the row by equality; if the returned item matches no row, the list stays as
        // it was, and the toast still appears.
        adapter.remove(blockInfo);
        showEmpty();
        ToastUtil.showToastResource(R.string.unblock_success, 0);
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

    public final void showEmpty() {
        // The empty text shows exactly when the adapter has no rows left, for example after the
        // last user is unblocked.
        findViewById(R.id.tv_empty).setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    public static final class BlockAdapter extends BaseQuickAdapter<BlockUserInfoBeanRe, BaseViewHolder> {
        public BlockAdapter() {
            super(R.layout.item_setting_block, null);
        }

        @Override
        public void convert(BaseViewHolder helper, BlockUserInfoBeanRe item) {
            helper.setText(R.id.tv_name, item.nickname);
            ImageLoader.load(getContext(), item.smallIcon, (ImageView) helper.getView(R.id.iv_avatar),
                    R.mipmap.icon_placeholder, R.mipmap.icon_placeholder);
        }
    }
}
