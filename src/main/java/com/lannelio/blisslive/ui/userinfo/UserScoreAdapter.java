/*
 * Lists a user's score tags in the item_score layout, starting with no data. Each row's tv_score
 * shows the tag name followed by its count in parentheses, for example "Friendly(3)" for the name
 * "Friendly" and num 3.
 */
package com.lannelio.blisslive.ui.userinfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lannelio.blisslive.R;
import com.lannelio.woodata.entities.response.UserScoreRe;

public final class UserScoreAdapter extends BaseQuickAdapter {
    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object object) {
        UserScoreRe.TagsBean tagsBean = (UserScoreRe.TagsBean) object;
        baseViewHolder.setText(R.id.tv_score, tagsBean.name + "(" + tagsBean.num + ")");
    }

    public UserScoreAdapter() {
        super(R.layout.item_score, null);
    }
}
