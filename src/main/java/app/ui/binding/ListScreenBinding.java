package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of one list screen. Every field is assigned once in the constructor and never
 * reassigned. The field names do not follow the types they hold, so go by the declared type.
 */
public final class ListScreenBinding implements base.BindingBase {
  @NonNull
  public final common.LoadingStateBinding toolbar;

  @NonNull
  public final empty.EmptyStateBinding refresher;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final RecyclerView recycler;

  /**
   * rootView is accepted but not stored, so this binding exposes no root view.
   */
  public ListScreenBinding(
      @NonNull LinearLayout rootView,
      @NonNull common.LoadingStateBinding toolbar,
      @NonNull empty.EmptyStateBinding refresher,
      @NonNull LinearLayout footer,
      @NonNull RecyclerView recycler
  ) {
    this.toolbar = toolbar;
    this.refresher = refresher;
    this.footer = footer;
    this.recycler = recycler;
  }
}
