/*
 * Binding for activity_splash, whose layout gives no view an id, so it holds no fields. inflate
 * returns the concrete subclass unattached, with no observed fields declared.
 */
package com.android.carpooldriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.android.carpooldriver.R;

/**
 * Views of activity_splash with an id; ActivityXxxBindingImpl is what the mapper builds.
 */
public abstract class ActivitySplashBinding extends ViewDataBinding {
  /**
   * The 0 is the count of observed fields.
   */
  protected ActivitySplashBinding(Object bindingComponent, View root) {
    super(bindingComponent, root, 0);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_splash, null, false);
  }
}
