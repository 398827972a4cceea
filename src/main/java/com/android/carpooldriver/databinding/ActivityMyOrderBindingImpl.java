/*
 * Builds the activity_my_order binding from an inflated root. A static table maps each view id to
 * a slot, and mapBindings fills a 19-slot array from the view tree. The private constructor then
 * casts slots 1 to 18 into the parent's fields. The layout has no variables, so the dirty-flag
 * methods only track whether one empty bind pass is still due.
 */
package com.android.carpooldriver.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.amap.api.maps.MapView;
import com.android.carpooldriver.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding of activity_my_order: looks its views up once, by id, and has no variables to bind.
 */
public class ActivityMyOrderBindingImpl extends ActivityMyOrderBinding {
  /**
   * Keys are view ids and values are slot indexes 1 to 18. Slot 0 is kept for the root, which is
   * why the array size is 19, one more than the 18 entries.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.ivSecDate, 1);
    sViewsWithIds.put(R.id.llCurOrder, 2);
    sViewsWithIds.put(R.id.llHistoryOrder, 3);
    sViewsWithIds.put(R.id.llPdRoom, 4);
    sViewsWithIds.put(R.id.llPersonalCenter, 5);
    sViewsWithIds.put(R.id.llTab1, 6);
    sViewsWithIds.put(R.id.llTab2, 7);
    sViewsWithIds.put(R.id.mvMap, 8);
    sViewsWithIds.put(R.id.rvData, 9);
    sViewsWithIds.put(R.id.srlLayout, 10);
    sViewsWithIds.put(R.id.tvSearch, 11);
    sViewsWithIds.put(R.id.tvTab1, 12);
    sViewsWithIds.put(R.id.tvTab2, 13);
    sViewsWithIds.put(R.id.tvTotalAmount, 14);
    sViewsWithIds.put(R.id.tvTotalOrders, 15);
    sViewsWithIds.put(R.id.tvTotalPeople, 16);
    sViewsWithIds.put(R.id.viewTab1, 17);
    sViewsWithIds.put(R.id.viewTab2, 18);
  }

  /**
   * Starts with every bit set, so hasPendingBindings is true before the first bind. invalidateAll
   * narrows it to 1, and executeBindings clears it to 0.
   */
  private long mDirtyFlags = -1;

  public ActivityMyOrderBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
  }

  private ActivityMyOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ImageView) bindings[1], (LinearLayout) bindings[2], (LinearLayout) bindings[3], (LinearLayout) bindings[4], (LinearLayout) bindings[5], (LinearLayout) bindings[6], (LinearLayout) bindings[7], (MapView) bindings[8], (RecyclerView) bindings[9], (SmartRefreshLayout) bindings[10], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[16], (View) bindings[17], (View) bindings[18]);
    ((View) bindings[0]).setTag(null);
    // Tags root with this binding so DataBindingUtil.getBinding can find it later. invalidateAll
    // then schedules the first pass through requestRebind.
    setRootTag(root);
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

  /**
   * Returns false for every id because the layout declares no variables, telling the caller that
   * nothing was set.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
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
