/*
 * Wraps an inflated activity_splash root in a binding that has no views to expose and no
 * variables. It only tags the root and runs one empty bind pass.
 */
package com.android.carpooldriver.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of activity_splash: looks its views up once, by id, and has no variables to bind.
 */
public class ActivitySplashBindingImpl extends ActivitySplashBinding {
  /**
   * Stays empty because no view has an id, so mapBindings gets an array size of 1, which holds
   * only the root in slot 0.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  private long mDirtyFlags = -1;

  public ActivitySplashBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
  }

  private ActivitySplashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    ((View) bindings[0]).setTag(null);
    // Marks root as owned by this binding and queues the first pass, in which executeBindings only
    // clears the flag.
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
