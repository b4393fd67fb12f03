package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Same views as ListScreenBinding except the footer. Each field is final and assigned only here.
 */
public final class RecyclerScreenBinding implements base.BindingBase {
  @NonNull
  public final common.LoadingStateBinding toolbar;

  @NonNull
  public final empty.EmptyStateBinding refresher;

  @NonNull
  public final RecyclerView recycler;

  /**
   * rootView is not stored. The other arguments become the public fields in the same order.
   */
  public RecyclerScreenBinding(
      @NonNull LinearLayout rootView,
      @NonNull common.LoadingStateBinding toolbar,
      @NonNull empty.EmptyStateBinding refresher,
      @NonNull RecyclerView recycler
  ) {
    this.toolbar = toolbar;
    this.refresher = refresher;
    this.recycler = recycler;
  }


}
