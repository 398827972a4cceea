/*
 * Gives activity code final references to the back icon, title text and WebView of
 * activity_web_view. The concrete subclass finds them and passes them to the protected
 * constructor, and inflate lets DataBindingUtil create that subclass.
 */
package com.android.carpooldriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.android.carpooldriver.R;

/**
 * Views of activity_web_view with an id; ActivityXxxBindingImpl is what the mapper builds.
 */
public abstract class ActivityWebViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView wvContent;

  /**
   * The order is back image, title, then web view; the 0 means there are no observed fields.
   */
  protected ActivityWebViewBinding(Object bindingComponent, View root, ImageView ivBack, TextView tvTitle, WebView wvContent) {
    super(bindingComponent, root, 0);
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.wvContent = wvContent;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_web_view, null, false);
  }
}
