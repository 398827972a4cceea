/*
 * Looks up activity_modify_pwd's seven id'd views in a single mapBindings pass over an 8-slot
 * array and casts each slot into the parent's fields. No variables exist, so setVariable and
 * onFieldChange return false and executeBindings just clears mDirtyFlags.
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
 * Binding of activity_modify_pwd: looks its views up once, by id, and has no variables to bind.
 */
public class ActivityModifyPwdBindingImpl extends ActivityModifyPwdBinding {
  /**
   * E.g. R.id.etYzm goes to 4 and is cast as EditText into etYzm; ids and casts must stay in step.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.etAccount, 1);
    sViewsWithIds.put(R.id.etConfirmPwd, 2);
    sViewsWithIds.put(R.id.etNewPwd, 3);
    sViewsWithIds.put(R.id.etYzm, 4);
    sViewsWithIds.put(R.id.ivBack, 5);
    sViewsWithIds.put(R.id.tvGetYzm, 6);
    sViewsWithIds.put(R.id.tvOk, 7);
  }

  private long mDirtyFlags = -1;

  public ActivityModifyPwdBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 slots: slot 0 for the root plus seven views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private ActivityModifyPwdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (EditText) bindings[1], (EditText) bindings[2], (EditText) bindings[3], (EditText) bindings[4], (ImageView) bindings[5], (TextView) bindings[6], (TextView) bindings[7]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 1L is the only dirty bit this binding uses.
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Stays true until executeBindings has run once after the last invalidateAll.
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
