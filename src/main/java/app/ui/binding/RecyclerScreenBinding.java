/*
 * Same shape as ListScreenBinding without the footer: the constructor stores a LinearLayout root,
 * two nested binding objects and a RecyclerView in final fields, and getRoot returns that root.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerScreenBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final loading.LoadingStateBinding toolbar;

  @NonNull
  public final empty.EmptyStateBinding refresher;

  @NonNull
  public final RecyclerView recycler;

  /**
   * The arguments become the fields in the same order.
   */
  public RecyclerScreenBinding(
      @NonNull LinearLayout rootView,
      @NonNull loading.LoadingStateBinding toolbar,
      @NonNull empty.EmptyStateBinding refresher,
      @NonNull RecyclerView recycler
  ) {
    // Nothing here checks for null, so a null argument surfaces only later, when a caller uses
    // that field.
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.refresher = refresher;
    this.recycler = recycler;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
