package com.free.fastbling.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Exposes only the root and the progress bar of the splash layout.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBarView;

  public ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView3, @NonNull ProgressBar progressBarView) {
    this.rootView = rootView;
    this.progressBarView = progressBarView;
  }

  /**
   * Always returns rootView.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
