/*
 * Builds the dialogs used across the screens: a loading dialog, an HTML agreement dialog, bottom
 * pickers for a two-value state, a wheel list, a route list and an hour-and-minute time,
 * two-button notices, a date-range calendar and a phone-call sheet. Each method inflates its
 * layout, through CustomDialog or, for the loading one, a plain Dialog. It then finds its views,
 * wires click listeners and returns the dialog; all but showLoadingDialog show it first. Buttons
 * that report back call ClickCallBack.onClick(flag, value) with flag 1 for confirming and 2 for
 * declining or an unusable selection. Pickers keep the current choice in static fields that their
 * listeners update and their OK handlers read.
 */
package com.android.carpooldriver.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.carpooldriver.R;
import com.android.carpooldriver.adapter.YyxlAdapter;
import com.android.carpooldriver.bean.YylxInfoBean;
import com.android.carpooldriver.callback.ClickCallBack;
import com.android.carpooldriver.customwheelview.WheelView;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import java.util.List;

/**
 * All members are static, so each selection field below is shared by every dialog of its kind.
 * Each picker method resets or overwrites its own field when it opens, so opening a second dialog
 * of the same kind replaces the first one's value.
 */
public class DialogUtil {

    /**
     * Uses the loading layout and blocks cancelling by an outside touch. It returns the dialog
     * without showing it, so the caller must call show() and later dismiss().
     */
    public static Dialog showLoadingDialog(Context context){
        Dialog loadingDialog = new Dialog(context, R.style.dialog_loading_style);
        View loadingView = View.inflate(context, R.layout.loading_new_layout,null);
        loadingDialog.setContentView(loadingView);
        loadingDialog.setCanceledOnTouchOutside(false);
        Window window = loadingDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width is 85 percent of the screen width from ScreenSizeUtils, truncated to int; on a
        // 1080-pixel-wide screen this gives 918 pixels, while height follows the content.
        layoutParams.width = (int)(ScreenSizeUtils.getInstance(context).getScreenWidth() * 0.85f);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        return loadingDialog;
    }

    /**
     * Renders ysDatas as an HTML page in a WebView above agree and disagree buttons. Agree reports
     * flag 1 and disagree flag 2, both with a null value, and either button closes the dialog.
     */
    public static Dialog ysDialog(Context context, String ysDatas, ClickCallBack callBack){
        CustomDialog mCustomDialog = new CustomDialog(context,R.style.DialogNoTitleStyleTranslucentBg,
                R.layout.dialog_ys_layout,0.9,0.5);
        TextView tvTitle = mCustomDialog.findViewById(R.id.tv_title);
        WebView wvContent = mCustomDialog.findViewById(R.id.wv_content);
        TextView tvNoAgree = mCustomDialog.findViewById(R.id.tv_no_agree);
        TextView tvAgree = mCustomDialog.findViewById(R.id.tv_agree);
        BusinessUtils.setTxtFold(tvTitle,true);
        BusinessUtils.setTxtFold(tvAgree,true);

        // Clears the WebView cache, including disk files, so each opening renders from the passed
        // string rather than from earlier cached resources.
        wvContent.clearCache(true);
        WebSettings webSettings = wvContent.getSettings();
        // The mixed-content mode here and the third-party cookie setting below exist only from API
        // 21, hence both version checks.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        //设置WebView的字体大小，默认是100%，中等
        webSettings.setTextZoom(200);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        // 设置适应屏幕宽度
        webSettings.setUseWideViewPort(true);
        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        webSettings.setDisplayZoomControls(false);
        // 设置是否出现缩放工具
        webSettings.setBuiltInZoomControls(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setSupportZoom(true);

        wvContent.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            android.webkit.CookieManager.getInstance().setAcceptThirdPartyCookies(wvContent, true);
        }
        //是否支持js打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setBlockNetworkImage(false);
        //允许WebView加载本地文件
        webSettings.setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            //此方法在Android4.1及以上版本使用，是否允许一个文件中的javascript访问其他文件中的内容。
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        // A null base URL and null history URL make the WebView take ysDatas itself as a text/html
        // document in UTF-8 instead of fetching anything by address.
        wvContent.loadDataWithBaseURL(null, ysDatas, "text/html", "UTF-8", null);

        tvNoAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Here the callback runs while the dialog is still showing; in the agree handler
                // below it runs only after dismiss().
                if (callBack != null) callBack.onClick(2,null);
                mCustomDialog.dismiss();
            }
        });
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCustomDialog.dismiss();
                if (callBack != null) callBack.onClick(1,null);
            }
        });
        mCustomDialog.show();
        return mCustomDialog;
    }

    /**
     * Current choice of the state dialog: set from the state argument on open, replaced on each
     * tap of either option and sent on OK.
     */
    static String yyState;
    /**
     * Bottom sheet for choosing between the two state strings; the option equal to state starts in
     * the dark color with setTxtFold true, the other in the light color. If state matches neither
     * string, both start light and OK returns state unchanged.
     */
    public static Dialog yyStateDialog(Context context, String state,ClickCallBack callBack){
        CustomDialog mCustomDialog = new CustomDialog(context,R.style.DialogNoTitleStyleTranslucentBg,
                R.layout.dialog_tz_yy_state_layout,1.0,0.0, Gravity.BOTTOM);
        TextView tvTitle = mCustomDialog.findViewById(R.id.tv_title);
        TextView tvCancel = mCustomDialog.findViewById(R.id.tv_cancel);
        TextView tvOk = mCustomDialog.findViewById(R.id.tv_ok);
        TextView tvYy = mCustomDialog.findViewById(R.id.tv_yy);
        TextView tvXx = mCustomDialog.findViewById(R.id.tv_xx);
        BusinessUtils.setTxtFold(tvTitle,true);
        yyState = state;
        tvYy.setTextColor("运营".equals(state) ? context.getResources().getColor(R.color.color_333333) : context.getResources().getColor(R.color.color_999999));
        tvXx.setTextColor("休息".equals(state) ? context.getResources().getColor(R.color.color_333333) : context.getResources().getColor(R.color.color_999999));
        BusinessUtils.setTxtFold(tvYy,"运营".equals(state));
        BusinessUtils.setTxtFold(tvXx,"休息".equals(state));

        // Cancel closes without any callback, so the caller only hears about a confirmed choice.
        tvCancel.setOnClickListener(view -> mCustomDialog.dismiss());
        tvOk.setOnClickListener(view -> {
            if (callBack != null) callBack.onClick(1,yyState);
            mCustomDialog.dismiss();
        });
        // Tapping an option only changes yyState and the styling of both labels; nothing is
        // reported until OK.
        tvYy.setOnClickListener(view -> {
            yyState = "运营";
            tvYy.setTextColor(context.getResources().getColor(R.color.color_333333));
            tvXx.setTextColor(context.getResources().getColor(R.color.color_999999));
            BusinessUtils.setTxtFold(tvYy,true);
            BusinessUtils.setTxtFold(tvXx,false);
        });
        tvXx.setOnClickListener(view -> {
            yyState = "休息";
            tvYy.setTextColor(context.getResources().getColor(R.color.color_999999));
            tvXx.setTextColor(context.getResources().getColor(R.color.color_333333));
            BusinessUtils.setTxtFold(tvYy,false);
            BusinessUtils.setTxtFold(tvXx,true);
        });
        mCustomDialog.show();
        return mCustomDialog;
    }

    /**
     * Index last reported by the wheel listener; reset to 0 on every open so the first item is the
     * default answer.
     */
    static int zwsIndex;
    /**
     * The OK handler reads zwsDatas.get(zwsIndex), so the list needs at least one entry; with
     * items a, b, c and the wheel moved to index 2, OK sends c with flag 1.
     */
    public static Dialog syzwsDialog(Context context, List<String> zwsDatas,ClickCallBack callBack){
        CustomDialog mCustomDialog = new CustomDialog(context,R.style.DialogNoTitleStyleTranslucentBg,
                R.layout.dialog_tz_syzw_layout,1.0,0.0, Gravity.BOTTOM);
        TextView tvTitle = mCustomDialog.findViewById(R.id.tv_title);
        TextView tvCancel = mCustomDialog.findViewById(R.id.tv_cancel);
        TextView tvOk = mCustomDialog.findViewById(R.id.tv_ok);
        WheelView zwsWheelView = mCustomDialog.findViewById(R.id.wv_cycle);
        BusinessUtils.setTxtFold(tvTitle,true);

        zwsIndex = 0;
        zwsWheelView.setItems(zwsDatas,zwsIndex);
        zwsWheelView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                zwsIndex = selectedIndex;
            }
        });
        tvCancel.setOnClickListener(view -> mCustomDialog.dismiss());
        tvOk.setOnClickListener(view -> {
            if (callBack != null) callBack.onClick(1,zwsDatas.get(zwsIndex));
            mCustomDialog.dismiss();
        });
        mCustomDialog.show();
        return mCustomDialog;
    }

    /**
     * Adapter of the most recent route dialog, held in a static field so the click callback passed
     * to its own constructor can refer back to it.
     */
    static YyxlAdapter yyxlAdapter;
    /**
     * Lists routes from yyxlDatas and changes their selection flags in place through setSec, so
     * the caller's list objects still carry the selection after the dialog closes.
     */
    public static Dialog yyxlDialog(Context context, List<YylxInfoBean> yyxlDatas,ClickCallBack callBack){
        CustomDialog mCustomDialog = new CustomDialog(context,R.style.DialogNoTitleStyleTranslucentBg,
                R.layout.dialog_tz_yylx_layout,1.0,0.0, Gravity.BOTTOM);
        TextView tvTitle = mCustomDialog.findViewById(R.id.tv_title);
        TextView tvCancel = mCustomDialog.findViewById(R.id.tv_cancel);
        TextView tvOk = mCustomDialog.findViewById(R.id.tv_ok);
        RecyclerView rvData = mCustomDialog.findViewById(R.id.rv_data);
        BusinessUtils.setTxtFold(tvTitle,true);

        rvData.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false));
        rvData.addItemDecoration(new DividerItemDecoration(rvData.getContext(),
                DividerItemDecoration.VERTICAL));
        yyxlAdapter = new YyxlAdapter(context,
                new ClickCallBack() {
                    @Override
                    public void onClick(int flag, Object object) {
                        // Only flag 1 from the adapter changes the selection. Other flags are ignored.
                        if (flag == 1){
                            // Mark only the clicked route (same start and end) as selected
                            YylxInfoBean yylxInfoBean = (YylxInfoBean) object;
                            for (int i = 0 ; i < yyxlDatas.size() ; i++ ){
                                // Matching compares start and end values rather than object
                                // identity, so every entry with the same pair is selected; the
                                // clicked item's getQd() and getZd() must be non-null.
                                if (yylxInfoBean.getQd().equals(yyxlDatas.get(i).getQd()) &&
                                        yylxInfoBean.getZd().equals(yyxlDatas.get(i).getZd())){
                                    yyxlDatas.get(i).setSec(true);
                                }else {
                                    yyxlDatas.get(i).setSec(false);
                                }
                            }
                            // Hands the same list back so the adapter redraws with the new flags.
                            yyxlAdapter.setData(yyxlDatas);
                        }
                    }
                });
        rvData.setAdapter(yyxlAdapter);
        yyxlAdapter.setData(yyxlDatas);
        tvCancel.setOnClickListener(view -> mCustomDialog.dismiss());
        // OK sends the first entry whose flag is set, or null if none was clicked and none came in
        // already selected.
        tvOk.setOnClickListener(view -> {
            YylxInfoBean selYyxlBean = null;
            for (int i = 0 ; i < yyxlDatas.size() ; i ++){
                if (yyxlDatas.get(i).isSec()){
                    selYyxlBean = yyxlDatas.get(i);
                    break;
                }
            }
            if (callBack != null) callBack.onClick(1,selYyxlBean);
            mCustomDialog.dismiss();
        });
        mCustomDialog.show();
        return mCustomDialog;
    }

    /**
     * Wheel indices for hour and minute, reset to 0 on each open and updated by their own wheel
     * listeners.
     */
    static int hourIndex,minIndex;
    public static Dialog cftimeDialog(Context context, List<String> hourDatas,List<String> minDatas,ClickCallBack callBack){
        CustomDialog mCustomDialog = new CustomDialog(context,R.style.DialogNoTitleStyleTranslucentBg,
                R.layout.dialog_cf_time_layout,1.0,0.0, Gravity.BOTTOM);
        TextView tvTitle = mCustomDialog.findViewById(R.id.tv_title);
        TextView tvCancel = mCustomDialog.findViewById(R.id.tv_cancel);
        TextView tvOk = mCustomDialog.findViewById(R.id.tv_ok);
        WheelView hourWheelView = mCustomDialog.findViewById(R.id.wv_hour);
        WheelView minWheelView = mCustomDialog.findViewById(R.id.wv_min);
        BusinessUtils.setTxtFold(tvTitle,true);

        hourIndex = 0;
        minIndex = 0;
        hourWheelView.setItems(hourDatas,hourIndex);
        hourWheelView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                hourIndex = selectedIndex;
            }
        });
        minWheelView.setItems(minDatas,minIndex);
        minWheelView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                minIndex = selectedIndex;
            }
        });
        tvCancel.setOnClickListener(view -> mCustomDialog.dismiss());
        tvOk.setOnClickListener(view -> {
            // Result is the two chosen strings joined by a comma, for example hour item 08 and
            // minute item 30 give 08,30; both lists must be non-empty for get to succeed.
            if (callBack != null) callBack.onClick(1,hourDatas.get(hourIndex) + "," + minDatas.get(minIndex));
            mCustomDialog.dismiss();
        });
        mCustomDialog.show();
        return mCustomDialog;
    }

    /**
     * Two-button notice: the see-order button reports flag 1 and close reports flag 2, each after
     * the dialog is dismissed.
     */
    public static Dialog jdSuccessDialog(Context context, ClickCallBack callBack){
        CustomDialog mCustomDialog = new CustomDialog(context,R.style.DialogNoTitleStyleTranslucentBg,
                R.layout.dialog_jd_success_layout,0.90,0.0);
        TextView tvClose = mCustomDialog.findViewById(R.id.tv_close);
        TextView tvSeeOrder = mCustomDialog.findViewById(R.id.tv_see_order);

        tvClose.setOnClickListener(view -> {
            mCustomDialog.dismiss();
            if (callBack != null) callBack.onClick(2,null);
        });
        tvSeeOrder.setOnClickListener(view -> {
            mCustomDialog.dismiss();
            if (callBack != null) callBack.onClick(1,null);
        });
        mCustomDialog.show();
        return mCustomDialog;
    }

    /**
     * Two-button prompt with caller-supplied title, message and button labels. The first button,
     * tv_cancel, reports flag 2 and the second, tv_ok, flag 1, both with null after dismissing.
     */
    public static Dialog jjJdTipsDialog(Context context, String title, String tipStr,String btn1Str,String btn2Str,ClickCallBack callBack){
        CustomDialog mCustomDialog = new CustomDialog(context,R.style.DialogNoTitleStyleTranslucentBg,
                R.layout.dialog_jj_jd_layout,0.90,0.0);
        TextView tvTitle = mCustomDialog.findViewById(R.id.tv_title);
        TextView tvBtn1 = mCustomDialog.findViewById(R.id.tv_cancel);
        TextView tvTips = mCustomDialog.findViewById(R.id.tv_tips);
        TextView tvBtn2 = mCustomDialog.findViewById(R.id.tv_ok);

        tvTitle.setText(title);
        tvTips.setText(tipStr);
        tvBtn1.setText(btn1Str);
        tvBtn2.setText(btn2Str);
        BusinessUtils.setTxtFold(tvTitle,true);

        tvBtn1.setOnClickListener(view -> {
            mCustomDialog.dismiss();
            if (callBack != null) callBack.onClick(2,null);
        });
        tvBtn2.setOnClickListener(view -> {
            mCustomDialog.dismiss();
            if (callBack != null) callBack.onClick(1,null);
        });
        mCustomDialog.show();
        return mCustomDialog;
    }

    /**
     * Calendar sheet for picking a date range; the header text follows the visible month whether
     * it changes by swipe or by the arrow buttons.
     */
    public static Dialog showSelectDateDialog(Context context, ClickCallBack callBack) {
        CustomDialog mCustomDialog = new CustomDialog(context, R.style.DialogNoTitleStyleTranslucentBg_bottom,
                R.layout.dialog_select_date_layout, 0.0, true);
        TextView tvOk = mCustomDialog.findViewById(R.id.tv_ok);
        TextView tvTitle = mCustomDialog.findViewById(R.id.tv_title);
        TextView tvYearMonth = mCustomDialog.findViewById(R.id.tv_year_month);
        ImageView ivBeforeMonth = mCustomDialog.findViewById(R.id.iv_before_month);
        ImageView ivNextMonth = mCustomDialog.findViewById(R.id.iv_next_month);
        CalendarView calendarView = mCustomDialog.findViewById(R.id.calendarView);
        ImageView ivClose = mCustomDialog.findViewById(R.id.iv_close);
        BusinessUtils.setTxtFold(tvTitle,true);

        // The header joins year and month with fixed suffix characters and leaves the month
        // unpadded, unlike the result string, which passes month and day through
        // BusinessUtils.getDateFormat.
        tvYearMonth.setText(calendarView.getCurYear() + "年" + calendarView.getCurMonth() + "月");
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                tvYearMonth.setText(year + "年" + month + "月");
            }
        });
        ivBeforeMonth.setOnClickListener(view -> {
            calendarView.scrollToPre(false);
        });
        ivNextMonth.setOnClickListener(view -> {
            calendarView.scrollToNext(false);
        });
        ivClose.setOnClickListener(view -> mCustomDialog.dismiss());
        tvOk.setOnClickListener(view -> {
            // The first and last entries of the returned range become the start and end of the
            // result.
            List<Calendar> calendarList = calendarView.getSelectCalendarRange();
            // A range needs at least two days. With none or one selected, the callback gets flag 2
            // and an empty string, and the dialog stays open so the user can choose again.
            if(calendarList != null && calendarList.size() > 1){
                // Result is "yyyy-MM-dd,yyyy-MM-dd" for the first and last selected day
                if (callBack != null)
                    callBack.onClick(1, calendarList.get(0).getYear() + "-" +
                            BusinessUtils.getDateFormat(calendarList.get(0).getMonth()) + "-" +
                            BusinessUtils.getDateFormat(calendarList.get(0).getDay()) + "," +
                            calendarList.get(calendarList.size() - 1).getYear() + "-" +
                            BusinessUtils.getDateFormat(calendarList.get(calendarList.size() - 1).getMonth()) + "-" +
                            BusinessUtils.getDateFormat(calendarList.get(calendarList.size() - 1).getDay()));
                mCustomDialog.dismiss();
            }else {
                if (callBack != null) callBack.onClick(2,"");
            }
        });
        mCustomDialog.show();
        return mCustomDialog;
    }

    /**
     * Bottom sheet showing a number under the given title; the call button passes phoneStr to
     * BusinessUtils.callPhone and then closes, while cancel only closes.
     */
    public static Dialog callPhoneDialog(Context context, String title, String phoneStr, ClickCallBack callBack){
        CustomDialog mCustomDialog = new CustomDialog(context,R.style.DialogNoTitleStyleTranslucentBg,
                R.layout.dialog_call_phone_layout,1.0,0.0, Gravity.BOTTOM);
        TextView tvTitle = mCustomDialog.findViewById(R.id.tv_title);
        TextView tvCancel = mCustomDialog.findViewById(R.id.tv_cancel);
        TextView tvPhone = mCustomDialog.findViewById(R.id.tv_phone);
        TextView tvCallPhone = mCustomDialog.findViewById(R.id.tv_call_phone);
        BusinessUtils.setTxtFold(tvTitle,true);

        tvTitle.setText(title);
        tvPhone.setText(phoneStr);
        tvCancel.setOnClickListener(view -> {
            mCustomDialog.dismiss();
        });
        tvCallPhone.setOnClickListener(view -> {
            BusinessUtils.callPhone(context, phoneStr);
            mCustomDialog.dismiss();
        });
        mCustomDialog.show();
        return mCustomDialog;
    }
}
