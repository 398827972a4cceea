/*
 * Keeps a foreground service polling on three self-rescheduling timers: a new-order check about
 * every 10 s, an unfinished-order check about every 10 s and a location run about every 30 s. The
 * unfinished-order check writes the START_XC preference and the location timer reads it, so
 * positions are fetched and uploaded only while that preference holds a value. A new order sends
 * the com.android.carpooldriver.content broadcast and plays a beep. onStartCommand arms the
 * timers, takes a wake lock and posts the ongoing notification with a looping silent track.
 * onDestroy stops the timers, the players, the location client and the wake lock.
 */
package com.android.carpooldriver.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.android.carpooldriver.R;
import com.android.carpooldriver.bean.CommonBean;
import com.android.carpooldriver.bean.LoginSubBean;
import com.android.carpooldriver.bean.OrderInfoBean;
import com.android.carpooldriver.bean.PdMainBean;
import com.android.carpooldriver.callback.ClickCallBack;
import com.android.carpooldriver.ui.deliorder.DeliveryOrderHallActivity;
import com.android.carpooldriver.utils.BusinessUtils;
import com.android.carpooldriver.utils.PreUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderMsgService extends Service {

    /**
     * Notification id used only by GrayInnerService; the main ongoing notification uses id 1.
     */
    private static final int GRAY_SERVICE_ID = 1001;
    /**
     * 1 * 10 * 1000 = 10,000 ms, the wait between new-order checks.
     */
    private static final long HEART_BEAT_RATE =  1 * 10 * 1000;
    /**
     * 30,000 ms between location runs; each run that finds START_XC set builds a fresh location
     * client.
     */
    private static final long LOCATION_RATE = 30 * 1000;
    /**
     * 10,000 ms between unfinished-order checks, the same rate as the new-order check.
     */
    private static final long UNCOMPLETED_ORDER_RATE = 10 * 1000;

    /**
     * Loops a silent track for the life of the service; created once in setProLive and released in
     * onDestroy.
     */
    private MediaPlayer bgmediaPlayer;
    /**
     * Beep for new orders, created on the first new order and reused after that.
     */
    private MediaPlayer newOrderPlayer;

    /**
     * 获取高德的定位
     */
    public AMapLocationClient mLocationClient = null;
    private PowerManager.WakeLock wakeLock;
    private LoginSubBean loginInfo;
    private LoginSubBean driverInfo;

    /**
     * Each Handler binds to the looper of the thread that constructs the service, the main thread,
     * so all three polling runnables run there one at a time and never in parallel.
     */
    private Handler mHandler = new Handler();
    private Handler locationHandler = new Handler();
    private Handler unCompletedOrderHandler = new Handler();

    /**
     * Each start command removes the pending runnables before posting them again, so later start
     * commands restart the three chains rather than adding more of them.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //注册第一个任务 检测新订单消息
        mHandler.removeCallbacks(heartBeatRunnable);
        // The first run comes one full interval after the start command, not at once.
        mHandler.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);
        //注册第二个任务 自动定位
        locationHandler.removeCallbacks(locationRunnable);
        locationHandler.postDelayed(locationRunnable, LOCATION_RATE);

        //注册第三个任务 检测未完成的订单
        unCompletedOrderHandler.removeCallbacks(unCompletedOrderRunnable);
        unCompletedOrderHandler.postDelayed(unCompletedOrderRunnable, UNCOMPLETED_ORDER_RATE);

        acquireWakeLock();

        // The notification is posted again on every start command, but the silent player is made
        // only on the first.
        setProLive();

        // START_STICKY asks the system to recreate the service after its process is killed and
        // call onStartCommand again, which re-arms the timers and the notification.
        return START_STICKY;
    }

    private void acquireWakeLock() {
        // The lock is created and acquired only once, with no timeout; later start commands leave
        // it as it is, and onDestroy releases it.
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            // A partial wake lock keeps the CPU running with the screen off, so the handler timers
            // keep firing.
            wakeLock = powerManager.newWakeLock(PowerManager.ON_AFTER_RELEASE | PowerManager.PARTIAL_WAKE_LOCK, "PostLocationService");
            if (wakeLock != null) {
                wakeLock.acquire();
            }
        }
    }

    /**
     * Lets a bound client reach this service instance directly by casting the binder it receives.
     */
    public class OrderMsgServiceBinder extends Binder {
        public OrderMsgService getService() {
            return OrderMsgService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Puts the service in the foreground with an ongoing notification that opens
     * DeliveryOrderHallActivity, then starts the silent loop; any exception along the way is
     * printed and ignored.
     */
    private void setProLive() {
        try {
            Intent activityIntent = new Intent(this, DeliveryOrderHallActivity.class);
            PendingIntent activityPendingIntent;

            // From Android 12 (S) every PendingIntent must state its mutability, so both branches
            // set FLAG_IMMUTABLE; the older branch also makes the intent usable only once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                activityPendingIntent = PendingIntent.getActivity(this, 0,
                        activityIntent, PendingIntent.FLAG_IMMUTABLE);
            } else {
                activityPendingIntent = PendingIntent.getActivity(this, 0, activityIntent,
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            }

            NotificationCompat.Builder builder;
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // 只在Android O之上需要渠道
                NotificationChannel notificationChannel = new NotificationChannel("com.android.carpooldriver", "default", NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.enableLights(true);
                notificationChannel.setShowBadge(true);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationManager.createNotificationChannel(notificationChannel);
                builder = new NotificationCompat.Builder(this, "com.android.carpooldriver");

            } else {
                // Before O the single-argument builder is used, since channels do not exist there.
                builder = new NotificationCompat.Builder(this);
            }

            builder.setContentTitle(getResources().getString(R.string.app_name))
                    .setContentText("APP运行中").setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.icon_app_logo)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_app_logo))
                    .setContentIntent(activityPendingIntent)
                    .build();
            Notification notification = builder.build();
            // Id 1 is this service's ongoing notification; calling this again on a later start
            // command replaces it in place.
            startForeground(1, notification);

            //播放无声音乐
            if (bgmediaPlayer == null) {
                bgmediaPlayer = MediaPlayer.create(this, R.raw.audio_quiet);
                bgmediaPlayer.setLooping(true);
                bgmediaPlayer.start();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     *
     * 新订单心跳检测
     *
     */
    private void getNewOrderMsg() {
        // Does nothing while no login info is stored. Callback flag 1 carries a response and 2
        // a failed request; code 0 means a new order, 500 none, and other codes are ignored.
        LoginSubBean userInfo = BusinessUtils.getLoginInfo();
        if (userInfo != null) {
            // The user id goes as a decimal string; the reply arrives through the callback below.
            BusinessUtils.newOrderMsg(String.valueOf(userInfo.getId()), new ClickCallBack() {
                @Override
                public void onClick(int flag, Object obj) {
                    switch (flag) {
                        case 1:
                            CommonBean newOrderData = (CommonBean) obj;
                            if (newOrderData.getCode() == 0) {

                                //有新订单推送过来
                                Intent intent = new Intent();
                                // This action matches the filter ServiceManager registers for
                                // OrderMsgReceiver, which hands the fixed message text to its
                                // callback.
                                intent.setAction("com.android.carpooldriver.content");
                                intent.putExtra("message", "测试消息");
                                sendBroadcast(intent);

                                try {
                                    // After a non-looping player finishes, start plays it again
                                    // from the beginning, so one player serves every later order.
                                    if (newOrderPlayer == null) {
                                        newOrderPlayer = MediaPlayer.create(OrderMsgService.this, R.raw.audio_beep);
                                        newOrderPlayer.setLooping(false);
                                        newOrderPlayer.start();
                                    } else {
                                        newOrderPlayer.start();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else if (newOrderData.getCode() == 500) {
                                Log.i("wxl", "暂无新订单");
                            }
                            break;

                        case 2:
                            Log.e("wxl", "新订单消息获取失败");
                            break;
                    }
                }
            });
        }
    }

    /**
     *
     * 位置定位
     *
     */
    private Runnable locationRunnable = new Runnable() {
        @Override
        public void run() {
            Log.i("wxl", "自动定位");
            // START_XC is written by getUnCompletedOrder, set while an order is in status 3 or 4
            // and empty otherwise; the default "" covers a preference never written.
            String isStartXc = (String) PreUtils.get("START_XC", "");
            if (BusinessUtils.isEmpty(isStartXc)) {
                Log.i("wxl", "司机暂未开始行程");
            } else {
                startLocation();
            }
            // Re-posted whether or not a fix was requested, so the chain runs on until onDestroy
            // removes it.
            locationHandler.postDelayed(this, LOCATION_RATE);
        }
    };

    /**
     * Builds a new location client on every call, which is every 30 s while a trip is open, after
     * destroying the previous one. It also refreshes loginInfo and driverInfo, which
     * modifyDriverInfo reads when a fix arrives.
     */
    private void startLocation() {

        try {
            loginInfo = BusinessUtils.getLoginInfo();
            driverInfo = BusinessUtils.getDriverInfo();
            // Releases the previous client before a new one replaces it, so only one client is
            // live at a time.
            if (mLocationClient != null) {
                mLocationClient.onDestroy();
                mLocationClient = null;
            }

            // Privacy display and consent are declared before the client is built, as the AMap
            // location SDK requires.
            AMapLocationClient.updatePrivacyShow(this, true, true);
            AMapLocationClient.updatePrivacyAgree(this, true);

            //初始化定位
            mLocationClient = new AMapLocationClient(this);
            //设置定位回调监听
            AMapLocationListener locationListener = new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // Called by the SDK with each fix; error code 0 marks success, anything else
                    // is only logged.
                    if (null != aMapLocation) {
                        if (aMapLocation.getErrorCode() == 0) {
                            //可在其中解析amapLocation获取相应内容。
                            Log.i("wxl", "高德地图定位信息：定位类型（详情参照定位类型对照表）：" + aMapLocation.getLocationType()
                                    + "；纬度：" + aMapLocation.getLatitude()
                                    + "；经度：" + aMapLocation.getLongitude()
                                    + "；地址：" + aMapLocation.getAddress());

                            //保存位置信息
                            String longitude = String.valueOf(aMapLocation.getLongitude());
                            String latitude = String.valueOf(aMapLocation.getLatitude());
                            String address = aMapLocation.getAddress();

                            // Uploads with the loginInfo and driverInfo captured when this client
                            // was built.
                            modifyDriverInfo(longitude, latitude, address);

                        } else {
                            //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息
                            Log.e("wxl", "高德地图定位错误：location Error, ErrCode:"
                                    + aMapLocation.getErrorCode() + ", errInfo:"
                                    + aMapLocation.getErrorInfo());
                        }
                    }
                }
            };
            mLocationClient.setLocationListener(locationListener);


            //初始化AMapLocationClientOption对象
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();

            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

            // A second option object carrying only the SignIn purpose is applied and started
            // first.
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);

            if (null != mLocationClient) {
                mLocationClient.setLocationOption(option);
                //在使用setLocationOption更改定位场景之后，必须执行一次stopLocation函数，然后执行startLocation函数
                mLocationClient.stopLocation();
                mLocationClient.startLocation();
            }


            //设置是否只定位一次
            mLocationOption.setOnceLocation(true);


            mLocationOption.setOnceLocationLatest(true);


            //设置是否返回地址信息
            mLocationOption.setNeedAddress(true);

            //设置是否允许模拟位置
            mLocationOption.setMockEnable(true);
            //单位是毫秒
            mLocationOption.setHttpTimeOut(20000);


            //关闭缓存机制
            mLocationOption.setLocationCacheEnable(false);

            // This replaces the SignIn option set above, so the final request runs once in
            // high-accuracy mode with an address, mock positions allowed, a 20 s network timeout
            // and the cache off.
            mLocationClient.setLocationOption(mLocationOption);

            //启动定位
            mLocationClient.startLocation();


        } catch (Exception e) {
            // Any failure in building or starting the client is printed, and the next location run
            // tries again from scratch.
            e.printStackTrace();
        }
    }

    /**
     *
     * 未完成订单检测
     *
     */
    private Runnable unCompletedOrderRunnable = new Runnable() {
        @Override
        public void run() {
            Log.i("wxl", "未完成订单检测");
            getUnCompletedOrder();
            // The next check is scheduled at once; it does not wait for this check's reply.
            unCompletedOrderHandler.postDelayed(this, UNCOMPLETED_ORDER_RATE);
        }
    };

    /**
     * Asks the server for the driver's order list and rewrites START_XC from it: set while any row
     * has status 3 or 4, empty otherwise. Returns at once when no login info is stored, leaving
     * START_XC unchanged.
     */
    private void getUnCompletedOrder() {
        LoginSubBean info = BusinessUtils.getLoginInfo();
        if (info == null) {
            return;
        }

        BusinessUtils.jdList(String.valueOf(info.getId()), new ClickCallBack() {
            @Override
            public void onClick(int flag, Object obj) {
                switch (flag) {
                    case 1:
                        PdMainBean data = (PdMainBean) obj;
                        List<OrderInfoBean> statusData = new ArrayList<>();
                        statusData.addAll(data.getRows());
                        boolean isHaveIng = false;
                        if (statusData.size() > 0) {
                            // Scans from the last row back and stops at the first status 3 or 4;
                            // only presence matters, so the direction does not change the result.
                            // E.g. statuses [5, 3, 1] stop at index 1 with isHaveIng true; an
                            // empty list leaves it false.
                            for (int i = statusData.size() - 1; i >= 0; i--) {
                                if (statusData.get(i).getOrderStatus() == 3
                                        || statusData.get(i).getOrderStatus() == 4) {
                                    isHaveIng = true;
                                    break;
                                }
                            }
                        }
                        statusData.clear();
                        if (isHaveIng) {
                            //存在未完成订单
                            Log.i("wxl", "有未完成的订单");
                            //更改为已接单状态
                            PreUtils.put("START_XC", "已接单");
                        } else {
                            Log.i("wxl", "订单已全部完成");
                            // An empty value makes the next location run skip locating, which
                            // stops the uploads.
                            PreUtils.put("START_XC", "");
                        }
                        break;

                    case 2:
                        Log.e("wxl", "未完成订单数据检测失败");
                        break;
                }
            }
        });

    }

    private Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            Log.i("wxl", "新消息提醒检测");
            getNewOrderMsg();
            // Rescheduled whatever the reply, until onDestroy clears mHandler.
            mHandler.postDelayed(this, HEART_BEAT_RATE);
        }
    };

    /*
    上传司机的实时位置信息--Start
     */
    private void modifyDriverInfo(String longitude, String latitude, String address) {
        // Sends the fix with the route start and end ids, operating status, seat count and set-out
        // time from driverInfo and the id from loginInfo; numeric fields go as strings.
        BusinessUtils.modifyDriverInfo(String.valueOf(loginInfo.getId()),
                String.valueOf(driverInfo.getStartId()), String.valueOf(driverInfo.getEndId()),
                String.valueOf(driverInfo.getOperateStatus()), address, longitude, latitude,
                String.valueOf(driverInfo.getSeatNums()), driverInfo.getSetoutTime(), new ClickCallBack() {
                    @Override
                    public void onClick(int flag, Object obj) {
                        switch (flag) {
                            case 1:
                                CommonBean data = (CommonBean) obj;
                                // Code 0 is logged as success; any other code logs the server's
                                // own message.
                                if (data.getCode() == 0) {
                                    Log.i("wxl", "上传司机实时位置信息成功");
                                } else {
                                    Log.e("wxl", data.getMsg());
                                }
                                break;

                            case 2:
                                Log.e("wxl", "上传司机实时位置信息失败");
                                break;
                        }
                    }
                });
    }
    /*
    上传司机的实时位置信息--End
     */

    @Override
    public void onDestroy() {

        // Leaves the foreground state and removes the ongoing notification.
        stopForeground(true);
        if (bgmediaPlayer != null) {
            bgmediaPlayer.release();
        }
        if (newOrderPlayer != null) {
            newOrderPlayer.release();
        }
        stopSelf();
        super.onDestroy();

        if (mHandler != null) {
            // A null token removes every pending runnable and message, ending that polling chain.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (locationHandler != null) {
            locationHandler.removeCallbacksAndMessages(null);
        }
        if (unCompletedOrderHandler != null) {
            unCompletedOrderHandler.removeCallbacksAndMessages(null);
        }

        if (mLocationClient != null) {
            // Destroying the last location client ends any request it still has running.
            mLocationClient.onDestroy();
        }
        // isHeld skips release when the lock is not held, since releasing an unheld lock throws.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    /*
    短暂前台启动后立即停止的 InnerService
     */
    public static class GrayInnerService extends Service {

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            // From Android O a foreground notification needs an existing channel and a small icon.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                        new NotificationChannel("com.android.carpooldriver", "default", NotificationManager.IMPORTANCE_HIGH));
            }
            // Enters the foreground under id 1001 and leaves at once, removing the notification,
            // then asks to stop.
            startForeground(GRAY_SERVICE_ID, new NotificationCompat.Builder(this, "com.android.carpooldriver")
                    .setSmallIcon(R.mipmap.icon_app_logo).build());
            stopForeground(true);
            stopSelf();
            // Returns the base Service result, though the service has already asked to stop above.
            return super.onStartCommand(intent, flags, startId);
        }

        @Nullable
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }
}
