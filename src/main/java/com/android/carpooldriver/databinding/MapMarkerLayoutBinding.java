/*
 * Gives typed access to map_marker_layout: the iv_driver ImageView, a Material ShapeableImageView,
 * and tv_name and tv_value1 TextViews under a LinearLayout root. inflate creates the tree, and
 * bind finds the four children in order and fails on the first one that is absent, so callers
 * never get a partly filled binding. The result only references the views; setting images and text
 * is left to whoever uses it.
 */
package com.android.carpooldriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.carpooldriver.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class MapMarkerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDriver;

  @NonNull
  public final ShapeableImageView sivTx;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvValue1;

  private MapMarkerLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDriver,
      @NonNull ShapeableImageView sivTx, @NonNull TextView tvName, @NonNull TextView tvValue1) {
    this.rootView = rootView;
    this.ivDriver = ivDriver;
    this.sivTx = sivTx;
    this.tvName = tvName;
    this.tvValue1 = tvValue1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapMarkerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapMarkerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for LayoutParams only. The addView below attaches the root on request and
    // needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.map_marker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapMarkerLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.iv_driver;
      ImageView ivDriver = rootView.findViewById(id);
      if (ivDriver == null) {
        break missingId;
      }

      // Assigning the result of findViewById to a ShapeableImageView inserts a cast, so a view
      // with this id of another type throws ClassCastException rather than breaking out.
      id = R.id.siv_tx;
      ShapeableImageView sivTx = rootView.findViewById(id);
      if (sivTx == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // This is the last check. For example, if only tv_value1 is absent, the three earlier views
      // are found and the exception names tv_value1.
      id = R.id.tv_value1;
      TextView tvValue1 = rootView.findViewById(id);
      if (tvValue1 == null) {
        break missingId;
      }

      return new MapMarkerLayoutBinding((LinearLayout) rootView, ivDriver, sivTx, tvName, tvValue1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
