/*
 * Keeps typed references to a layout holding markImageView, serverIcon and serverName under a
 * ConstraintLayout root. Unlike the other bindings it has no inflate method, so the caller
 * inflates the layout and passes its root to bind, which looks up the three ids in order and
 * throws naming the first one missing.
 */
package com.free.fastbling.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.free.fastbling.android.R;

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

  /**
   * Finds each view by its id; a missing one throws, naming that id.
   */
  @NonNull
  public static ItemServersBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out here with id holding the failed id, so the error names exactly
    // that view.
    missingId: {
      id = R.id.markImageView;
      ImageView markImageView = rootView.findViewById(id);
      if (markImageView == null) {
        break missingId;
      }
      id = R.id.serverIcon;
      ImageView serverIcon = rootView.findViewById(id);
      if (serverIcon == null) {
        break missingId;
      }
      id = R.id.serverName;
      TextView serverName = rootView.findViewById(id);
      if (serverName == null) {
        break missingId;
      }
      // The root passed in must itself be a ConstraintLayout, not a parent of it, or the cast
      // throws.
      return new ItemServersBinding((ConstraintLayout) rootView, markImageView, serverIcon, serverName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
