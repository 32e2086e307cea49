/*
 * Keeps typed references to the views of the activity_result layout. inflate creates a parentless
 * tree and passes it to bind, which looks up six ids in a fixed order, stopping at the first
 * missing one, and only then builds the binding from the root and those views. Since every field
 * is final and each lookup is checked before construction, an existing binding never holds a null
 * view.
 */
package com.free.fastbling.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.free.fastbling.android.R;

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

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates R.layout.activity_result without a parent and binds its views.
   */
  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_result, null, false));
  }

  /**
   * Finds each view by its id; a missing one throws, naming that id.
   */
  @NonNull
  public static ActivityResultBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and reaches the error path with id
    // holding the lookup that failed; with back missing, the message names the back id.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }
      id = R.id.nativeAdContainer;
      CardView nativeAdContainer = rootView.findViewById(id);
      if (nativeAdContainer == null) {
        break missingId;
      }
      id = R.id.resultImageView;
      ImageView resultImageView = rootView.findViewById(id);
      if (resultImageView == null) {
        break missingId;
      }
      id = R.id.server;
      TextView server = rootView.findViewById(id);
      if (server == null) {
        break missingId;
      }
      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }
      id = R.id.toolBar;
      ConstraintLayout toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }
      // Requires the layout's root element to be a ConstraintLayout, or the cast throws
      // ClassCastException.
      return new ActivityResultBinding((ConstraintLayout) rootView, back, nativeAdContainer, resultImageView, server, text, toolBar);
    }
    // getResourceName can itself throw Resources.NotFoundException if the id is not a resource
    // known to these Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
