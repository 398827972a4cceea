/*
 * Finds the layout's 19 id'd views in one pass and hands them to the parent constructor.
 * sViewsWithIds maps each R.id to a slot, mapBindings fills a 20-slot array from the view tree
 * with slot 0 for the root, and the private constructor casts each slot to its field type. The
 * layout binds no variables, so a rebind only clears the dirty flag.
 */
package com.android.carpooldriver.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.android.carpooldriver.R;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding of activity_delivery_order_hall: looks its views up once, by id, and has no variables to bind.
 */
public class ActivityDeliveryOrderHallBindingImpl extends ActivityDeliveryOrderHallBinding {
  /**
   * Slot numbers must agree with the casts below, e.g. R.id.tvZwsy maps to 19, which becomes
   * (TextView) bindings[19] and the tvZwsy field.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.llCurXd, 1);
    sViewsWithIds.put(R.id.llMyOrder, 2);
    sViewsWithIds.put(R.id.llPersonalCenter, 3);
    sViewsWithIds.put(R.id.llSecYy, 4);
    sViewsWithIds.put(R.id.llYjCfTime, 5);
    sViewsWithIds.put(R.id.llZwsy, 6);
    sViewsWithIds.put(R.id.rvData, 7);
    sViewsWithIds.put(R.id.rvData2, 8);
    sViewsWithIds.put(R.id.srlLayout, 9);
    sViewsWithIds.put(R.id.srlLayout2, 10);
    sViewsWithIds.put(R.id.tabSwitch, 11);
    sViewsWithIds.put(R.id.tvCarType, 12);
    sViewsWithIds.put(R.id.tvLocation, 13);
    sViewsWithIds.put(R.id.tvName, 14);
    sViewsWithIds.put(R.id.tvQd, 15);
    sViewsWithIds.put(R.id.tvYjCfTime, 16);
    sViewsWithIds.put(R.id.tvYy, 17);
    sViewsWithIds.put(R.id.tvZd, 18);
    sViewsWithIds.put(R.id.tvZwsy, 19);
  }

  /**
   * -1 marks every bit dirty before the constructor runs; invalidateAll then sets it to 1.
   */
  private long mDirtyFlags = -1;

  public ActivityDeliveryOrderHallBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // 20 slots: the root at 0 plus the 19 mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
  }

  private ActivityDeliveryOrderHallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (LinearLayout) bindings[1], (LinearLayout) bindings[2], (LinearLayout) bindings[3], (LinearLayout) bindings[4], (LinearLayout) bindings[5], (LinearLayout) bindings[6], (RecyclerView) bindings[7], (RecyclerView) bindings[8], (SmartRefreshLayout) bindings[9], (SmartRefreshLayout) bindings[10], (TabLayout) bindings[11], (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[16], (TextView) bindings[17], (TextView) bindings[18], (TextView) bindings[19]);
    ((View) bindings[0]).setTag(null);
    // Tags the root with this binding so it can be found again from the view.
    setRootTag(root);
    // Schedules a first rebind, whose executeBindings clears the flag so hasPendingBindings turns
    // false.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Every variable id is refused, as the layout declares none.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
