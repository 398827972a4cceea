/*
 * Maps activity_login's nine ids to slots 1 to 9, lets mapBindings fill a 10-slot array from the
 * view tree, and passes the cast views to the parent constructor. With no variables, setVariable
 * always answers false and executeBindings only resets the dirty flag.
 */
package com.android.carpooldriver.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import com.android.carpooldriver.R;

/**
 * Binding of activity_login: looks its views up once, by id, and has no variables to bind.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding {
  /**
   * E.g. R.id.tvXy maps to 8, which becomes (TextView) bindings[8] and the tvXy field.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.etAccount, 1);
    sViewsWithIds.put(R.id.etTips, 2);
    sViewsWithIds.put(R.id.ivXy, 3);
    sViewsWithIds.put(R.id.tvFindPwd, 4);
    sViewsWithIds.put(R.id.tvGetYzm, 5);
    sViewsWithIds.put(R.id.tvLogin, 6);
    sViewsWithIds.put(R.id.tvTips, 7);
    sViewsWithIds.put(R.id.tvXy, 8);
    sViewsWithIds.put(R.id.tvYzmLogin, 9);
  }

  /**
   * All bits are set until invalidateAll writes 1; executeBindings writes 0.
   */
  private long mDirtyFlags = -1;

  public ActivityLoginBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 slots: the root at 0 plus nine views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (EditText) bindings[1], (EditText) bindings[2], (ImageView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9]);
    ((View) bindings[0]).setTag(null);
    // Keeps this binding on the root view so it can be looked up from that view later.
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
      // true from construction until the first executeBindings.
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
