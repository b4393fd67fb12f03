/*
 * Keeps final references to a LinearLayout root, two nested binding objects, a footer LinearLayout
 * and a RecyclerView. All are supplied to the constructor and never reassigned, and getRoot
 * returns the root.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class ListScreenBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final loading.LoadingStateBinding toolbar;

  @NonNull
  public final empty.EmptyStateBinding refresher;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final RecyclerView recycler;

  public ListScreenBinding(
      @NonNull LinearLayout rootView,
      @NonNull loading.LoadingStateBinding toolbar,
      @NonNull empty.EmptyStateBinding refresher,
      @NonNull LinearLayout footer,
      @NonNull RecyclerView recycler
  ) {
    // Arguments are stored as given with no null check, so @NonNull here is enforced only by
    // static analysis, not at run time.
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.refresher = refresher;
    this.footer = footer;
    this.recycler = recycler;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
