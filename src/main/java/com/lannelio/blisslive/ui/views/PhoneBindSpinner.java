/*
 * A picker view that shows the current choice as an inflated row inside itself. A tap lays a
 * full-size overlay holding a RecyclerView list into a host ViewGroup, placed just below this
 * view. setWindow must supply that host before a tap reaches a non-empty adapter, since onClick
 * and dismissPopup both use it. The chosen index is shared with the adapter: setSelection and
 * setAdapter write it into the adapter, which marks that row, and showSelectedItem rebuilds the
 * shown row and reports the index to the page behind the select listener.
 */
package com.lannelio.blisslive.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannelio.blisslive.R;
import com.lannelio.blisslive.ui.userinfo.PhoneBindSelectListener;
import com.lannelio.blisslive.ui.userinfo.PhoneBindShowPopListener;

import java.util.ArrayList;

import clicks.PopupBackgroundClickListener;
import listeners.SpinnerItemClickListener;

public class PhoneBindSpinner extends FrameLayout implements View.OnClickListener {
    public static final int DEFAULT_POSITION = 0;
    public RecyclerView recyclerView;
    public ViewGroup window;
    /**
     * True while popupContainer is attached to window; onClick uses it to toggle between opening
     * and closing.
     */
    public boolean popShowing;
    public FrameLayout popupContainer;
    public OnShowPopListener showPopListener;
    public OnItemSelectedListener itemSelectedListener;
    /**
     * Holder for the row shown inside this view; it is replaced on each showSelectedItem call and
     * never recycled by the list.
     */
    public AreaCodeAdapter.AreaCodeViewHolder selectedHolder;
    public AreaCodeAdapter adapter;
    /**
     * Index kept while no adapter is set; setAdapter copies it into the adapter.
     */
    public int selection;
    /**
     * Popup list height in pixels; 0 keeps the MATCH_PARENT height that FrameLayout gives by
     * default.
     */
    public int popHeight;

    public PhoneBindSpinner(@NonNull Context context) {
        this(context, null);
    }

    public PhoneBindSpinner(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhoneBindSpinner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(@NonNull Context context) {
        // The overlay is built once and reused; it is only attached to window while the popup
        // shows.
        popupContainer = new FrameLayout(context);
        recyclerView = new RecyclerView(new ContextThemeWrapper(context, R.style.area_code_rv_style));
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Added with FrameLayout's default params, which is why onClick can cast the list's params
        // to FrameLayout.LayoutParams.
        popupContainer.addView(recyclerView);
        setOnClickListener(this);
        popupContainer.setOnClickListener(new PopupBackgroundClickListener(this, 17));
    }

    public final void dismissPopup(boolean notify) {
        window.removeView(popupContainer);
        popShowing = false;
        if (itemSelectedListener != null && notify) {
        }

        // The listener must be a PhoneBindShowPopListener, since it is cast to one to reach the
        // page's areaCodeSpinner.
        if (showPopListener != null) {
            ((PhoneBindSpinner) ((PhoneBindShowPopListener) showPopListener).page.binding.areaCodeSpinner)
                    .setBackgroundResource(R.drawable.shape_phone_bind_area_code_dismiss_bg);
        }
    }


    /**
     * position must be below the item count when the adapter has items; an empty adapter leaves
     * the inflated row unbound.
     */
    public final void showSelectedItem(int position) {

        if (selectedHolder != null) {
            // Drops the old row so that repeated calls don't stack rows.
            removeView(selectedHolder.itemView);
        }

        selectedHolder = adapter.createViewHolder(this);

        if (adapter.getItemCount() > 0) {
            // bindViewHolder runs onBindViewHolder, which marks the row selected when position
            // equals selectedPosition and sets a row click listener.
            adapter.bindViewHolder(selectedHolder, position);
        }
        if (selectedHolder != null) {
            // Clears that selected state so the shown row doesn't take the list's highlight
            // styling.
            selectedHolder.itemView.setSelected(false);
        }
        // Replaces the listener set during binding, so a tap on the shown row toggles the popup
        // instead of reporting an item click.
        selectedHolder.itemView.setOnClickListener(this);
        addView(selectedHolder.itemView);

        // The listener must be a PhoneBindSelectListener; the position is stored in its page
        // state's areaCodeIndex.
        if (itemSelectedListener != null) {
            View itemView = selectedHolder.itemView;
            ((PhoneBindSelectListener) itemSelectedListener).page.state.areaCodeIndex = position;
        }
    }

    public AreaCodeAdapter getAdapter() {
        return adapter;
    }

    /**
     * Once an adapter is set, its selectedPosition wins over the stored selection.
     */
    public int getSelection() {
        if (adapter != null) {
            return adapter.selectedPosition;
        }

        return selection;
    }

    @Override
    public void onClick(View v) {
        if (popShowing) {
            dismissPopup(true);
            return;
        }

        // With no adapter or no items there is nothing to list, so the tap is ignored.
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }

        int[] location = new int[2];
        getLocationInWindow(location);

        // The top of the popup is this view's bottom edge in window coordinates. For example, a
        // view at (40, 300) that is 120 px tall puts the list at left 40, top 420.
        int y = location[1] + getHeight();
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) params;
        layoutParams.width = getWidth();
        if (popHeight != 0) {
            layoutParams.height = popHeight;
        }

        // Margins are relative to popupContainer, which fills window. They match window
        // coordinates when window sits at the window's top-left corner.
        layoutParams.leftMargin = location[0];
        layoutParams.topMargin = y;

        recyclerView.setLayoutParams(layoutParams);
        // The overlay fills the host, so taps outside the list land on popupContainer's own click
        // listener.
        window.addView(popupContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        popShowing = true;
        if (showPopListener != null) {
            ((PhoneBindSpinner) ((PhoneBindShowPopListener) showPopListener).page.binding.areaCodeSpinner)
                    .setBackgroundResource(R.drawable.shape_phone_bind_area_code_show_bg);
        }
    }

    /**
     * Seeds the adapter's selectedPosition from any earlier setSelection and shows that row. Only
     * then does it route row clicks back to this view.
     */
    public void setAdapter(@NonNull AreaCodeAdapter adapter) {
        this.adapter = adapter;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.selectedPosition = selection;
        adapter.notifyDataSetChanged();
        showSelectedItem(selection);
        adapter.itemClickListener = new SpinnerItemClickListener(this, 19);
    }

    public void setOnItemSelectedListener(@Nullable OnItemSelectedListener listener) {
        this.itemSelectedListener = listener;
    }

    public void setOnShowPopListener(@Nullable OnShowPopListener listener) {
        this.showPopListener = listener;
    }

    public void setPopBackground(@DrawableRes int id) {
        recyclerView.setBackgroundResource(id);
    }

    public void setPopHeight(int height) {
        this.popHeight = height;
    }

    /**
     * Without an adapter, only the stored index changes. With one, all rows rebind so the
     * highlight moves, the shown row is rebuilt and the list scrolls to the choice.
     */
    public void setSelection(int position) {
        this.selection = position;
        if (adapter != null) {
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
            showSelectedItem(position);
            recyclerView.scrollToPosition(position);
        }
    }

    /**
     * Host that receives popupContainer; it is required before the popup can open.
     */
    public void setWindow(ViewGroup viewGroup) {
        window = viewGroup;
    }

    /**
     * Has no methods; the code casts it to PhoneBindShowPopListener to reach the page.
     */
    public interface OnShowPopListener {
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Rows are inflated from item_phone_bind_area_code and show each item's string value;
     * selectedPosition marks one row.
     */
    public static class AreaCodeAdapter<T> extends RecyclerView.Adapter {
        public final int itemLayoutRes;
        public LayoutInflater inflater;
        public int selectedPosition;
        public OnItemClickListener itemClickListener;
        public final ArrayList items;

        public AreaCodeAdapter() {
            this.itemLayoutRes = R.layout.item_phone_bind_area_code;
            this.items = new ArrayList();
        }

        /**
         * Also used by the spinner for its shown row; the inflater is created from the first
         * parent's context and then reused.
         */
        public final AreaCodeViewHolder createViewHolder(ViewGroup parent) {

            if (inflater == null) {
                inflater = LayoutInflater.from(parent.getContext());
            }
            View view = inflater.inflate(itemLayoutRes, parent, false);
            final AreaCodeViewHolder holder = new AreaCodeViewHolder(view);

            return holder;

        }

        @Override
        public final int getItemCount() {
            return items.size();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return this.createViewHolder(parent);
        }

        /**
         * Marks the row of the current choice and hands a row click to the item click listener.
         */
        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            // The item layout's root must be a TextView for the cast below; a null item shows as
            // "null".
            holder.itemView.setSelected(position == selectedPosition);
            ((TextView) holder.itemView).setText(String.valueOf(items.get(position)));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
        }

        public static final class AreaCodeViewHolder extends RecyclerView.ViewHolder {
            public AreaCodeViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Has no methods; the code casts it to PhoneBindSelectListener to write the chosen index.
     */
    public interface OnItemSelectedListener {
    }
}
