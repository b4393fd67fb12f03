/*
 * Collects an ImageView, a nested binding, a MaterialHeader, a RecyclerView and a
 * SmartRefreshLayout under one LinearLayout root. All are set once in the constructor, and getRoot
 * returns that root.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshScreenBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final loading.LoadingStateBinding titleBar;

  @NonNull
  public final MaterialHeader headerView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public RefreshScreenBinding(
      @NonNull LinearLayout rootView,
      @NonNull ImageView avatar,
      @NonNull loading.LoadingStateBinding titleBar,
      @NonNull MaterialHeader headerView,
      @NonNull RecyclerView recycler,
      @NonNull SmartRefreshLayout refreshLayout
  ) {
    // Six references are stored with no validation. The fields are final, so a binding instance
    // keeps these exact views for its whole life.
    this.rootView = rootView;
    this.avatar = avatar;
    this.titleBar = titleBar;
    this.headerView = headerView;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
