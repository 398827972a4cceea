/*
 * Holds direct references to the seven text views of the my_order_item_layout row, so callers can
 * fill a row without repeated view lookups. Both inflate overloads parse the layout and pass the
 * root to bind. bind looks up each child by ID and builds the instance, and it can also be given a
 * view that was inflated elsewhere. An instance is created only when every required view is found,
 * so the public fields are never null once it exists.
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

public final class MyOrderItemLayoutBinding implements ViewBinding {
  /**
   * The layout's root, cast to LinearLayout in bind; getRoot returns it so the caller can attach
   * or display the row.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDeleteOrder;

  @NonNull
  public final TextView tvKhInfo;

  @NonNull
  public final TextView tvOrderState;

  @NonNull
  public final TextView tvQd;

  @NonNull
  public final TextView tvRyPrice;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvZd;

  private MyOrderItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDeleteOrder, @NonNull TextView tvKhInfo,
      @NonNull TextView tvOrderState, @NonNull TextView tvQd, @NonNull TextView tvRyPrice,
      @NonNull TextView tvTime, @NonNull TextView tvZd) {
    this.rootView = rootView;
    this.tvDeleteOrder = tvDeleteOrder;
    this.tvKhInfo = tvKhInfo;
    this.tvOrderState = tvOrderState;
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
  public static MyOrderItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyOrderItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params for the root from the
    // parent while leaving it detached; the explicit addView below then handles attachment, so
    // both cases reach bind the same way.
    View root = inflater.inflate(R.layout.my_order_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyOrderItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before the null test, so a break at the first absent view
    // leaves id naming that view for the error below; lookups run in a fixed order and stop at the
    // first miss.
    missingId: {
      id = R.id.tv_delete_order;
      TextView tvDeleteOrder = rootView.findViewById(id);
      if (tvDeleteOrder == null) {
        break missingId;
      }

      id = R.id.tv_kh_info;
      TextView tvKhInfo = rootView.findViewById(id);
      if (tvKhInfo == null) {
        break missingId;
      }

      id = R.id.tv_order_state;
      TextView tvOrderState = rootView.findViewById(id);
      if (tvOrderState == null) {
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

      // The cast requires the root to be a LinearLayout; any other view type fails here with a
      // ClassCastException rather than the missing-ID error.
      return new MyOrderItemLayoutBinding((LinearLayout) rootView, tvDeleteOrder, tvKhInfo,
          tvOrderState, tvQd, tvRyPrice, tvTime, tvZd);
    }
    // getResourceName turns the numeric ID into its package:type/name form; if tv_kh_info were
    // absent, for example, the message ends in id/tv_kh_info instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
