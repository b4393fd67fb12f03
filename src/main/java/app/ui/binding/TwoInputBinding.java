package app.ui.binding;

import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * Holds two text inputs. Each is final and set only by the constructor.
 */
public final class TwoInputBinding implements base.BindingBase {

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText messageInput;

  /**
   * rootView is taken but not kept; callers must hold their own reference to it.
   */
  public TwoInputBinding(
      @NonNull LinearLayout rootView,
      @NonNull EditText nameInput,
      @NonNull EditText messageInput
  ) {
    this.nameInput = nameInput;
    this.messageInput = messageInput;
  }


}
