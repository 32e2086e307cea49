/*
 * Keeps typed references to the three child views of the activity_servers layout, one of them a
 * RecyclerView. bind finds the back, recyclerView and toolBar ids in that order, throws naming the
 * first one absent, and otherwise wraps them with the root; inflate inflates the layout with no
 * parent and calls bind.
 */
package com.free.fastbling.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.free.fastbling.android.R;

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

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates R.layout.activity_servers without a parent and binds its views.
   */
  @NonNull
  public static ActivityServersBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_servers, null, false));
  }

  /**
   * Finds each view by its id; a missing one throws, naming that id.
   */
  @NonNull
  public static ActivityServersBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early means a lookup returned null; id still holds the failed id for the
    // message below.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.toolBar;
      ConstraintLayout toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }
      // Reached only when all three lookups succeeded; the root must be a ConstraintLayout for
      // this cast to pass.
      return new ActivityServersBinding((ConstraintLayout) rootView, back, recyclerView, toolBar);
    }
    // The resource name, not the raw integer, goes into the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
