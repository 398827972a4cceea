/*
 * Holds final, typed references to the views of activity_personal_center that have an id: five
 * LinearLayout rows and six TextViews. The concrete subclass looks them up and passes them to the
 * protected constructor, which stores each one once. Activity code then reads them as fields, and
 * inflate lets DataBindingUtil pick that subclass.
 */
package com.android.carpooldriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.android.carpooldriver.R;

/**
 * Views of activity_personal_center with an id; ActivityXxxBindingImpl is what the mapper builds.
 */
public abstract class ActivityPersonalCenterBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llLxKf;

  @NonNull
  public final LinearLayout llMyOrder;

  @NonNull
  public final LinearLayout llMyOrder1;

  @NonNull
  public final LinearLayout llPdRoom;

  @NonNull
  public final LinearLayout llYsxy;

  @NonNull
  public final TextView tvCarNum;

  @NonNull
  public final TextView tvCarType;

  @NonNull
  public final TextView tvDriver;

  @NonNull
  public final TextView tvExitLogin;

  @NonNull
  public final TextView tvQd;

  @NonNull
  public final TextView tvZd;

  /**
   * Argument order must match the field order the subclass uses. The 0 tells the superclass there
   * are no observed fields.
   */
  protected ActivityPersonalCenterBinding(Object bindingComponent, View root, LinearLayout llLxKf, LinearLayout llMyOrder, LinearLayout llMyOrder1, LinearLayout llPdRoom, LinearLayout llYsxy, TextView tvCarNum, TextView tvCarType, TextView tvDriver, TextView tvExitLogin, TextView tvQd, TextView tvZd) {
    super(bindingComponent, root, 0);
    this.llLxKf = llLxKf;
    this.llMyOrder = llMyOrder;
    this.llMyOrder1 = llMyOrder1;
    this.llPdRoom = llPdRoom;
    this.llYsxy = llYsxy;
    this.tvCarNum = tvCarNum;
    this.tvCarType = tvCarType;
    this.tvDriver = tvDriver;
    this.tvExitLogin = tvExitLogin;
    this.tvQd = tvQd;
    this.tvZd = tvZd;
  }

  /**
   * Inflates without a parent and unattached, so the caller must add getRoot() to its window.
   */
  @NonNull
  public static ActivityPersonalCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_personal_center, null, false);
  }
}
