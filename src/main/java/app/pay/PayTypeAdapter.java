/*
 * Binds each PayListRe to a row inflated from item_pay_type. The icon is loaded through Glide from
 * item.icon, with pay_placeholder shown while it loads and if the load fails. The row whose
 * position equals selectedPosition gets the pressed check image and the f7f7f7 background; every
 * other row gets the normal check and white. A row lacking either image view throws a
 * NullPointerException that names the absent view.
 */
package app.pay;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lannelio.blisslive.R;
import com.lannelio.woodata.entities.response.PayListRe;
import image.ImageLoader;
import util.ViewFinder;

public final class PayTypeAdapter extends BaseQuickAdapter {
  /**
   * Compared with getItemPosition(item) only when a row binds, so a new value shows just on rows
   * bound after the change. The default 0 highlights the first row.
   */
  public int selectedPosition = 0;
  public final Activity activity;
  public PayTypeAdapter(Activity activity) {
    super(R.layout.item_pay_type, null);
    this.activity = activity;
  }

  @Override public final void convert(BaseViewHolder helper, Object o) {
    PayListRe item = (PayListRe) o;
    View itemView = helper.itemView;

    // Id of the child view looked up last, reported if it is missing
    int missingId = R.id.iv_check;
    ImageView iv_check = (ImageView) ViewFinder.findChildViewById(R.id.iv_check, itemView);
    if (iv_check != null) {
      missingId = R.id.iv_pay_type;
      ImageView iv_pay_type = (ImageView) ViewFinder.findChildViewById(R.id.iv_pay_type, itemView);
      if (iv_pay_type != null) {
        // Assumes the row layout's root is a RelativeLayout; any other root type fails this cast
        // with a ClassCastException.
        RelativeLayout root = (RelativeLayout) itemView;

        ImageLoader.load(Glide.with(activity).load(item.icon), iv_pay_type, 0, 0, R.mipmap.pay_placeholder, R.mipmap.pay_placeholder);

        iv_check.setImageResource(getItemPosition(item) == selectedPosition ?
            R.mipmap.pay_check_press : R.mipmap.pay_check_normal);

        root.setBackgroundColor(getItemPosition(item) == selectedPosition ?
            getContext().getResources().getColor(R.color.color_f7f7f7) : Color.WHITE);
        return;
      }
    }
    // Reached when either lookup returns null. missingId then names the view that was absent; for
    // example, it names iv_pay_type when iv_check was found.
    String resourceName = itemView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
