/*
 * Binds the yylx_item_layout row, keeping typed references to its two text views tvQd and tvZd.
 * Both inflate overloads pass the inflated root to bind, which finds each view by ID. A missing
 * view raises an exception naming it rather than returning a partly filled binding.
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

public final class YylxItemLayoutBinding implements ViewBinding {
  /**
   * Root of the row, returned by getRoot and cast to LinearLayout in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvQd;

  @NonNull
  public final TextView tvZd;

  private YylxItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvQd,
      @NonNull TextView tvZd) {
    this.rootView = rootView;
    this.tvQd = tvQd;
    this.tvZd = tvZd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YylxItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YylxItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps one path into bind; the addView below performs attachment
    // only when asked.
    View root = inflater.inflate(R.layout.yylx_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YylxItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run tvQd then tvZd, each storing its ID in id first; if tvQd is absent, tvZd is
    // never searched and id names tv_qd.
    missingId: {
      id = R.id.tv_qd;
      TextView tvQd = rootView.findViewById(id);
      if (tvQd == null) {
        break missingId;
      }

      id = R.id.tv_zd;
      TextView tvZd = rootView.findViewById(id);
      if (tvZd == null) {
        break missingId;
      }

      // The cast means a root that is not a LinearLayout fails here with a ClassCastException.
      return new YylxItemLayoutBinding((LinearLayout) rootView, tvQd, tvZd);
    }
    // Turns the stored ID into its resource name so the exception identifies which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
