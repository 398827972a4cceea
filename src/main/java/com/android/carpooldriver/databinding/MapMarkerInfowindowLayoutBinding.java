/*
 * Gives typed access to the views of map_marker_infowindow_layout: seven TextViews under a
 * LinearLayout root, namely tv_btn_1, tv_btn_2, tv_kh_info, tv_qd, tv_ry_price, tv_time and tv_zd.
 * Both inflate overloads produce the tree and pass it to bind, which looks the children up in a
 * fixed order and builds the binding only when all of them exist. Filling the texts and handling
 * clicks is left to whoever holds the binding.
 */
package com.android.carpooldriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.carpooldriver.R;

public final class MapMarkerInfowindowLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBtn1;

  @NonNull
  public final TextView tvBtn2;

  @NonNull
  public final TextView tvKhInfo;

  @NonNull
  public final TextView tvQd;

  @NonNull
  public final TextView tvRyPrice;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvZd;

  private MapMarkerInfowindowLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvBtn1, @NonNull TextView tvBtn2, @NonNull TextView tvKhInfo,
      @NonNull TextView tvQd, @NonNull TextView tvRyPrice, @NonNull TextView tvTime,
      @NonNull TextView tvZd) {
    this.rootView = rootView;
    this.tvBtn1 = tvBtn1;
    this.tvBtn2 = tvBtn2;
    this.tvKhInfo = tvKhInfo;
    this.tvQd = tvQd;
    this.tvRyPrice = tvRyPrice;
    this.tvTime = tvTime;
    this.tvZd = tvZd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapMarkerInfowindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapMarkerInfowindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so bind always starts from the layout
    // root. The addView below attaches it on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.map_marker_infowindow_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapMarkerInfowindowLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The checks run in the order tv_btn_1, tv_btn_2, tv_kh_info, tv_qd, tv_ry_price, tv_time,
      // tv_zd. For example, a tree missing tv_ry_price and tv_zd passes four lookups, breaks with
      // id set to R.id.tv_ry_price, and never checks tv_zd.
      id = R.id.tv_btn_1;
      TextView tvBtn1 = rootView.findViewById(id);
      if (tvBtn1 == null) {
        break missingId;
      }

      id = R.id.tv_btn_2;
      TextView tvBtn2 = rootView.findViewById(id);
      if (tvBtn2 == null) {
        break missingId;
      }

      id = R.id.tv_kh_info;
      TextView tvKhInfo = rootView.findViewById(id);
      if (tvKhInfo == null) {
        break missingId;
      }

      id = R.id.tv_qd;
      TextView tvQd = rootView.findViewById(id);
      if (tvQd == null) {
        break missingId;
      }

      id = R.id.tv_ry_price;
      TextView tvRyPrice = rootView.findViewById(id);
      if (tvRyPrice == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_zd;
      TextView tvZd = rootView.findViewById(id);
      if (tvZd == null) {
        break missingId;
      }

      // Runs only when all seven lookups returned views; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new MapMarkerInfowindowLayoutBinding((LinearLayout) rootView, tvBtn1, tvBtn2, tvKhInfo,
          tvQd, tvRyPrice, tvTime, tvZd);
    }
    // getResourceName returns the full package:type/entry form, so the message shows exactly which
    // id was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
