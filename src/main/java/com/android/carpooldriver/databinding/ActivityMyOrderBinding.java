/*
 * Holds final, typed references to every view of the activity_my_order layout that has an id: a
 * map view, a refreshable list, tab rows with their labels and underline views, summary text views
 * and navigation rows. Activity code reads these fields instead of calling findViewById. The
 * static inflate asks DataBindingUtil for the layout, which returns the concrete subclass. That
 * subclass looks the views up and hands them to the protected constructor, which stores each one
 * once.
 */
package com.android.carpooldriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.amap.api.maps.MapView;
import com.android.carpooldriver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Views of activity_my_order with an id; ActivityXxxBindingImpl is what the mapper builds.
 */
public abstract class ActivityMyOrderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSecDate;

  @NonNull
  public final LinearLayout llCurOrder;

  @NonNull
  public final LinearLayout llHistoryOrder;

  @NonNull
  public final LinearLayout llPdRoom;

  @NonNull
  public final LinearLayout llPersonalCenter;

  @NonNull
  public final LinearLayout llTab1;

  @NonNull
  public final LinearLayout llTab2;

  @NonNull
  public final MapView mvMap;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final SmartRefreshLayout srlLayout;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvTab1;

  @NonNull
  public final TextView tvTab2;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvTotalOrders;

  @NonNull
  public final TextView tvTotalPeople;

  @NonNull
  public final View viewTab1;

  @NonNull
  public final View viewTab2;

  /**
   * Stores each view in the field of the same name, so the argument order must match what the
   * subclass passes. The 0 given to the superclass is the number of observed fields, because this
   * layout binds no data.
   */
  protected ActivityMyOrderBinding(Object bindingComponent, View root, ImageView ivSecDate, LinearLayout llCurOrder, LinearLayout llHistoryOrder, LinearLayout llPdRoom, LinearLayout llPersonalCenter, LinearLayout llTab1, LinearLayout llTab2, MapView mvMap, RecyclerView rvData, SmartRefreshLayout srlLayout, TextView tvSearch, TextView tvTab1, TextView tvTab2, TextView tvTotalAmount, TextView tvTotalOrders, TextView tvTotalPeople, View viewTab1, View viewTab2) {
    super(bindingComponent, root, 0);
    this.ivSecDate = ivSecDate;
    this.llCurOrder = llCurOrder;
    this.llHistoryOrder = llHistoryOrder;
    this.llPdRoom = llPdRoom;
    this.llPersonalCenter = llPersonalCenter;
    this.llTab1 = llTab1;
    this.llTab2 = llTab2;
    this.mvMap = mvMap;
    this.rvData = rvData;
    this.srlLayout = srlLayout;
    this.tvSearch = tvSearch;
    this.tvTab1 = tvTab1;
    this.tvTab2 = tvTab2;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTotalOrders = tvTotalOrders;
    this.tvTotalPeople = tvTotalPeople;
    this.viewTab1 = viewTab1;
    this.viewTab2 = viewTab2;
  }

  /**
   * Passes null as the parent and false for attach, so the root is created unattached and the
   * caller must put getRoot() into a window itself.
   */
  @NonNull
  public static ActivityMyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_my_order, null, false);
  }
}
