/*
 * Binds a video room layout. bind walks the tree, looking up every required child in a fixed
 * order: images first, then the verify layout, then the report panel and its four children, then
 * seven texts and the player. It stops at the first missing ID with a NullPointerException that
 * names it, so the reported ID is always the earliest missing one in that order. The report panel
 * is wrapped in a HotHeadItemBinding, and the finished object stores every view in public final
 * fields, with getRoot returning the view passed to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannelio.blisslive.R;
import com.lannelio.wooui.views.videoplayer.WooVideoPlayer;

import androidx.viewbinding.ViewBinding;
import util.ViewFinder;

public final class VideoRoomBinding implements ViewBinding {
    /**
     * Held as a plain View; bind passes in the same object it was given.
     */
    public final View rootView;
    public final ImageView chatImage;
    public final TextView countryText;
    public final TextView distanceText;
    public final TextView genderText;
    public final TextView heightText;
    public final ImageView handImage;
    public final ImageView headImage;
    public final TextView infoText;
    /**
     * Not a layout despite the name: it is a HotHeadItemBinding that wraps the report panel and
     * its four children, tagged viewType 3.
     */
    public final HotHeadItemBinding reportLayout;
    public final ImageView phoneVerifyImage;
    public final ImageView levelImage;
    public final ImageView moreImage;
    public final TextView nicknameText;
    public final TextView onlineText;
    public final LinearLayout humanVerifyLayout;
    public final WooVideoPlayer videoPlayer;
    public final ImageView videoCallImage;

    /**
     * The root, then seventeen views ordered images first, then the verify layout, the report
     * holder, the texts and the player; keep this order in sync with bind.
     */
    public VideoRoomBinding(View rootView, ImageView chatImage, ImageView handImage, ImageView headImage, ImageView levelImage, ImageView moreImage, ImageView phoneVerifyImage, ImageView videoCallImage, LinearLayout humanVerifyLayout, HotHeadItemBinding reportLayout, TextView countryText, TextView distanceText, TextView genderText, TextView heightText, TextView infoText, TextView nicknameText, TextView onlineText, WooVideoPlayer videoPlayer) {
        // Each argument is stored unchanged and the constructor does no null checks, so only bind
        // guarantees that every field is non-null.
        this.rootView = rootView;
        this.chatImage = chatImage;
        this.handImage = handImage;
        this.headImage = headImage;
        this.levelImage = levelImage;
        this.moreImage = moreImage;
        this.phoneVerifyImage = phoneVerifyImage;
        this.videoCallImage = videoCallImage;
        this.humanVerifyLayout = humanVerifyLayout;
        this.reportLayout = reportLayout;
        this.countryText = countryText;
        this.distanceText = distanceText;
        this.genderText = genderText;
        this.heightText = heightText;
        this.infoText = infoText;
        this.nicknameText = nicknameText;
        this.onlineText = onlineText;
        this.videoPlayer = videoPlayer;
    }

    /**
     * Each nested if gates the next lookup, and each else path throws at its own level. So the
     * throw directly after a closing brace belongs to the lookup that opened that block.
     */
    public static VideoRoomBinding bind(View view) {
        // A null return from ViewFinder.findView is treated as the view being absent, which sends
        // control to that level's throw.
        ImageView chatImage = (ImageView) ViewFinder.findView((int) R.id.iv_chat, view);
        if (chatImage != null) {
            ImageView handImage = (ImageView) ViewFinder.findView((int) R.id.iv_hand, view);
            if (handImage != null) {
                ImageView headImage = (ImageView) ViewFinder.findView((int) R.id.iv_head, view);
                if (headImage != null) {
                    ImageView levelImage = (ImageView) ViewFinder.findView((int) R.id.iv_level, view);
                    if (levelImage != null) {
                        ImageView moreImage = (ImageView) ViewFinder.findView((int) R.id.iv_more, view);
                        if (moreImage != null) {
                            // iv_phone must be present for binding to continue, just like the
                            // other images.
                            if ((ImageView) ViewFinder.findView((int) R.id.iv_phone, view) != null) {
                                // Its failure path reports iv_phoneVerify, which is separate from
                                // the iv_phone message.
                                ImageView phoneVerifyImage = (ImageView) ViewFinder.findView((int) R.id.iv_phoneVerify, view);
                                if (phoneVerifyImage != null) {
                                    ImageView videoCallImage = (ImageView) ViewFinder.findView((int) R.id.iv_video_call, view);
                                    if (videoCallImage != null) {
                                        // The verify container is cast to LinearLayout, so a
                                        // different layout type under ll_humanVerify throws
                                        // ClassCastException instead of the missing-view error.
                                        LinearLayout humanVerifyLayout = (LinearLayout) ViewFinder.findView((int) R.id.ll_humanVerify, view);
                                        if (humanVerifyLayout != null) {
                                            // Kept as a plain View at first; it is searched for
                                            // the four report children and only cast to
                                            // RelativeLayout when the HotHeadItemBinding is built.
                                            View reportView = ViewFinder.findView((int) R.id.rl_report, view);
                                            if (reportView != null) {
                                                // Report children are searched within reportView,
                                                // not the whole tree, so an iv_block outside
                                                // rl_report does not satisfy this check.
                                                ImageView block = (ImageView) ViewFinder.findView((int) R.id.iv_block, reportView);
                                                if (block != null) {
                                                    ImageView iv_no_interested = (ImageView) ViewFinder.findView((int) R.id.iv_no_interested, reportView);
                                                    if (iv_no_interested != null) {
                                                        ImageView iv_report = (ImageView) ViewFinder.findView((int) R.id.iv_report, reportView);
                                                        if (iv_report != null) {
                                                            TextView tv_select = (TextView) ViewFinder.findView((int) R.id.tv_select, reportView);
                                                            if (tv_select != null) {
                                                                // Overload resolution selects HotHeadItemBinding's
                                                                // ViewGroup constructor. iv_block becomes headView,
                                                                // iv_no_interested becomes sayView, iv_report
                                                                // becomes extraView and tv_select becomes nameText,
                                                                // tagged viewType 3. The cast throws
                                                                // ClassCastException if rl_report is another layout
                                                                // type, and the new binding is discarded if any
                                                                // later lookup fails.
                                                                HotHeadItemBinding reportLayout = new HotHeadItemBinding((RelativeLayout) reportView, block,iv_no_interested,iv_report, tv_select, 3);
                                                                // Texts are looked up against the full tree again,
                                                                // after the report panel is complete.
                                                                TextView countryText = (TextView) ViewFinder.findView((int) R.id.tv_country, view);
                                                                if (countryText != null) {
                                                                    TextView distanceText = (TextView) ViewFinder.findView((int) R.id.tv_distance, view);
                                                                    if (distanceText != null) {
                                                                        TextView genderText = (TextView) ViewFinder.findView((int) R.id.tv_gender, view);
                                                                        if (genderText != null) {
                                                                            TextView heightText = (TextView) ViewFinder.findView((int) R.id.tv_height, view);
                                                                            if (heightText != null) {
                                                                                TextView infoText = (TextView) ViewFinder.findView((int) R.id.tv_info, view);
                                                                                if (infoText != null) {
                                                                                    TextView nicknameText = (TextView) ViewFinder.findView((int) R.id.tv_nickname, view);
                                                                                    if (nicknameText != null) {
                                                                                        TextView onlineText = (TextView) ViewFinder.findView((int) R.id.tv_online, view);
                                                                                        if (onlineText != null) {
                                                                                            // The player is the last required view, so its
                                                                                            // absence is reported only once every other check
                                                                                            // has passed.
                                                                                            WooVideoPlayer wooVideoPlayer = (WooVideoPlayer) ViewFinder.findView((int) R.id.wvp_player, view);
                                                                                            if (wooVideoPlayer != null) {
                                                                                                // the root view is expected to be a FrameLayout
                                                                                                FrameLayout rootLayout = (FrameLayout) view;
                                                                                                // The arguments follow the constructor's order
                                                                                                // exactly. The seven TextViews share one type, so
                                                                                                // swapping two, such as countryText and
                                                                                                // distanceText, would compile and bind the wrong
                                                                                                // views.
                                                                                                return new VideoRoomBinding(view, chatImage, handImage, headImage, levelImage, moreImage, phoneVerifyImage, videoCallImage, humanVerifyLayout, reportLayout, countryText, distanceText, genderText, heightText, infoText, nicknameText, onlineText, wooVideoPlayer);
                                                                                            }
                                                                                            // Thrown only when every earlier lookup succeeded
                                                                                            // and wvp_player is absent. The message is the fixed
                                                                                            // prefix plus the name from getResourceName, ending
                                                                                            // in id/wvp_player.
                                                                                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.wvp_player)));
                                                                                        }
                                                                                        // Reached when tv_nickname was found but tv_online
                                                                                        // was not; the player lookup never runs.
                                                                                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_online)));
                                                                                    }
                                                                                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_nickname)));
                                                                                }
                                                                                // Reached after all images, the verify layout, the
                                                                                // report panel and the first four texts were found.
                                                                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_info)));
                                                                            }
                                                                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_height)));
                                                                        }
                                                                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_gender)));
                                                                    }
                                                                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_distance)));
                                                                }
                                                                // The first text failure point; the report binding
                                                                // built just above is dropped along with the rest.
                                                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_country)));
                                                            }
                                                            // Report-child failures get the name through
                                                            // reportView's resources instead of the root's; the
                                                            // message format is the same.
                                                            throw new NullPointerException("Missing required view with ID: ".concat(reportView.getResources().getResourceName(R.id.tv_select)));
                                                        }
                                                        throw new NullPointerException("Missing required view with ID: ".concat(reportView.getResources().getResourceName(R.id.iv_report)));
                                                    }
                                                    throw new NullPointerException("Missing required view with ID: ".concat(reportView.getResources().getResourceName(R.id.iv_no_interested)));
                                                }
                                                // iv_block is the first report child checked, so a
                                                // report panel missing all four children reports
                                                // iv_block.
                                                throw new NullPointerException("Missing required view with ID: ".concat(reportView.getResources().getResourceName(R.id.iv_block)));
                                            }
                                            // A missing rl_report stops binding before any report
                                            // child or text is looked up.
                                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.rl_report)));
                                        }
                                        // Reached when every image is present but ll_humanVerify
                                        // is not.
                                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ll_humanVerify)));
                                    }
                                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iv_video_call)));
                                }
                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iv_phoneVerify)));
                            }
                            // iv_phone's failure message; binding stops here before iv_phoneVerify
                            // is checked.
                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iv_phone)));
                        }
                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iv_more)));
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iv_level)));
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iv_head)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iv_hand)));
        }
        // Outermost failure: iv_chat is checked first, so a view that holds none of these IDs
        // reports iv_chat.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iv_chat)));
    }

    /**
     * Returns the same object that was passed to bind, typed as View.
     */
    public View getRoot() {
        return rootView;
    }
}
