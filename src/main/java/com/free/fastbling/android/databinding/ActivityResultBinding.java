package com.free.fastbling.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Final references to the views of one inflated result layout. Each is assigned exactly once in
 * the constructor and never changes.
 */
public final class ActivityResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final CardView nativeAdContainer;

  @NonNull
  public final ImageView resultImageView;

  @NonNull
  public final TextView server;

  @NonNull
  public final TextView text;

  @NonNull
  public final ConstraintLayout toolBar;

  /**
   * Arguments must be non-null views from the same inflated layout, and rootView must be its
   * top-level container.
   */
  public ActivityResultBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull CardView nativeAdContainer, @NonNull ImageView resultImageView,
      @NonNull TextView server, @NonNull TextView text, @NonNull ConstraintLayout toolBar) {
    this.rootView = rootView;
    this.back = back;
    this.nativeAdContainer = nativeAdContainer;
    this.resultImageView = resultImageView;
    this.server = server;
    this.text = text;
    this.toolBar = toolBar;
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
