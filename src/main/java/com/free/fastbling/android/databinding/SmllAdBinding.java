/*
 * Holds typed references to the views of a small native ad layout, which has no media view. bind
 * finds the five children of the root by id in a fixed order and builds the binding only once all
 * of them are found, while getRoot returns the root that was passed in.
 */
package com.free.fastbling.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.free.fastbling.android.R;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * View references for one inflated small native ad layout; coverView lies over the others.
 */
public final class SmllAdBinding implements ViewBinding {
  @NonNull
  public final NativeAdView rootView;

  @NonNull
  public final TextView bodyView;

  @NonNull
  public final TextView callToActionView;

  @NonNull
  public final View coverView;

  @NonNull
  public final TextView headlineView;

  @NonNull
  public final ImageView iconView;

  public SmllAdBinding(@NonNull NativeAdView rootView,
      @NonNull TextView bodyView,
      @NonNull TextView callToActionView,
      @NonNull View coverView,
      @NonNull TextView headlineView,
      @NonNull ImageView iconView) {
    this.rootView = rootView;
    this.bodyView = bodyView;
    this.callToActionView = callToActionView;
    this.coverView = coverView;
    this.headlineView = headlineView;
    this.iconView = iconView;
  }

  /**
   * Returns the NativeAdView that holds the ad's views.
   */
  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  /**
   * Finds each view by its id; a missing one throws, naming that id.
   */
  @NonNull
  public static SmllAdBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labelled block carrying the id that failed, so the message
    // after the block names the first missing view, not the last one tried.
    missingId: {
      id = R.id.bodyView;
      TextView bodyView = rootView.findViewById(id);
      if (bodyView == null) {
        break missingId;
      }
      id = R.id.callToActionView;
      TextView callToActionView = rootView.findViewById(id);
      if (callToActionView == null) {
        break missingId;
      }
      id = R.id.coverView;
      View coverView = rootView.findViewById(id);
      if (coverView == null) {
        break missingId;
      }
      id = R.id.headlineView;
      TextView headlineView = rootView.findViewById(id);
      if (headlineView == null) {
        break missingId;
      }
      id = R.id.iconView;
      ImageView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }
      // The unchecked cast means a root of any other view type fails here with ClassCastException,
      // after all the lookups have succeeded.
      return new SmllAdBinding((NativeAdView) rootView, bodyView, callToActionView, coverView, headlineView, iconView);
    }
    // The id's full resource name goes into the message. An id with no resource would make
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
