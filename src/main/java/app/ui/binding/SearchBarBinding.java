/*
 * Holds a search bar's keyword and city inputs and a submit text under a LinearLayout root, stored
 * as passed and returned by getRoot.
 */
package app.ui.binding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class SearchBarBinding implements ViewBinding {
    public final EditText cityInput;
    public final EditText keywordInput;
    public final LinearLayout rootLayout;
    public final TextView submitText;

    /**
     * Keyword comes before city here, the reverse of the field order.
     */
    public SearchBarBinding(LinearLayout rootLayout, EditText keywordInput, EditText cityInput, TextView submitText) {
        this.rootLayout = rootLayout;
        this.keywordInput = keywordInput;
        this.cityInput = cityInput;
        this.submitText = submitText;
    }

    public LinearLayout getRoot() {
        return rootLayout;
    }
}
