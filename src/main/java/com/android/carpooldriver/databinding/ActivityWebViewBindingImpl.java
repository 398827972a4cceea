/*
 * Builds the activity_web_view binding. Three ids map to slots 1 to 3, and mapBindings fills a
 * 4-slot array with slot 0 kept for the root. The private constructor casts each slot to its view
 * type for the parent class. With no variables, the flag methods only follow one empty bind pass.
 */
package com.android.carpooldriver.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import com.android.carpooldriver.R;

/**
 * Binding of activity_web_view: looks its views up once, by id, and has no variables to bind.
 */
public class ActivityWebViewBindingImpl extends ActivityWebViewBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.ivBack, 1);
    sViewsWithIds.put(R.id.tvTitle, 2);
    sViewsWithIds.put(R.id.wvContent, 3);
  }

  /**
   * All bits are set at the start, so hasPendingBindings stays true until executeBindings sets the
   * flag to 0.
   */
  private long mDirtyFlags = -1;

  public ActivityWebViewBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ActivityWebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ImageView) bindings[1], (TextView) bindings[2], (WebView) bindings[3]);
    ((View) bindings[0]).setTag(null);
    // Associates root with this binding, then invalidateAll queues the first pass.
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
   * Every id is refused, because there is nothing to bind.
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
