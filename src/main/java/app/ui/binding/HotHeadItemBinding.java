/*
 * Wraps a small item layout whose root may be a LinearLayout or a RelativeLayout. The root is
 * stored as a plain ViewGroup, together with a head view, a say view, an extra view, a name text
 * and a viewType tag set by whichever constructor was used. bind requires three children by ID and
 * throws on the first one missing, while VideoRoomBinding builds one directly around its report
 * panel. The two typed root getters only cast, so each works only when the root really has that
 * type.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannelio.blisslive.R;

import androidx.viewbinding.ViewBinding;
import util.ViewFinder;

public final class HotHeadItemBinding implements ViewBinding {
    public final View extraView;
    public final TextView nameText;
    public final ViewGroup rootLayout;
    public final View sayView;
    public final View headView;
    /**
     * Set by the creator: bind passes 1, VideoRoomBinding passes 3, and the five-argument
     * constructor always uses 4.
     */
    public final int viewType;

    public HotHeadItemBinding(ViewGroup rootLayout, ImageView headView, View sayView, View extraView, TextView nameText, int viewType) {
        this.viewType = viewType;
        this.rootLayout = rootLayout;
        this.headView = headView;
        this.sayView = sayView;
        this.extraView = extraView;
        this.nameText = nameText;
    }

    /**
     * Looks up the head image, then the say image, then the name text. The first one missing
     * decides which ID the exception names: for example, a present head image with no iv_hot_say
     * reports iv_hot_say. view must be a LinearLayout because it is cast and stored.
     */
    public static HotHeadItemBinding bind(View view) {
        int id;
        ImageView headImage = (ImageView) ViewFinder.findView((int) R.id.iv_hot_head_head, view);
        if (headImage != null) {
            ImageView sayImage = (ImageView) ViewFinder.findView((int) R.id.iv_hot_say, view);
            if (sayImage != null) {
                LinearLayout linearLayout = (LinearLayout) view;
                TextView textView = (TextView) ViewFinder.findView((int) R.id.tv_hot_head_name, view);
                if (textView != null) {
                    // Overload resolution picks the ViewGroup constructor here, so extraView is
                    // the root layout itself and viewType is 1.
                    return new HotHeadItemBinding(linearLayout, headImage, sayImage, linearLayout, textView, 1);
                }
                id = R.id.tv_hot_head_name;
            } else {
                id = R.id.iv_hot_say;
            }
        } else {
            id = R.id.iv_hot_head_head;
        }
        // getResourceName turns the numeric ID back into its package:type/name form, so the
        // message names the view that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * The root must be a LinearLayout or this cast throws ClassCastException; viewType does not
     * change the result.
     */
    public final LinearLayout getLinearRoot() {
        switch (this.viewType){
            case 5:
                return (LinearLayout) this.rootLayout;
            default:
                return (LinearLayout)this.rootLayout;
        }
    }
    /**
     * Calling this on a binding made by bind, whose root is a LinearLayout, throws
     * ClassCastException.
     */
    public final RelativeLayout getRelativeRoot() {
        switch (this.viewType){
            case 3:
                return (RelativeLayout) this.rootLayout;
            default:
                return (RelativeLayout)this.rootLayout;
        }
    }
    /**
     * Unlike the ViewGroup constructor, this one takes nameText before extraView, and both must be
     * TextViews.
     */
    public HotHeadItemBinding(LinearLayout rootLayout, View headView, View sayView, TextView nameText, TextView extraView, int viewType) {
        this.viewType = viewType;
        this.rootLayout = rootLayout;
        this.headView = headView;
        this.sayView = sayView;
        this.nameText = nameText;
        this.extraView=extraView;
    }
    /**
     * Always tags viewType 4. The three extra texts go to extraView, headView and sayView in that
     * order, so iv1 becomes extraView, not headView.
     */
    public HotHeadItemBinding(RelativeLayout layout, TextView nameText, TextView iv1, TextView iv2, TextView iv3) {
        this.viewType = 4;
        this.rootLayout = layout;
        this.nameText = nameText;
        this.extraView=iv1;
        this.headView=iv2;
        this.sayView=iv3;
    }

    public ViewGroup getRoot() {
        return rootLayout;
    }
}
