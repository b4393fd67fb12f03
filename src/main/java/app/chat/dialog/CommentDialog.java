/*
 * Rating dialog that shows five tappable stars and two actions. Tapping the star at 0-based
 * position n sets starCount to n+1 and redraws every star through the adapter. The confirm button
 * then opens the app's store listing when more than three stars were chosen, and otherwise just
 * closes. Every close path, including the cancel icon, also finishes the activity held by
 * commentCloseListener when one is set.
 */
package app.chat.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannelio.woochat.agora.activities.NERTCEndActivity;

import app.views.CommentBinding;
import com.lannelio.blisslive.R;
import app.ui.resources.MatchDrawables;
import util.ViewFinder;

public final class CommentDialog extends BaseDialogFragment implements View.OnClickListener {

    public CommentBinding binding;
    /**
     * Number of selected stars, 0 until a star is tapped; star positions below this value draw as
     * pressed.
     */
    public int starCount = 0;
    /**
     * Optional; cast to NERTCEndActivity.CommentCloseHandler, and its owner activity is finished
     * on close.
     */
    public CommentCloseListener commentCloseListener;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        TextView tvSure = (TextView) binding.tvSure;
        if (view == tvSure) {
            // Only 4 or 5 stars lead to the store page; e.g. 3 stars skips straight to finishing
            // and dismissing.
            if (starCount > 3) {
                Context context = getContext();
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
                    intent.setPackage("com.android.vending");
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(intent);
                    } else {
                        Intent intent2 = new Intent("android.intent.action.VIEW");
                        intent2.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
                        if (intent2.resolveActivity(context.getPackageManager()) != null) {
                            context.startActivity(intent2);
                        }
                    }
                } catch (Exception unused) {
                }
                // The store path dismisses before finishing the owner activity; the low-rating
                // path below finishes first, then dismisses.
                dismiss();
                CommentCloseListener closeListener = commentCloseListener;
                if (closeListener != null) {
                    ((NERTCEndActivity.CommentCloseHandler) closeListener).owner.finish();
                    return;
                }
                return;
            }
            CommentCloseListener closeListener2 = this.commentCloseListener;
            if (closeListener2 != null) {
                ((NERTCEndActivity.CommentCloseHandler) closeListener2).owner.finish();
            }
            dismiss();
        } else if (view == (ImageView) this.binding.ivCancel) {
            dismiss();
            CommentCloseListener closeListener3 = this.commentCloseListener;
            if (closeListener3 != null) {
                ((NERTCEndActivity.CommentCloseHandler) closeListener3).owner.finish();
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // 16 is SOFT_INPUT_ADJUST_RESIZE, so the window resizes when the keyboard appears.
        getDialog().getWindow().setSoftInputMode(16);
        View inflate = layoutInflater.inflate(R.layout.dialog_comment_app, viewGroup, false);
        // i always holds the ID being looked up, so a failed lookup falls through to the exception
        // naming that exact resource.
        int i = R.id.iv_cancel;
        View cancelView = (ImageView) ViewFinder.findChildViewById(i, inflate);
        if (cancelView != null) {
            i = R.id.recyclerView;
            RecyclerView recyclerView = ViewFinder.findChildViewById(i, inflate);
            if (recyclerView != null) {
                i = R.id.tv_sure;
                TextView tvSure = ViewFinder.findChildViewById(i, inflate);
                if (tvSure != null) {
                    binding = new CommentBinding((LinearLayout) inflate, cancelView, recyclerView, tvSure);
                    cancelView.setOnClickListener(this);
                    ((TextView) binding.tvSure).setOnClickListener(this);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                    // 0 is RecyclerView.HORIZONTAL, laying the stars out in a row.
                    linearLayoutManager.setOrientation(0);
                    ((RecyclerView) binding.recyclerView).setLayoutManager(linearLayoutManager);
                    StarAdapter starAdapter = new StarAdapter();
                    ((RecyclerView) binding.recyclerView).setAdapter(starAdapter);
                    return (LinearLayout) binding.root;
                }
            }
        }
        // Reached only when one of the three required views is missing from dialog_comment_app.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * Draws a fixed row of five stars whose look depends on the outer starCount.
     */
    public final class StarAdapter extends RecyclerView.Adapter {
        // Outer dialog, reached from StarClickListener.
        final CommentDialog owner = CommentDialog.this;

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new StarViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_dialog_comment_app, viewGroup, false));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            StarViewHolder starViewHolder = (StarViewHolder) viewHolder;
            // Example: starCount 3 shows positions 0–2 pressed and 3–4 normal; each bind attaches
            // a new listener carrying that position.
            starViewHolder.starIcon.setImageResource(i < starCount ? MatchDrawables.star_press : MatchDrawables.star_normal);
            starViewHolder.itemView.setOnClickListener(new StarClickListener(this, i));
        }

        public final class StarViewHolder extends RecyclerView.ViewHolder {
            public ImageView starIcon;

            public StarViewHolder(View view) {
                super(view);
                starIcon = view.findViewById(R.id.iv_star);
            }
        }

        @Override
        public final int getItemCount() {
            // Always five stars, so starCount ranges from 0 to 5.
            return 5;
        }
    }

    public interface CommentCloseListener {
    }
}
