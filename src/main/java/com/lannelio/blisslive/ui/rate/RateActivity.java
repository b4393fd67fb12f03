package com.lannelio.blisslive.ui.rate;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.lannelio.blisslive.R;
import com.lannelio.woochat.custom.HasRateListeners;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.request.GetRateListReq;
import com.lannelio.woodata.entities.vmbean.RateTagBean;
import com.lannelio.woodata.http.callback.HttpResponeListenerImpl;
import com.lannelio.wooui.activity.WooActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import adapter.UserCardAdapter;
import app.chat.data.UserCache;
import app.click.ClickDispatcher;
import app.log.ToastUtil;
import app.login.dialog.IndexedClickListener;
import app.net.HttpRequests;
import app.tasks.CallbackAdapter2;
import app.ui.binding.RateBinding;
import image.ImageLoader;
import viewmodel.BaseViewModel;

/**
 * Rates the other user of a call that just ended (implicit action com.lannelio.blisslive.rate,
 * extras intent_key_chat: the call type of GetRateListReq, and intent_key_user_im_id): one to
 * five stars and one to three tags, sent by ClickDispatcher case 14.
 */
public class RateActivity extends WooActivity<BaseViewModel, RateBinding> {
    public static final String EXTRA_CHAT = "intent_key_chat";
    public static final String EXTRA_USER_IM_ID = "intent_key_user_im_id";
    /**
     * The tree does not hold the encoded path of this request; the API stand-in answers it under
     * this name.
     */
    public static final String RATE_TAGS_PATH = "/profile/rateTags";

    public UserBean userBean;
    /**
     * Chosen stars, 0 until one is tapped.
     */
    public int star;
    /**
     * The score sent, the chosen stars.
     */
    public float score;
    /**
     * Every tag of the call type; the adapter shows the ones that fit the stars.
     */
    public List<RateTagBean> tags = new ArrayList<>();
    public UserCardAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = RateBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.rootView);
        setTitleText(getString(R.string.profile_title_rate));
        adapter = new UserCardAdapter(2);
        viewBinding.tagList.setLayoutManager(new GridLayoutManager(this, 3));
        viewBinding.tagList.setAdapter(adapter);
        adapter.setOnItemClickListener(new CallbackAdapter2(this, 21));
        viewBinding.submitButton.setOnClickListener(new ClickDispatcher(this, 14));
        final IndexedClickListener apply = new IndexedClickListener(this, 13);
        for (int i = 0; i < viewBinding.stars.length; i++) {
            // Star i of the row is worth i + 1, so the first gives 1 and the fifth gives 5.
            final int stars = i + 1;
            viewBinding.stars[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // star is set before the shared handler runs, so the handler sees the new
                    // count.
                    star = stars;
                    apply.onClick(v);
                }
            });
        }

        String imId = getIntent().getStringExtra(EXTRA_USER_IM_ID);
        // The load is registered under this page's toString().
        UserCache.InstanceHolder.instance.loadUsers(toString(), Collections.singletonList(imId), new UserCache.UserListCallback() {
            @Override
            public void onUsersLoaded(List<UserBean> users) {
                // An empty answer leaves name and avatar blank, and userBean stays null.
                if (!users.isEmpty()) {
                    userBean = users.get(0);
                    viewBinding.nameText.setText(userBean.nickname);
                    ImageLoader.load(self, userBean.smallIcon, viewBinding.avatarImage, 0, 0, R.mipmap.icon_placeholder, R.mipmap.icon_placeholder);
                }
            }

            @Override
            public void onLoadFailed() {
                ToastUtil.showToastResource(R.string.network_is_not_available, 0);
            }
        });
        // Without the extra, video tags are requested.
        GetRateListReq req = new GetRateListReq(getIntent().getIntExtra(EXTRA_CHAT, GetRateListReq.VIDEO_TAG_TYPE));
        HttpRequests.requestList(RATE_TAGS_PATH, req, RateTagBean.class, new HttpResponeListenerImpl<Object>() {
            @Override
            public void onSuccess(String url, Object result) {
                // The full list is kept so it can be filtered again for other star counts.
                tags = (List<RateTagBean>) result;
                // Before any star is chosen this shows nothing.
                applyTags(tags);
            }
        });
    }

    /**
     * Lights the first stars stars and makes them the score.
     */
    public final void applyStar(int stars) {
        // The score is the star count as a float, e.g. 4 stars gives 4.0.
        score = stars;
        for (int i = 0; i < viewBinding.stars.length; i++) {
            viewBinding.stars[i].setImageResource(i < stars ? R.mipmap.star_press : R.mipmap.star_normal);
        }
    }

    /**
     * Shows the positive tags for four or five stars and the others below that; nothing before a
     * star is chosen.
     */
    public final void applyTags(List<RateTagBean> all) {
        List<RateTagBean> shown = new ArrayList<>();
        // star 0 leaves the list empty.
        if (star > 0) {
            for (RateTagBean tag : all) {
                // Positive tags show for 4 or 5 stars, the others for 1 to 3. For example, 3 stars
                // shows only non-positive tags.
                if (tag.positive == star >= 4) {
                    shown.add(tag);
                } else {
                    // A hidden tag is unchecked, so a choice made under the other group does not
                    // stay selected out of sight.
                    tag.check = false;
                }
            }
        }
        adapter.setList(shown);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Listeners registered under this page's toString() are removed once it goes.
        HasRateListeners.SingletonHolder.instance.removeListeners(toString());
    }
}
