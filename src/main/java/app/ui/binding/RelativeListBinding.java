package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Unlike the other bindings, the root here is a RelativeLayout while container is a LinearLayout.
 */
public final class RelativeListBinding implements base.BindingBase {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final empty.EmptyStateBinding refresher;

  @NonNull
  public final RecyclerView recycler;

  /**
   * rootView is not retained, so only the three listed views are reachable through this binding.
   */
  public RelativeListBinding(
      @NonNull RelativeLayout rootView,
      @NonNull LinearLayout container,
      @NonNull empty.EmptyStateBinding refresher,
      @NonNull RecyclerView recycler
  ) {
    this.container = container;
    this.refresher = refresher;
    this.recycler = recycler;
  }

}
