/*
 * Wraps the toast_show_layout view, whose single text view tvToastTips is looked up once in bind.
 * The inflate overloads parse the layout and pass its root to bind. An instance is built only if
 * that view exists.
 */
package com.android.carpooldriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.carpooldriver.R;

public final class ToastShowLayoutBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvToastTips;

  private ToastShowLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvToastTips) {
    this.rootView = rootView;
    this.tvToastTips = tvToastTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastShowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastShowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the addView below is the sole place the root gets
    // attached.
    View root = inflater.inflate(R.layout.toast_show_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastShowLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is assigned before the lookup, so the break below leaves it available for the error
      // message.
      id = R.id.tv_toast_tips;
      TextView tvToastTips = rootView.findViewById(id);
      if (tvToastTips == null) {
        break missingId;
      }

      return new ToastShowLayoutBinding((LinearLayout) rootView, tvToastTips);
    }
    // Reports the missing view by resource name rather than numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
