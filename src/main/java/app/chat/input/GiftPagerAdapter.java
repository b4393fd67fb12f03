/*
 * Pages the chat input's bottom action items, 8 per page, each page being a RecyclerView grid.
 * Items are copied and the page count fixed at construction. instantiateItem builds the grid for
 * one slice and resizes the pager to full or half height by total item count. It also wires clicks
 * back to the item: its onClick always runs, then a GiftAction toggles the gift panel and a
 * FaceAction opens or hides the emoji picker. That picker belongs to the MessageInputPanel held by
 * the ListenerHolder passed in.
 */
package app.chat.input;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lannelio.blisslive.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lannelio.woochat.chat.atcholder.BaseAction;
import com.lannelio.woochat.chat.atcholder.FaceAction;
import com.lannelio.woochat.chat.atcholder.GiftAction;
import com.lannelio.woochat.chat.views.EmojiUnicodePickerView;

import adapter.MixedItemAdapter;


import java.util.ArrayList;
import java.util.List;

// 底部功能面板的分页适配器，每页 8 个功能项
public final class GiftPagerAdapter extends PagerAdapter {
    public final Context context;
    public final ArrayList<BaseAction> items;
    public final int pageCount;
    public final ViewPager pager;
    /**
     * Typed as the empty marker interface, but it must be a ListenerHolder, because the click
     * handler casts it back.
     */
    public OnFunctionSelectedListener listener;

    public GiftPagerAdapter(ViewPager pager, List<BaseAction> items, ListenerHolder listener) {
        this.context = pager.getContext();
        // A copy, so later changes to the caller's list do not alter paging.
        this.items = new ArrayList<>(items);
        // Ceiling division: 8 items give 1 page, 9 give 2, 0 give 0.
        this.pageCount = (items.size() + 8 - 1) / 8;
        this.pager = pager;
        this.listener = listener;
    }

    /**
     * Has no methods; it only types the listener field.
     */
    public interface OnFunctionSelectedListener {
    }

    @Override
    public int getCount() {
        return this.pageCount;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page's RecyclerView is itself the key object returned by instantiateItem.
        return view == object;
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup viewGroup, int position) {
        // Example: position 1 with 11 items clamps endIndex from 16 to 11, so the slice is items
        // 8, 9 and 10.
        int endIndex = (position + 1) * 8;
        if (endIndex > this.items.size()) {
            endIndex = this.items.size();
        }
        List<BaseAction> subList = this.items.subList(position * 8, endIndex);
        RecyclerView recyclerView = new RecyclerView(this.context);
        // Compares the total item count, not this page's slice. With 4 or more items every page
        // uses 4 columns and the pager gets full height. With fewer, there is one column per item
        // and half height; for example, 3 items give 3 columns.
        if (this.items.size() >= 4) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this.context, 4);
            // Posted so the height change runs later on the UI thread, outside this
            // instantiateItem call.
            viewGroup.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams layoutParams = GiftPagerAdapter.this.pager.getLayoutParams();
                    layoutParams.height = GiftPagerAdapter.this.context.getResources().getDimensionPixelOffset(R.dimen.message_bottom_function_viewpager_height);
                    GiftPagerAdapter.this.pager.setLayoutParams(layoutParams);
                }
            });
            recyclerView.setLayoutManager(gridLayoutManager);
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(this.context, this.items.size()));
            viewGroup.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams layoutParams = GiftPagerAdapter.this.pager.getLayoutParams();
                    // Half of the same function-panel height dimension used in the branch above.
                    layoutParams.height = GiftPagerAdapter.this.context.getResources().getDimensionPixelOffset(R.dimen.message_bottom_function_viewpager_height) / 2;
                    GiftPagerAdapter.this.pager.setLayoutParams(layoutParams);
                }
            });
        }
        MixedItemAdapter mixedItemAdapter = new MixedItemAdapter(7);
        mixedItemAdapter.setList(subList);
        recyclerView.setAdapter(mixedItemAdapter);
        // The page index is kept as the tag so the click handler can turn an in-page position into
        // an index in items.
        recyclerView.setTag(Integer.valueOf(position));
        mixedItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View itemView, int itemPosition) {
                String toString;
                // The clicked adapter's RecyclerView carries the page tag; it is null only before
                // the adapter is attached, which is reported as IllegalStateException.
                View view = baseQuickAdapter.getRecyclerViewOrNull();
                if (view == null) {
                    toString = "Please get it after onAttachedToRecyclerView()".toString();
                    throw new IllegalStateException(toString);
                }
                // Example: tag 1 and itemPosition 2 give items.get(10).
                BaseAction item = (BaseAction) GiftPagerAdapter.this.items.get((((Integer) view.getTag()).intValue() * 8) + itemPosition);
                // Runs for every action type before the type checks below.
                item.onClick();
                ListenerHolder holder = (ListenerHolder) GiftPagerAdapter.this.listener;
                MessageInputPanel inputPanel = holder.fragment;
                // Only GiftAction and FaceAction get extra handling here; any other action relies
                // on its own onClick.
                if (item instanceof GiftAction) {
                    MessageInputPanel.toggleGiftPanel(holder.fragment);
                } else if (item instanceof FaceAction) {
                    // 切换表情面板
                    if ((EmojiUnicodePickerView) inputPanel.binding.bottom.emojiPicker == null || ((EmojiUnicodePickerView) inputPanel.binding.bottom.emojiPicker).getVisibility() == View.GONE) {
                        // When the picker is gone, this closes the keyboard and actions panel and
                        // shows and focuses the input row. It then makes the picker visible and
                        // scrolls the chat to the newest message.
                        inputPanel.hideKeyboard();
                        inputPanel.hideActionsPanel();
                        inputPanel.switchToVoiceMode();
                        inputPanel.binding.inputRow.setVisibility(View.VISIBLE);
                        ((EditText) inputPanel.binding.bottom.textLayout.inputField).requestFocus();
                        // showEmojiRunnable runs 200 ms later, while the picker is made visible
                        // right away.
                        inputPanel.handler.postDelayed(inputPanel.showEmojiRunnable, 200);
                        ((EmojiUnicodePickerView) inputPanel.binding.bottom.emojiPicker).setVisibility(View.VISIBLE);
                        EmojiUnicodePickerView picker = (EmojiUnicodePickerView) inputPanel.binding.bottom.emojiPicker;
                        picker.setListener(inputPanel);
                        // Marks the picker as prepared on the first open; later opens leave it
                        // true.
                        if (!picker.ready) {
                            picker.ready = true;
                        }
                        inputPanel.session.proxy.scrollToLatest();
                    } else {
                        // A visible picker is hidden instead, so repeated taps toggle it.
                        inputPanel.hideEmojiPanel();
                    }
                }
            }
        });
        // The RecyclerView is both the child added to the container and the key returned to the
        // pager.
        viewGroup.addView(recyclerView);
        return recyclerView;
    }

    /**
     * Nothing is removed from viewGroup here.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup viewGroup, int position, @NonNull Object object) {
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // -2 is PagerAdapter.POSITION_NONE, so on notifyDataSetChanged every page counts as
        // changed and is instantiated again.
        return -2;
    }
}
