/*
 * Creates the activity_personal_center binding from an inflated root. The static id table sends
 * each of the 11 ids to a slot, and mapBindings fills a 12-slot array. The private constructor
 * casts slots 1 to 11 into the parent's fields. The dirty flag only records whether the single
 * empty bind pass has run, since the layout has no variables and observes nothing.
 */
package com.android.carpooldriver.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import com.android.carpooldriver.R;

/**
 * Binding of activity_personal_center: looks its views up once, by id, and has no variables to bind.
 */
public class ActivityPersonalCenterBindingImpl extends ActivityPersonalCenterBinding {
  /**
   * Slots start at 1 because slot 0 holds the root. The 11 ids plus the root give the array size
   * of 12 used below.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.llLxKf, 1);
    sViewsWithIds.put(R.id.llMyOrder, 2);
    sViewsWithIds.put(R.id.llMyOrder1, 3);
    sViewsWithIds.put(R.id.llPdRoom, 4);
    sViewsWithIds.put(R.id.llYsxy, 5);
    sViewsWithIds.put(R.id.tvCarNum, 6);
    sViewsWithIds.put(R.id.tvCarType, 7);
    sViewsWithIds.put(R.id.tvDriver, 8);
    sViewsWithIds.put(R.id.tvExitLogin, 9);
    sViewsWithIds.put(R.id.tvQd, 10);
    sViewsWithIds.put(R.id.tvZd, 11);
  }

  /**
   * -1 sets every bit, so a pending bind is reported from construction until executeBindings
   * resets the flag to 0.
   */
  private long mDirtyFlags = -1;

  public ActivityPersonalCenterBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }

  private ActivityPersonalCenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (LinearLayout) bindings[1], (LinearLayout) bindings[2], (LinearLayout) bindings[3], (LinearLayout) bindings[4], (LinearLayout) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[11]);
    ((View) bindings[0]).setTag(null);
    // Tags root with this binding so it can be found from the view later. invalidateAll then
    // schedules the first pass through requestRebind.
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
