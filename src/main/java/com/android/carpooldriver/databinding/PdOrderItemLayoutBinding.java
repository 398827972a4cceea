/*
 * Holds direct references to the seven text views of the pd_order_item_layout row, including
 * tvJjOrder and tvLjOrder, so a row can be filled without repeated lookups. Both inflate overloads
 * parse the layout and hand the root to bind. bind finds each child by ID and builds the instance,
 * and it also works on a view inflated elsewhere. An instance exists only when all seven views
 * were found, so none of its fields is null.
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

public final class PdOrderItemLayoutBinding implements ViewBinding {
  /**
   * The row's root view, cast to LinearLayout in bind and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvJjOrder;

  @NonNull
  public final TextView tvKhInfo;

  @NonNull
  public final TextView tvLjOrder;

  @NonNull
  public final TextView tvQd;

  @NonNull
  public final TextView tvRyPrice;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvZd;

  private PdOrderItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvJjOrder,
      @NonNull TextView tvKhInfo, @NonNull TextView tvLjOrder, @NonNull TextView tvQd,
      @NonNull TextView tvRyPrice, @NonNull TextView tvTime, @NonNull TextView tvZd) {
    this.rootView = rootView;
    this.tvJjOrder = tvJjOrder;
    this.tvKhInfo = tvKhInfo;
    this.tvLjOrder = tvLjOrder;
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
  public static PdOrderItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdOrderItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attachment happens through the addView
    // below, so bind always receives the detached root.
    View root = inflater.inflate(R.layout.pd_order_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdOrderItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so when the break leaves the block at the first missing view,
    // id still holds that view's ID for the message; later lookups are skipped.
    missingId: {
      id = R.id.tv_jj_order;
      TextView tvJjOrder = rootView.findViewById(id);
      if (tvJjOrder == null) {
        break missingId;
      }

      id = R.id.tv_kh_info;
      TextView tvKhInfo = rootView.findViewById(id);
      if (tvKhInfo == null) {
        break missingId;
      }

      id = R.id.tv_lj_order;
      TextView tvLjOrder = rootView.findViewById(id);
      if (tvLjOrder == null) {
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

      // Fails with a ClassCastException instead if the given root is not a LinearLayout.
      return new PdOrderItemLayoutBinding((LinearLayout) rootView, tvJjOrder, tvKhInfo, tvLjOrder,
          tvQd, tvRyPrice, tvTime, tvZd);
    }
    // Converts the failing ID to its resource name, e.g. one ending in id/tv_lj_order, so the
    // exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
