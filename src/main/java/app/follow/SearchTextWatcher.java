/*
 * Sends each edit of the search box to the fragment's UserFilter, so the shown list narrows as the
 * user types. Only onTextChanged acts; the other two TextWatcher callbacks do nothing.
 */
package app.follow;

import android.text.Editable;
import android.text.TextWatcher;

public final class SearchTextWatcher implements TextWatcher {
    public final FollowFragment fragment;

    public SearchTextWatcher(FollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.getFilter().filter(s);
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
