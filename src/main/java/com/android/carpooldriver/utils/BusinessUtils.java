/*
 * Static helpers for the driver app: labels for settlement-cycle date ranges, jumps to system
 * settings pages, permission and notification checks, screen metrics and unit conversion, text and
 * number formatting, Glide image loading, and three Retrofit form posts. Each network helper
 * builds a multipart form and enqueues it on the service from RetrofitUtils. It reports through
 * ClickCallBack with 1 and the response body on HTTP 200, or 2 and null otherwise. Login and
 * driver records are read as JSON strings through PreUtils and parsed by GsonUtil. Label helpers
 * map integer codes to Chinese display text.
 */
package com.android.carpooldriver.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.android.carpooldriver.R;
import com.android.carpooldriver.bean.CommonBean;
import com.android.carpooldriver.bean.LoginSubBean;
import com.android.carpooldriver.bean.PdMainBean;
import com.android.carpooldriver.callback.ClickCallBack;
import com.android.carpooldriver.http.RetrofitUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BusinessUtils {

    static Drawable drawable;

    /**
     * 上个统计周期（15日至次月14日）的日期范围
     */
    public static String getLastMonthDateLimit(int currentMonth, int currentDay) {
        // A cycle runs from the 15th to the 14th of the next month. The default covers January on
        // or after the 15th and February before the 15th, since in both cases the previous cycle
        // is 12/15-1/14.
        String lastMonthTime = "(12/15-1/14)";
        // January before the 15th is still inside 12/15-1/14, so the previous cycle is
        // 11/15-12/14.
        if(currentMonth == 1){
            if(currentDay < 15) {
                lastMonthTime = "(11/15-12/14)";
            }
        }else if(currentMonth == 2){
            if(currentDay >= 15) {
                lastMonthTime = "(1/15-2/14)";// 上月范围
            }
        }else{
            // From March on, month 5 day 20 gives (4/15-5/14). Month 5 day 3 is still inside
            // 4/15-5/14, so it gives (3/15-4/14).
            if(currentDay >= 15) {
                lastMonthTime = "(" + (currentMonth - 1) + "/15-"+ currentMonth +"/14)";// 上月范围
            }else{
                lastMonthTime = "(" + (currentMonth - 2) + "/15-"+ (currentMonth - 1) +"/14)";// 上月范围
            }
        }
        return lastMonthTime;
    }
    /**
     * 当前统计周期（15日至次月14日）的日期范围
     */
    public static String getThisMonthDateLimit(int currentMonth, int currentDay) {
        String thisMonthTime = "";
        // December and January are special-cased because their cycles cross the year end, where
        // month+1 or month-1 would give 13 or 0.
        if(currentMonth == 12){
            if (currentDay >= 15) {
                thisMonthTime = "(" + currentMonth + "/15-1/14)";// 本月范围
            } else{
                thisMonthTime = "(11/15-12/14)";// 本月范围
            }
        }else if(currentMonth == 1){
            if (currentDay >= 15) {
                thisMonthTime = "(1/15-2/14)";// 本月范围
            } else{
                thisMonthTime = "(12/15-1/14)";// 本月范围
            }
        }else{
            // Other months: month 7 day 15 gives (7/15-8/14), and month 7 day 14 gives
            // (6/15-7/14).
            if (currentDay >= 15) {
                thisMonthTime = "(" + currentMonth + "/15-"+ (currentMonth + 1) +"/14)";// 本月范围
            }else{
                thisMonthTime = "(" + (currentMonth - 1) + "/15-"+ currentMonth +"/14)";// 本月范围
            }
        }
        return thisMonthTime;
    }

    /**
     * 开启权限设置
     */
    public static void goToSetting(Context context) {
        Intent intent = new Intent();
        // On API 9 and later this opens the app's own details page, addressed by a package: URI.
        // The other branch targets the legacy settings activity by class name and passes the
        // package as an extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings","com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        // NEW_TASK lets a non-Activity context, such as the application context, start the
        // settings screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 通知权限设置
     */
    public static void goToSettingPage(Context context) {
        Intent intent = new Intent();
        // API 26+ takes the package from the official extra, while API 21–25 reads the app_package
        // and app_uid extras. Older releases have no per-app notification page, so the app details
        // page opens instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    /**
     * 检查权限
     */
    public static boolean checkPermissions(Context context, String permission) {
        int checkPermission = ContextCompat.checkSelfPermission(context, permission);
        // True only on API 23 or later with the permission granted; below API 23 the result is
        // false whatever the check returned.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkPermission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 消息通知开关--检查权限
     */
    public static boolean isOpenMsgNotice(Context context) {
        boolean isOpen = false;
        try {
            // Any exception from the notification manager is printed and reported as notifications
            // disabled.
            isOpen = NotificationManagerCompat.from(context).areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOpen;
    }

    /**
     * 获取asset中的json文件
     */
    public static String getAssetsJson(Context context) {
        String json = "";
        try {
            InputStream is = null;
            AssetManager am = context.getAssets();
            InputStreamReader isr = null;
            is = am.open("city.json");
            isr = new InputStreamReader(is, "UTF-8");
            BufferedReader br = new BufferedReader(isr);
            String line;
            StringBuilder builder = new StringBuilder();
            // readLine strips line terminators and none are added back, so the result is the lines
            // of city.json joined end to end. Any failure yields an empty string.
            while ((line = br.readLine()) != null) {
                builder.append(line);
            }
            br.close();
            isr.close();
            json = builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 获取应用版本号
     */
    public static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        String versionName = "";
        try {
            // If the package lookup fails, an empty version name is returned.
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 字符串判空
     */
    public static boolean isEmpty(CharSequence cs) {
        // Both null and zero length count as empty; whitespace-only text does not.
        return cs == null || cs.length() == 0;
    }

    public static void clearWebView(WebView webView) {
        try {
            if (webView != null) {
                // The WebView is detached from its parent, then its children are removed, before
                // destroy(). Exceptions are printed and swallowed.
                ViewParent parent = webView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(webView);
                }
                webView.removeAllViews();
                webView.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否字体加粗
     */
    public static void setTxtFold(TextView tv, boolean isFold) {
        // Fake bold is drawn by the Paint rather than by a bold typeface. postInvalidate schedules
        // the redraw and may be called from any thread.
        tv.getPaint().setFakeBoldText(isFold);
        tv.postInvalidate();
    }

    public static void clearDialog(Dialog dl) {
        // Null is ignored; otherwise the dialog is dismissed.
        if (dl != null) {
            WeakReference<Dialog> wr = new WeakReference<>(dl);
            wr.get().dismiss();
        }
    }

    // 设备的宽高
    public static int getDeviceWidth(Context context) {
        // Values are pixels from the resources' DisplayMetrics; CustomDialog sizes its windows
        // from them.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getDeviceHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * 字符串为空时设置默认文字
     */
    public static String setNormalTxt(String txt) {
        // Maps null to an empty string and returns any other input unchanged.
        return isEmpty(txt) ? "" : txt;
    }

    /**
     * 跑马灯效果
     */
    public static void setTxtEllipsize(TextView tv) {
        // A marquee scrolls only on single-line text in a selected or focused view.
        // setSelected(true) starts the scroll without the user focusing the view.
        tv.setEllipsize(TextUtils.TruncateAt.MARQUEE);//跑马灯效果
        tv.setMarqueeRepeatLimit(999);//循环滚动次数
        tv.setSingleLine(true);
        tv.setSelected(true);//默认就开启了Marquee效果
        tv.setFocusable(true);
        tv.setFocusableInTouchMode(true);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive results to the nearest integer: 10dp at
        // density 2.75 is 27.5 + 0.5 = 28px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 不足两位时补0
     */
    public static String getDateFormat(int intTemp) {
        String dateTemp = "01";
        try {
            // Values below 10 get a leading zero: 7 gives "07", while 12 gives "12".
            if (intTemp < 10) {
                dateTemp = "0" + intTemp;
            } else {
                dateTemp = String.valueOf(intTemp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateTemp;
    }

    /**
     * 获取格式化的当前时间
     */
    public static String getCurrentDate(String dateFormat) {
        Date d = new Date();
        // A new SimpleDateFormat in the default locale is built on each call. An invalid pattern
        // throws IllegalArgumentException to the caller, because nothing here catches it.
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        return sdf.format(d);
    }

    /**
     * 获取签名证书的SHA1值
     */
    public static String getSHA1(Context context) {
        try {
            // Only the first signing certificate is hashed.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] cert = info.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < publicKey.length; i++) {
                // Each byte is masked to 0–255, written as upper-case hex, padded to two digits
                // and followed by a colon. For example, bytes 0x0A, 0xFF give "0A:FF:", and the
                // substring below drops the trailing colon.
                String appendString = Integer.toHexString(0xFF & publicKey[i]).toUpperCase(Locale.US);
                if (appendString.length() == 1) hexString.append("0");
                hexString.append(appendString);
                hexString.append(":");
            }
            String result = hexString.toString();
            return result.substring(0, result.length() - 1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached when the package lookup or SHA1 digest is unavailable.
        return "";
    }

    /**
     * 拨打电话
     */
    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("tel:" + phone));
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call
        // itself.
        intent.setAction(Intent.ACTION_DIAL);
        context.startActivity(intent);
    }

    /**
     * SharedPreferences 获取字符串(app用户登录数据)
     */
    public static LoginSubBean getLoginInfo() {
        // The login record is stored as a JSON string under LOGIN_INFO and is parsed into a new
        // LoginSubBean on every call.
        String tempStr = (String) PreUtils.get("LOGIN_INFO", "");
        LoginSubBean loginBean = GsonUtil.parseJsonToBean(tempStr, LoginSubBean.class);
        return loginBean;
    }

    /**
     * SharedPreferences 获取字符串（司机信息）
     */
    public static LoginSubBean getDriverInfo() {
        // The driver record uses the same bean type but its own DRIVER_INFO key.
        String tempDriverStr = (String) PreUtils.get("DRIVER_INFO", "");//司机账号
        LoginSubBean driver = GsonUtil.parseJsonToBean(tempDriverStr, LoginSubBean.class);
        return driver;
    }

    /**
     * 加载图片
     */
    public static void setLoadImg(Context context, Object pathObj, ImageView iv) {
        // The app logo shows while loading and when loading fails. ARGB_8888 keeps full colour
        // depth at the cost of more memory per bitmap.
        Glide.with(context)
                .load(pathObj)
                .placeholder(R.mipmap.icon_app_logo)
                .error(R.mipmap.icon_app_logo)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .into(iv);
    }

    public static void setLoadImg(Context context, Object pathObj, ImageView iv, int resId) {
        // Same as above, but the caller supplies the placeholder and error image.
        Glide.with(context)
                .load(pathObj)
                .placeholder(resId)
                .error(resId)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .into(iv);
    }

    /**
     * 同步加载图片，须在子线程调用；加载失败时返回resId的图片
     */
    public static Drawable getImgDrawable(Context context, Object pathObj, int resId) {
        try {
            // submit().get() blocks until the drawable is decoded. Any exception, including one
            // from a failed load, falls back to resIdToDraw(resId), which can itself return null.
            return Glide.with(context)
                    .load(pathObj)
                    .placeholder(resId)
                    .error(resId)
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .submit().get();
        } catch (Exception e) {
            e.printStackTrace();
            return resIdToDraw(context, resId);
        }
    }

    /**
     * 司机版--查询新消息数量
     */
    public static void newOrderMsg(String driverId, final ClickCallBack call) {

        // Posts driverId as a multipart form and enqueues the call asynchronously. The callback
        // gets 1 with the CommonBean body on HTTP 200, or 2 with null on any other status or a
        // transport failure. A null ClickCallBack drops the result.
        MultipartBody.Builder build = new MultipartBody.Builder().setType(MultipartBody.FORM);
        build.addFormDataPart("driverId", driverId);

        MultipartBody body = build.build();
        RetrofitUtils.getService().newOrderMsg(body).enqueue(new Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call2, Response<CommonBean> response) {
                if (response.code() == 200) {

                    if (call != null) {
                        call.onClick(1, response.body());
                    }
                } else {
                    if (call != null) {
                        call.onClick(2, null);
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonBean> call2, Throwable t) {
                if (call != null) {
                    call.onClick(2, null);
                }
            }
        });

    }

    /**
     * 修改信息-司机
     * @param id   司机id
     * @param startAddId  始发地地址
     * @param endAddId   目的地地址
     * @param emptySeat  司机空闲座位
     * @param emptyTime   出发时间
     */
    public static void modifyDriverInfo(String id, String startAddId, String endAddId, String state, String localAddr,
                                        String localLng, String localLat, String emptySeat, String emptyTime, final ClickCallBack call) {
        // Parameters map to differently named fields: state to operateStatus, localAddr to
        // nowAddr, localLng and localLat to longitude and latitude, emptySeat to seatNums, and
        // emptyTime to setoutTime.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("id", id);
        builder.addFormDataPart("startAddId", startAddId);
        builder.addFormDataPart("endAddId", endAddId);
        builder.addFormDataPart("operateStatus", state);
        builder.addFormDataPart("nowAddr", localAddr);
        builder.addFormDataPart("longitude", localLng);
        builder.addFormDataPart("latitude", localLat);
        builder.addFormDataPart("seatNums", emptySeat);
        builder.addFormDataPart("setoutTime", emptyTime);

        MultipartBody body = builder.build();
        RetrofitUtils.getService().modifyDriverInfo(body).enqueue(new Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call2, Response<CommonBean> response) {
                // Same result contract as newOrderMsg: 1 plus the body only for HTTP 200,
                // otherwise 2 plus null.
                if (response.code() == 200) {
                    if (call != null) {
                        call.onClick(1, response.body());
                    }
                } else {
                    if (call != null) {
                        call.onClick(2, null);
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonBean> call2, Throwable t) {
                if (call != null) {
                    call.onClick(2, null);
                }
            }
        });

    }

    /**
     * 加载-配调单列表（司机）
     */
    public static void jdList(String driverId, final ClickCallBack call) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("driverId", driverId);
        MultipartBody body = builder.build();
        // The response body is a PdMainBean; status handling matches the other two requests.
        RetrofitUtils.getService().jdList(body).enqueue(new Callback<PdMainBean>() {
            @Override
            public void onResponse(Call<PdMainBean> call2, Response<PdMainBean> response) {
                if (response.code() == 200) {
                    if (call != null) {
                        call.onClick(1, response.body());
                    }
                } else {
                    if (call != null) {
                        call.onClick(2, null);
                    }
                }
            }

            @Override
            public void onFailure(Call<PdMainBean> call2, Throwable t) {
                if (call != null) {
                    call.onClick(2, null);
                }
            }
        });
    }

    /**
     * 保留小数点后两位
     */
    public static String save2scaleNum(double number) {
        DecimalFormat df;
        String resultStr = "";
        try {
            // Pattern 0.00 always gives exactly two decimals: 5 gives "5.00" and 3.14159 gives
            // "3.14". The decimal separator follows the default locale.
            df = new DecimalFormat("0.00");
            resultStr = df.format(number);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultStr;
    }

    /**
     * 是否为鸿蒙系统
     */
    public static boolean isHarmonySystem(Context context) {
        try {
            // Detection rests only on the build fingerprint containing the text Harmony.
            if (Build.FINGERPRINT.contains("Harmony")) {
                return true;
            } else {
                return false;
            }
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }
    /**
     * 通过资源ID换取其对应的 Drawable 需要有Context参数
     */
    public static Drawable resIdToDraw(Context context, int resId) {
        Drawable drawable = null;
        try{
            // Null is returned if the resource cannot be loaded. With a null theme, theme
            // attributes inside the drawable are not resolved.
            drawable = ResourcesCompat.getDrawable(context.getResources(), resId, null);
        }catch (Exception e){
            e.printStackTrace();
        }
        return drawable;
    }

    /**
     * 周期
     */
    public static String getDateCycle(int cycleType) {
        String cycleTxt;// 加载数据的周期，6:本周   1：上周   2：本月   3：上月   4：本年  5:去年
        // Code 2 and any unlisted value take the default this-month label.
        switch (cycleType) {
            case 1:
                cycleTxt = "上周数据";
                break;
            case 3:
                cycleTxt = "上月数据";
                break;
            case 4:
                cycleTxt = "本年数据";
                break;
            case 5:
                cycleTxt = "上年数据";
                break;
            case 6:
                cycleTxt = "本周数据";
                break;
            default://2
                cycleTxt = "本月数据";
                break;
        }
        return cycleTxt;
    }

    /**
     * 订单状态
     */
    public static String getOrderState(int stateType) {
        String stateTxt = "";
        // Values outside 1–7 give an empty string.
        switch (stateType) {
            case 1:
                stateTxt = "待派单";
                break;
            case 2:
                stateTxt = "待接单";
                break;
            case 3:
                stateTxt = "已接单";
                break;
            case 4:
                stateTxt = "行驶中";
                break;
            case 5:
                stateTxt = "已送达待确认";
                break;
            case 6:
                stateTxt = "已完成";
                break;
            case 7:
                stateTxt = "已退款";
                break;
        }
        return stateTxt;
    }
}
