/*
 * Binding for activity_login with nine view fields (two EditTexts, one ImageView and six
 * TextViews), all final and set once in the constructor; inflate returns the binding
 * DataBindingUtil builds for that layout.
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
 * Views of activity_login with an id; ActivityXxxBindingImpl is what the mapper builds.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etTips;

  @NonNull
  public final ImageView ivXy;

  @NonNull
  public final TextView tvFindPwd;

  @NonNull
  public final TextView tvGetYzm;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvXy;

  @NonNull
  public final TextView tvYzmLogin;

  /**
   * Views come by position, so this order must match the subclass's casts of slots 1 to 9.
   */
  protected ActivityLoginBinding(Object bindingComponent, View root, EditText etAccount, EditText etTips, ImageView ivXy, TextView tvFindPwd, TextView tvGetYzm, TextView tvLogin, TextView tvTips, TextView tvXy, TextView tvYzmLogin) {
    // No observable local fields, hence the 0.
    super(bindingComponent, root, 0);
    this.etAccount = etAccount;
    this.etTips = etTips;
    this.ivXy = ivXy;
    this.tvFindPwd = tvFindPwd;
    this.tvGetYzm = tvGetYzm;
    this.tvLogin = tvLogin;
    this.tvTips = tvTips;
    this.tvXy = tvXy;
    this.tvYzmLogin = tvYzmLogin;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Not attached to any parent; the caller places getRoot() itself.
    return DataBindingUtil.inflate(inflater, R.layout.activity_login, null, false);
  }
}
