package com.common.module.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for layout_recycler_emptyview, the empty view of a CustomRecyclerView. The root itself
 * is llEmptyViewMain; its children tvEmptyView, ivEmptyView and pbEmptyView are filled by
 * CustomRecyclerView.
 */
public final class LayoutRecyclerEmptyviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final LinearLayout llEmptyViewMain;

  /**
   * Private, so instances come only from bind.
   */
  private LayoutRecyclerEmptyviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llEmptyViewMain) {
    this.rootView = rootView;
    this.llEmptyViewMain = llEmptyViewMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a LinearLayout, otherwise a ClassCastException is thrown. No child is
   * checked, so any LinearLayout binds.
   */
  @NonNull
  public static LayoutRecyclerEmptyviewBinding bind(@NonNull View rootView) {
    // The layout has no required child; the root itself is the only view exposed.
    return new LayoutRecyclerEmptyviewBinding((LinearLayout) rootView, (LinearLayout) rootView);
  }
}
