package com.free.fastbling.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds direct references to the views of one inflated main layout, so callers skip repeated
 * lookups. Every field is final and set once.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView nativeAdContainer;

  @NonNull
  public final TextView progressView;

  @NonNull
  public final ImageView rotateView;

  @NonNull
  public final ImageView serverIcon;

  @NonNull
  public final TextView serverName;

  @NonNull
  public final ConstraintLayout toolBar;

  @NonNull
  public final ImageView vpnButton;

  @NonNull
  public final ImageView vpnStateView;

  /**
   * Every argument must be a non-null view from the same inflated layout, with rootView as its
   * top-level container.
   */
  public ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView3,
      @NonNull CardView nativeAdContainer, @NonNull TextView progressView,
      @NonNull ImageView rotateView, @NonNull ImageView serverIcon,
      @NonNull TextView serverName, @NonNull ConstraintLayout toolBar,
      @NonNull ImageView vpnButton, @NonNull ImageView vpnStateView) {
    this.rootView = rootView;
    this.nativeAdContainer = nativeAdContainer;
    this.progressView = progressView;
    this.rotateView = rotateView;
    this.serverIcon = serverIcon;
    this.serverName = serverName;
    this.toolBar = toolBar;
    this.vpnButton = vpnButton;
    this.vpnStateView = vpnStateView;
  }

  /**
   * Returns the outermost ConstraintLayout. This is the view to hand to setContentView, not any
   * child field.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
