package com.lannelio.woochat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lannelio.blisslive.R;
import util.ViewFinder;

/**
 * Views of a text bubble: the text and, below a divider, its translation with a progress and a
 * retry button.
 */
public final class TextItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout bubble;
    public final TextView messageText;
    public final LinearLayout translateContainer;
    public final View divider;
    public final TextView translatedText;
    public final ProgressBar translatingProgress;
    public final TextView retryButton;

    public TextItemBinding(LinearLayout rootView, LinearLayout bubble, TextView messageText, LinearLayout translateContainer,
            View divider, TextView translatedText, ProgressBar translatingProgress, TextView retryButton) {
        this.rootView = rootView;
        this.bubble = bubble;
        this.messageText = messageText;
        this.translateContainer = translateContainer;
        this.divider = divider;
        this.translatedText = translatedText;
        this.translatingProgress = translatingProgress;
        this.retryButton = retryButton;
    }

    public static TextItemBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.woo_im_msg_item_text, null, false);
        int id = R.id.message_text;
        TextView messageText = ViewFinder.findChildViewById(id, view);
        if (messageText != null) {
            id = R.id.translate_container;
            LinearLayout translateContainer = ViewFinder.findChildViewById(id, view);
            if (translateContainer != null) {
                id = R.id.divider;
                View divider = ViewFinder.findChildViewById(id, view);
                if (divider != null) {
                    id = R.id.translated_text;
                    TextView translatedText = ViewFinder.findChildViewById(id, view);
                    if (translatedText != null) {
                        id = R.id.translating_progress;
                        ProgressBar translatingProgress = ViewFinder.findChildViewById(id, view);
                        if (translatingProgress != null) {
                            id = R.id.retry_button;
                            TextView retryButton = ViewFinder.findChildViewById(id, view);
                            if (retryButton != null) {
                                LinearLayout root = (LinearLayout) view;
                                return new TextItemBinding(root, root, messageText, translateContainer, divider,
                                        translatedText, translatingProgress, retryButton);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
