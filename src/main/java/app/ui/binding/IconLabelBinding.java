/*
 * Holds a LinearLayout root with one ImageView and one TextView, each stored once by the
 * constructor; getRoot hands back the root as the ViewBinding interface requires.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class IconLabelBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  public IconLabelBinding(
      @NonNull LinearLayout rootView,
      @NonNull ImageView icon,
      @NonNull TextView label
  ) {
    // No null checks run here; @NonNull only guides static analysis.
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
