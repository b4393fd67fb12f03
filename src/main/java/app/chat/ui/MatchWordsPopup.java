/*
 * Shows a wrap-content popup with a vertical list of words. Tapping one passes the word to
 * mWordSelectListener, if set, and closes the popup.
 */
package app.chat.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.UserCardAdapter;

import com.lannelio.blisslive.R;

import util.ViewFinder;

public final class MatchWordsPopup extends PopupWindow {
    public final UserCardAdapter adapter;
    public WordSelectListener mWordSelectListener;

    public MatchWordsPopup(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_match_words, null, false);
        int rvWordsId = R.id.rv_words;
        RecyclerView rvWords = (RecyclerView) ViewFinder.findChildViewById(rvWordsId, view);
        // The layout must contain rv_words. If it is missing, construction fails with a
        // NullPointerException naming that resource.
        if (rvWords == null) {
            String resourceName = view.getResources().getResourceName(rvWordsId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        setContentView(view);
        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // Focusable and outside-touchable with a transparent background, so a touch outside the
        // popup dismisses it.
        setBackgroundDrawable(new ColorDrawable(0));
        rvWords.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter = new UserCardAdapter(3);
        rvWords.setAdapter(adapter);
        // The lambda's adapter parameter shadows the field, hence this.adapter. Each item is cast
        // to String, so the adapter must hold strings.
        adapter.setOnItemClickListener((adapter, itemView, position) -> {
            if (mWordSelectListener != null) {
                mWordSelectListener.onWordSelected((String) this.adapter.getItem(position));
            }
            // The popup is dismissed even when no listener is set.
            dismiss();
        });
    }

    public interface WordSelectListener {
        void onWordSelected(String word);
    }
}
