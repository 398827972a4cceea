/*
 * Binding for activity_delivery_order_hall that exposes each view with an id as a final field,
 * typed as its widget class. The constructor only stores views handed to it by a subclass, in
 * parameter order. inflate asks DataBindingUtil for that layout's binding, which builds the
 * matching subclass.
 */
package com.android.carpooldriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.android.carpooldriver.R;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Views of activity_delivery_order_hall with an id; ActivityXxxBindingImpl is what the mapper builds.
 */
public abstract class ActivityDeliveryOrderHallBinding extends ViewDataBinding {
  /**
   * Like every view field here, set once in the constructor from the view whose layout id matches
   * its name.
   */
  @NonNull
  public final LinearLayout llCurXd;

  @NonNull
  public final LinearLayout llMyOrder;

  @NonNull
  public final LinearLayout llPersonalCenter;

  @NonNull
  public final LinearLayout llSecYy;

  @NonNull
  public final LinearLayout llYjCfTime;

  @NonNull
  public final LinearLayout llZwsy;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final RecyclerView rvData2;

  @NonNull
  public final SmartRefreshLayout srlLayout;

  @NonNull
  public final SmartRefreshLayout srlLayout2;

  @NonNull
  public final TabLayout tabSwitch;

  @NonNull
  public final TextView tvCarType;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvQd;

  @NonNull
  public final TextView tvYjCfTime;

  @NonNull
  public final TextView tvYy;

  @NonNull
  public final TextView tvZd;

  @NonNull
  public final TextView tvZwsy;

  /**
   * Parameter order must match the slot casts in the subclass constructor, since views arrive by
   * position, not by name.
   */
  protected ActivityDeliveryOrderHallBinding(Object bindingComponent, View root, LinearLayout llCurXd, LinearLayout llMyOrder, LinearLayout llPersonalCenter, LinearLayout llSecYy, LinearLayout llYjCfTime, LinearLayout llZwsy, RecyclerView rvData, RecyclerView rvData2, SmartRefreshLayout srlLayout, SmartRefreshLayout srlLayout2, TabLayout tabSwitch, TextView tvCarType, TextView tvLocation, TextView tvName, TextView tvQd, TextView tvYjCfTime, TextView tvYy, TextView tvZd, TextView tvZwsy) {
    // The 0 is the number of observable local fields; this binding observes none.
    super(bindingComponent, root, 0);
    this.llCurXd = llCurXd;
    this.llMyOrder = llMyOrder;
    this.llPersonalCenter = llPersonalCenter;
    this.llSecYy = llSecYy;
    this.llYjCfTime = llYjCfTime;
    this.llZwsy = llZwsy;
    this.rvData = rvData;
    this.rvData2 = rvData2;
    this.srlLayout = srlLayout;
    this.srlLayout2 = srlLayout2;
    this.tabSwitch = tabSwitch;
    this.tvCarType = tvCarType;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.tvQd = tvQd;
    this.tvYjCfTime = tvYjCfTime;
    this.tvYy = tvYy;
    this.tvZd = tvZd;
    this.tvZwsy = tvZwsy;
  }

  @NonNull
  public static ActivityDeliveryOrderHallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place getRoot() itself,
    // e.g. with setContentView.
    return DataBindingUtil.inflate(inflater, R.layout.activity_delivery_order_hall, null, false);
  }
}
