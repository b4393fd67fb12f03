/*
 * Routes UI events from several screens to the activity, fragment or dialog that owns them, so one
 * class can act as a list-click, wheel-selection, LiveData observer, action and Rx consumer
 * callback. Each instance pairs a target object with an int kind. onItemClick, onItemSelected and
 * onChanged switch on kind to decide how to cast the target and what to do with it. onAction and
 * accept ignore kind and always treat the target as a TeamMessageActivity or an UpFileListener.
 * The kind must match the target's runtime type or the cast throws ClassCastException, and any
 * kind a switch does not list falls to that switch's default branch.
 */
package app.tasks;

import android.view.View;
import android.widget.LinearLayout;

import app.actions.ActionCallback;
import app.click.ClickDispatcher;
import io.reactivex.functions.Consumer;
import app.log.ToastUtil;
import app.pay.PayTypeAdapter;
import app.billing.PaymentDialog;
import com.contrarywind.adapter.WheelAdapter;
import app.ui.binding.MainBinding;
import app.ui.binding.MainDrawerBinding;
import app.ui.binding.OneRegisterBinding;
import app.ui.binding.WheelPickerBinding;
import upload.UploadProgress;
import com.contrarywind.listener.OnItemSelectedListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lannelio.blisslive.R;
import com.lannelio.blisslive.ui.login.CompleteUserInfoActivity;
import com.lannelio.blisslive.ui.main.IndexFragment;
import com.lannelio.blisslive.ui.main.MainActivity;
import com.lannelio.blisslive.ui.one_register.OneRegisterActivity;
import com.lannelio.blisslive.ui.rate.RateActivity;
import com.lannelio.blisslive.ui.report.ReportActivity;
import com.lannelio.blisslive.ui.report.ReportEntity;
import com.lannelio.blisslive.ui.team.TeamMessageActivity;
import com.lannelio.blisslive.ui.vip.DiamondActivity;
import com.lannelio.blisslive.ui.vip.VipActivity;
import com.lannelio.blisslive.ui.vip.VipViewModel;
import com.lannelio.blisslive.ui.webview.HtmlActivity;
import com.lannelio.woodata.entities.ErrorData;
import com.lannelio.woodata.entities.response.GoodsRe;
import com.lannelio.woodata.entities.response.PayListRe;
import com.lannelio.woodata.entities.vmbean.RateTagBean;
import com.lannelio.woodata.http.callback.UpFileListener;

import java.util.Iterator;
import java.util.List;

public final class CallbackAdapter2 implements OnItemClickListener, OnItemSelectedListener, androidx.lifecycle.Observer, ActionCallback, Consumer {
   /**
    * Selects the branch in onItemClick, onItemSelected and onChanged. An unlisted value such as 20
    * reaches every default branch: the VIP goods click, the OneRegisterActivity wheel selection
    * and the DiamondActivity URL observer.
    */
   public final int kind;
   /**
    * The object acted on; its runtime type is set by kind and by which callback fires, and only
    * accept checks it for null.
    */
   public final Object target;

   public CallbackAdapter2(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onAction() {
      TeamMessageActivity activity = (TeamMessageActivity)this.target;
      int value = TeamMessageActivity.DEFAULT_VALUE;
      activity.reload();
   }

   @Override
   public final void accept(Object value) {
      UpFileListener listener = (UpFileListener)this.target;
      UploadProgress update = (UploadProgress)value;
      int number = update.percent;
      long number2 = update.bytesWritten;
      long number3 = update.totalBytes;
      if (listener != null) {
         listener.onProgressUpdate(number, number2, number3);
      }

   }

   @Override
   public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
      int type = this.kind;
      boolean matches;
      boolean positive = true;
      int count = 1;
      switch(type) {
         case 16:
            PayTypeAdapter payAdapter = ((PaymentDialog)this.target).adapter;
            // Only the selected index changes; notifyDataSetChanged then rebinds every row against
            // the new index.
            payAdapter.selectedPosition = position;
            payAdapter.notifyDataSetChanged();
            break;
         case 21: {
            RateActivity activity = (RateActivity)this.target;
            // Unchecking a tag is always allowed; the three-tag limit applies only when checking
            // one.
            if (((RateTagBean)activity.adapter.getItem(position)).check) {
               ((RateTagBean)activity.adapter.getItem(position)).check = !((RateTagBean)activity.adapter.getItem(position)).check;
               activity.adapter.notifyDataSetChanged();
               break;
            } else {
               BaseQuickAdapter tagAdapter = activity.adapter;

               if (tagAdapter != null) {
                  // Counts the tags that are currently checked; a null adapter counts as zero.
                  count = 0;
                  Iterator iterator = tagAdapter.getData().iterator();

                  while(true) {
                     if (!iterator.hasNext()) {
                        break;
                     }

                     if (((RateTagBean)iterator.next()).check) {
                        ++count;
                     }
                  }
               } else {
                  count = 0;
               }

               // Checking succeeds only while fewer than three tags are checked. With 2 checked
               // the tap makes 3; with 3 checked the tap is refused and a toast is shown instead.
               if (count < 3) {
                  matches = positive;
               } else {
                  matches = false;
               }

               if (matches) {
                  ((RateTagBean)activity.adapter.getItem(position)).check = !((RateTagBean)activity.adapter.getItem(position)).check;
                  activity.adapter.notifyDataSetChanged();
                  break;
               } else {
                  ToastUtil.showToastResource(R.string.choose_three, 0);
                  break;
               }
            }
         }
         case 22: {
            ReportActivity activity = (ReportActivity)this.target;
            Iterator iterator = activity.adapter.getData().iterator();

            // Clears every reason first, so exactly one entry is checked afterwards, as with radio
            // buttons.
            while(iterator.hasNext()) {
               ((ReportEntity)iterator.next()).check = false;
            }

            ((ReportEntity)activity.adapter.getItem(position)).check = true;
            activity.adapter.notifyDataSetChanged();
            break;
         }
         default: {
            VipActivity activity = (VipActivity)this.target;
            List<PayListRe> payList = activity.payList;
            // When Google Pay is the only payment method there is nothing to choose, so the order
            // is created at once from the item's id and dollar amount. A null payList, or one with
            // zero or several methods, opens the pay type popup instead.
            if (payList != null && payList.size() == 1 && ((PayListRe)activity.payList.get(0)).type.equalsIgnoreCase("googlepay")) {
               matches = positive;
            } else {
               matches = false;
            }

            if (matches) {
               ((VipViewModel)activity.viewModel).createOrder(((GoodsRe)activity.goodsAdapter.getItem(position)).id, ((GoodsRe)activity.goodsAdapter.getItem(position)).dollar);
            } else {
               // The popup gets the display price as currencyType joined to price, so "$" and
               // "9.99" give "$9.99".
               activity.payTypeDialog.showPopup(((GoodsRe)activity.goodsAdapter.getItem(position)).id, ((GoodsRe)activity.goodsAdapter.getItem(position)).currencyType + ((GoodsRe)activity.goodsAdapter.getItem(position)).price, ((GoodsRe)activity.goodsAdapter.getItem(position)).dollar);
            }
         }
      }

   }

   @Override
   public final void onItemSelected(int position) {
      switch(this.kind) {
         case 17: {
            CompleteUserInfoActivity activity = (CompleteUserInfoActivity)this.target;
            int defaultValue = CompleteUserInfoActivity.DEFAULT_VALUE;
            activity.selectedValue = (String)((WheelAdapter)((WheelPickerBinding)activity.viewBinding).yearWheel.getAdapter()).getItem(position);
            break;
         }
         default: {
            OneRegisterActivity activity = (OneRegisterActivity)this.target;
            int defaultValue = OneRegisterActivity.DEFAULT_VALUE;
            activity.selectedValue = (String)((WheelAdapter)((OneRegisterBinding)activity.viewBinding).wheelView.getAdapter()).getItem(position);
         }
      }

   }

   @Override
   public final void onChanged(Object value) {
      IndexFragment fragment;
      switch(this.kind) {
         case 18:
            fragment = (IndexFragment)this.target;
            // The error's contents are not read: any emission hides the toolbar and right panel
            // (GONE, 8) and shows the empty layout (VISIBLE, 0).
            ErrorData data = (ErrorData)value;
            int defaultValue = IndexFragment.DEFAULT_VALUE;
            ((MainDrawerBinding)fragment.binding).toolbarBinding.rootLayout.setVisibility(8);
            ((LinearLayout)((MainDrawerBinding)fragment.binding).emptyLayout.root).setVisibility(0);
            ((MainDrawerBinding)fragment.binding).rightLayout.setVisibility(8);
            break;
         case 19: {
            MainActivity activity = (MainActivity)this.target;
            Boolean ready = (Boolean)value;
            String[] permissions = MainActivity.PERMISSIONS;
            activity.getClass();
            // isReady is stored before updateQuickMatch runs, so that method sees the new value.
            // The click listener is attached only when ready, and a false value does not remove
            // one set earlier.
            activity.isReady = ready;
            activity.updateQuickMatch();
            if (activity.isReady) {
               ((MainBinding)activity.binding).quickMatchButton.setOnClickListener(new ClickDispatcher(activity, 9));
            }
            break;
         }
         default: {
            DiamondActivity activity = (DiamondActivity)this.target;
            String url = (String)value;
            int flag = DiamondActivity.DEFAULT_FLAG;
            HtmlActivity.start(activity.self, url);
         }
      }

   }
}
