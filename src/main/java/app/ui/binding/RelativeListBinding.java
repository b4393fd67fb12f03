/*
 * Unlike the other bindings here, the root is a RelativeLayout, and getRoot returns that type. The
 * constructor stores it with a LinearLayout, a nested binding and a RecyclerView in final fields.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class RelativeListBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final empty.EmptyStateBinding refresher;

  @NonNull
  public final RecyclerView recycler;

  public RelativeListBinding(
      @NonNull RelativeLayout rootView,
      @NonNull LinearLayout container,
      @NonNull empty.EmptyStateBinding refresher,
      @NonNull RecyclerView recycler
  ) {
    // Stored without null checks; the @NonNull marks only inform static analysis.
    this.rootView = rootView;
    this.container = container;
    this.refresher = refresher;
    this.recycler = recycler;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
