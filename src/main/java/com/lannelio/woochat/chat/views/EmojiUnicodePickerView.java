/*
 * Builds a paged emoji keyboard from a fixed range of Unicode code points. Construction fills
 * emojiCodes with each code point in the range, splits the list into pages of 28 (a 4-by-7 grid)
 * and inflates the layout. onFinishInflate then binds a ViewPager2, where each page holds a
 * 7-column grid, and a row of indicator dots. Taps in a grid go to an EmojiClickListener that
 * writes into the panel set by setListener. Page swipes go to a PageChangeListener that updates
 * currentPage and redraws the dots.
 */
package com.lannelio.woochat.chat.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lannelio.blisslive.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import emoji.EmojiListener;
import app.log.Logger;

public class EmojiUnicodePickerView extends LinearLayout {
    public EmojiListener listener;
    public boolean ready;
    public int currentPage;

    public PointAdapter pointAdapter;
    // 表情的 Unicode 码点范围
    public int startCodePoint = 0x1f601;
    /**
     * The end is inclusive, so 0x1F601 to 0x1F64F gives 79 code points.
     */
    public int endCodePoint = 0x1f64f;
    /**
     * The raw lists hold Integer code points in emojiCodes and one List per page in emojiPages.
     */
    public ArrayList emojiCodes = new ArrayList();
    public ArrayList emojiPages = new ArrayList();
    public ViewPager2 viewPager;
    public RecyclerView recyclerView;


    public EmojiUnicodePickerView(Context context) {
        super(context);
        ready = false;
        initEmojis(context);

    }


    //初始化表情列表
    public final void initEmojis(Context context) {
        for (int i = startCodePoint; i <endCodePoint+1; i++){
            emojiCodes.add(i);
        }
        emojiPages.clear();
        int codeLength = emojiCodes.size();
        for (int i=0; i<codeLength;i++){
            // A new page starts at every index that is a multiple of 28, and the bound check on j
            // lets the last page be short. Example: 79 codes give pages of 28, 28 and 23 items,
            // starting at indexes 0, 28 and 56.
            if (i % (4*7) == 0){
                ArrayList list = new ArrayList();
                for (int j = i; j < i+28; j++){
                    if (j < emojiCodes.size()) {
                        list.add(emojiCodes.get(j));
                    }
                }
                emojiPages.add(list);
            }
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates the picker layout into this view; the scrPlugin and rv_point children that
        // onFinishInflate looks up come from this layout.
        inflater.inflate(R.layout.woo_im_emoji_layout, this);

    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        viewPager = findViewById(R.id.scrPlugin);
        recyclerView = findViewById(R.id.rv_point);
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);

        // The page adapter and the dot adapter are built on the same emojiPages list, so there is
        // exactly one dot per page.
        PageAdapter adapter = new PageAdapter(emojiPages);
        //将适配器设置给viewpager2
        viewPager.setAdapter(adapter);
        // pointAdapter is assigned only after this callback is registered, and the callback reads
        // it on every page selection.
        viewPager.registerOnPageChangeCallback(new PageChangeListener(this));

        //配置指示器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        pointAdapter = new PointAdapter(emojiPages);
        recyclerView.setAdapter(pointAdapter);
    }

    //设置点击回调
    public void setListener(EmojiListener listener) {
        // A null listener is ignored and only logged, so any listener set earlier stays in place.
        if (listener != null) {
            this.listener = listener;
        }else{
            Logger.info("sticker", "listener is null");
        }
    }

    public EmojiUnicodePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initEmojis(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public EmojiUnicodePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initEmojis(context);
    }



    //加载每一页的列表
    public final class PageAdapter extends BaseQuickAdapter
    {
        public PageAdapter(ArrayList data)
        {
            super(R.layout.woo_im_emoji_page_layout, data);
        }

        // 重写方法
        @Override
        public final void convert(BaseViewHolder holder, Object o)
        {
            // Each page bind builds a fresh grid adapter and click listener for that page's list
            // of code points.
            List item = (List) o;
            RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(),7));
            EmojiAdapter adapter = new EmojiAdapter(item);
            recyclerView.setAdapter(adapter);
            // The listener receives this same adapter, so a tapped position is looked up in this
            // page's list rather than in emojiCodes.
            adapter.setOnItemClickListener(new EmojiClickListener(EmojiUnicodePickerView.this, adapter));
        }

    }


    public final class EmojiAdapter extends BaseQuickAdapter
    {
        public EmojiAdapter(List data)
        {
            super(R.layout.woo_im_emoji_item_layout, data);
        }

        @Override
        public final void convert(BaseViewHolder holder, Object o)
        {
            int item = (int )o;
            TextView emoji = (TextView) holder.getView(R.id.tv_emoji);
            emoji.setText(new String(Character.toChars(item)));
        }
    }

    public final class PointAdapter extends BaseQuickAdapter
    {
        public PointAdapter(ArrayList data)
        {
            super(R.layout.woo_im_emoji_point, data);
        }

        @Override
        public final void convert(BaseViewHolder holder, Object o)
        {
            List item = (List) o;
            ImageView imageView = holder.getView(R.id.iv_point);
            // A dot is selected when its position matches currentPage, which PageChangeListener
            // sets before calling notifyDataSetChanged.
            if (holder.getAdapterPosition() == currentPage){
                imageView.setSelected(true);
            }else{
                imageView.setSelected(false);
            }

        }
    }

}
