package com.free.fastbling.android.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the back button, list and toolbar of one inflated screen. All references are final and
 * fixed at construction.
 */
public final class ActivityServersBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout toolBar;

  public ActivityServersBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout toolBar) {
    this.rootView = rootView;
    this.back = back;
    this.recyclerView = recyclerView;
    this.toolBar = toolBar;
  }

  /**
   * Returns the top-level ConstraintLayout that contains the other three views.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
