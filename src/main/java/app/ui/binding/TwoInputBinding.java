/*
 * Holds a LinearLayout root and two EditText fields, stored once by the constructor; getRoot
 * returns the root.
 */
package app.ui.binding;

import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class TwoInputBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText messageInput;

  public TwoInputBinding(
      @NonNull LinearLayout rootView,
      @NonNull EditText nameInput,
      @NonNull EditText messageInput
  ) {
    // References are stored as passed; the constructor neither checks for null nor reads the
    // fields' text.
    this.rootView = rootView;
    this.nameInput = nameInput;
    this.messageInput = messageInput;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
