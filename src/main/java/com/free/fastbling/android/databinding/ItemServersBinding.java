package com.free.fastbling.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View references for one server row layout. The three child views are fixed at construction, and
 * getRoot returns their container.
 */
public final class ItemServersBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView markImageView;

  @NonNull
  public final ImageView serverIcon;

  @NonNull
  public final TextView serverName;

  public ItemServersBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView markImageView,
      @NonNull ImageView serverIcon, @NonNull TextView serverName) {
    this.rootView = rootView;
    this.markImageView = markImageView;
    this.serverIcon = serverIcon;
    this.serverName = serverName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
