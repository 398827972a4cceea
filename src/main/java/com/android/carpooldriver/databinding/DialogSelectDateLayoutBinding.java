/*
 * Gives typed access to the views of dialog_select_date_layout: a CalendarView, three ImageViews
 * (iv_before_month, iv_close, iv_next_month) and three TextViews (tv_ok, tv_title, tv_year_month).
 * Both inflate overloads build the view tree and pass it to bind, and bind can also be called on a
 * tree the caller already holds. bind looks up each child by id and calls the private constructor
 * only when all seven are found, so every public field of a returned binding is non-null.
 */
package com.android.carpooldriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.carpooldriver.R;
import com.haibin.calendarview.CalendarView;

public final class DialogSelectDateLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ImageView ivBeforeMonth;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivNextMonth;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYearMonth;

  /**
   * Private, so bind is the only way to create a binding, and it gets here only after every lookup
   * has succeeded.
   */
  private DialogSelectDateLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarView calendarView, @NonNull ImageView ivBeforeMonth,
      @NonNull ImageView ivClose, @NonNull ImageView ivNextMonth, @NonNull TextView tvOk,
      @NonNull TextView tvTitle, @NonNull TextView tvYearMonth) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.ivBeforeMonth = ivBeforeMonth;
    this.ivClose = ivClose;
    this.ivNextMonth = ivNextMonth;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
    this.tvYearMonth = tvYearMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectDateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from the root's
    // layout_ attributes, and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectDateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so bind always receives the layout's own root rather than
    // the parent, and attaching happens only in the branch below.
    View root = inflater.inflate(R.layout.dialog_select_date_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectDateLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Setting id before each lookup leaves it naming the view that failed. For example, if
      // iv_close is absent, calendarView and ivBeforeMonth are found, the break happens with id
      // equal to R.id.iv_close, and the message ends with a name such as package:id/iv_close.
      id = R.id.calendarView;
      CalendarView calendarView = rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.iv_before_month;
      ImageView ivBeforeMonth = rootView.findViewById(id);
      if (ivBeforeMonth == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_next_month;
      ImageView ivNextMonth = rootView.findViewById(id);
      if (ivNextMonth == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_year_month;
      TextView tvYearMonth = rootView.findViewById(id);
      if (tvYearMonth == null) {
        break missingId;
      }

      // The cast assumes the bound view is a LinearLayout; any other root type throws
      // ClassCastException here, not the NullPointerException below.
      return new DialogSelectDateLayoutBinding((LinearLayout) rootView, calendarView,
          ivBeforeMonth, ivClose, ivNextMonth, tvOk, tvTitle, tvYearMonth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
