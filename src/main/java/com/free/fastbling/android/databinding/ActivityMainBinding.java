/*
 * Keeps typed references to the views of the activity_main layout so a screen can use them without
 * repeated lookups. inflate builds a fresh tree with no parent and passes it to bind, which also
 * accepts a tree inflated elsewhere. bind looks up nine ids in a fixed order and stops at the
 * first one absent, so the exception it throws names only that id. Only when every lookup succeeds
 * does it call the constructor, which stores the root and the found views in final fields.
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

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Same object as the view handed to bind, narrowed to ConstraintLayout; getRoot returns it as a
   * plain View.
   */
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

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates R.layout.activity_main without a parent and binds its views.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no LayoutParams from the root element's layout
    // attributes, so whoever attaches the root supplies its own.
    return bind(inflater.inflate(R.layout.activity_main, null, false));
  }

  /**
   * Finds each view by its id; a missing one throws, naming that id.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the id that failed;
    // falling through to the return means all nine were found.
    missingId: {
      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }
      id = R.id.nativeAdContainer;
      CardView nativeAdContainer = rootView.findViewById(id);
      if (nativeAdContainer == null) {
        break missingId;
      }
      id = R.id.progressView;
      TextView progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }
      id = R.id.rotateView;
      ImageView rotateView = rootView.findViewById(id);
      if (rotateView == null) {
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
      id = R.id.toolBar;
      ConstraintLayout toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }
      id = R.id.vpnButton;
      ImageView vpnButton = rootView.findViewById(id);
      if (vpnButton == null) {
        break missingId;
      }
      id = R.id.vpnStateView;
      ImageView vpnStateView = rootView.findViewById(id);
      if (vpnStateView == null) {
        break missingId;
      }
      // The cast assumes the layout's root element is a ConstraintLayout; another root type throws
      // ClassCastException here, after every id was found.
      return new ActivityMainBinding((ConstraintLayout) rootView, imageView3, nativeAdContainer, progressView, rotateView, serverIcon, serverName, toolBar, vpnButton, vpnStateView);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
