/*
 * Binds each CountryRe row to its label, selected state and flag, and gives the row a new click
 * listener on every bind. A click reaches onCountryClickListener with the holder's position read
 * at click time, so a row that moved since binding reports where it is now.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lannelio.blisslive.R;
import com.lannelio.woodata.entities.response.CountryRe;

import image.ImageLoader;

/**
 * Countries of the home drawer; the one whose value is selectedValue is marked selected. The
 * "all" entry (type -1) has no flag.
 */
public final class CountryAdapter extends BaseQuickAdapter<CountryRe, BaseViewHolder> {
    public interface OnCountryClickListener {
        void onCountryClick(int position);
    }

    public Object selectedValue = "";
    public OnCountryClickListener onCountryClickListener;

    public CountryAdapter() {
        super(R.layout.item_country, null);
    }

    @Override
    public void convert(BaseViewHolder holder, CountryRe item) {
        TextView label = holder.getView(R.id.tv_country);
        ImageView flag = holder.getView(R.id.iv_flag);
        label.setText(item.label);
        // Calling equals on item.value, not on selectedValue, means a null value is never selected
        // and never throws; types must match, so a String value never equals an Integer
        // selectedValue.
        holder.itemView.setSelected(item.value != null && item.value.equals(selectedValue));
        if (item.type == CountryRe.ALL_TYPE) {
            flag.setVisibility(View.GONE);
        } else {
            // Visibility is set in both branches because holders are recycled: a row once bound to
            // the all entry would otherwise keep its flag hidden.
            flag.setVisibility(View.VISIBLE);
            ImageLoader.load(flag, item.nationalFlagUrl, flag, 0, 0, R.mipmap.ic_country_placeholder, R.mipmap.ic_country_placeholder);
        }
        holder.itemView.setOnClickListener(new CountryClickListener(this, holder));
    }

    public static final class CountryClickListener implements View.OnClickListener {
        public final CountryAdapter adapter;
        public final BaseViewHolder holder;

        public CountryClickListener(CountryAdapter adapter, BaseViewHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // Clicks are ignored while no listener is set.
            if (adapter.onCountryClickListener != null) {
                adapter.onCountryClickListener.onCountryClick(holder.getAdapterPosition());
            }
        }
    }
}
