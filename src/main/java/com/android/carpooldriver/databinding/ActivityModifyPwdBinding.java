/*
 * Binding for activity_modify_pwd with seven final view fields (four EditTexts, one ImageView and
 * two TextViews), each set once by the constructor; inflate gets the layout's binding from
 * DataBindingUtil.
 */
package com.android.carpooldriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.android.carpooldriver.R;

/**
 * Views of activity_modify_pwd with an id; ActivityXxxBindingImpl is what the mapper builds.
 */
public abstract class ActivityModifyPwdBinding extends ViewDataBinding {
  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etConfirmPwd;

  @NonNull
  public final EditText etNewPwd;

  @NonNull
  public final EditText etYzm;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvGetYzm;

  @NonNull
  public final TextView tvOk;

  /**
   * Order must match the subclass's casts of slots 1 to 7, since views are passed by position.
   */
  protected ActivityModifyPwdBinding(Object bindingComponent, View root, EditText etAccount, EditText etConfirmPwd, EditText etNewPwd, EditText etYzm, ImageView ivBack, TextView tvGetYzm, TextView tvOk) {
    super(bindingComponent, root, 0);
    this.etAccount = etAccount;
    this.etConfirmPwd = etConfirmPwd;
    this.etNewPwd = etNewPwd;
    this.etYzm = etYzm;
    this.ivBack = ivBack;
    this.tvGetYzm = tvGetYzm;
    this.tvOk = tvOk;
  }

  @NonNull
  public static ActivityModifyPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated detached from any parent, so the caller adds getRoot() to the screen.
    return DataBindingUtil.inflate(inflater, R.layout.activity_modify_pwd, null, false);
  }
}
