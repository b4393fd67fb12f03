/*
 * Stores direct references to the phone, code and password EditTexts, with the LinearLayout root
 * returned by getRoot.
 */
package app.ui.binding;

import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the three login inputs.
 */
public final class LoginInputBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final EditText codeInput;
    public final EditText passwordInput;
    public final EditText phoneInput;

    /**
     * The argument order is phone, code, password, which differs from the alphabetical field
     * order.
     */
    public LoginInputBinding(LinearLayout layout, EditText phoneInput, EditText codeInput, EditText passwordInput) {
        this.rootView = layout;
        this.phoneInput = phoneInput;
        this.codeInput = codeInput;
        this.passwordInput = passwordInput;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
