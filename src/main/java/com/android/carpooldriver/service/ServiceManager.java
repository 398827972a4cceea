/*
 * The constructor does the work: it starts OrderMsgService, binds to it and registers a receiver
 * for the action the service broadcasts on a new order. init and getInstance build the single
 * instance under double-checked locking on the volatile field, passing the application context so
 * the stored context outlives any activity. Every field is static, so the context, receiver and
 * binder live as long as the process.
 */
package com.android.carpooldriver.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.android.carpooldriver.callback.ClickCallBack;

/**
 * Process-wide singleton that starts and binds OrderMsgService and registers OrderMsgReceiver.
 * init must run before getInstance.
 */
public class ServiceManager {
    /**
     * Stored by onServiceConnected when the bind connects.
     */
    private static OrderMsgService.OrderMsgServiceBinder  orderMsgServiceBinder;
    public static Context mContext;
    public static OrderMsgReceiver orderMsgReceiver;
    public  volatile static ServiceManager instance = null;

    public ServiceManager(Context context){
        // Written first, since startService and onRegisterReceiver both read it.
        this.mContext = context;
        startService();
        onRegisterReceiver();
    }

    public static void init(Context context) {
        if (instance == null) {
            synchronized (ServiceManager.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // building an instance.
                if (instance == null) {
                    instance = new ServiceManager(context.getApplicationContext());
                }
            }
        }
    }
    public static ServiceManager getInstance() {
        if (instance == null) {
            synchronized (ServiceManager.class) {
                if (instance == null) {
                    instance = new ServiceManager(mContext.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * 开启服务
     * startService 启动服务，bindService 绑定服务
     */
    private void startService() {
        Intent intent = new Intent(mContext, OrderMsgService.class);
        mContext.startService(intent);
        // startService keeps the service running after any unbind, while BIND_AUTO_CREATE creates
        // it if the start has not yet done so.
        intent = new Intent(mContext, OrderMsgService.class);
        mContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public static ServiceConnection serviceConnection = new ServiceConnection() {

        /**
         *  当ServiceConnection与服务绑定成功的时调用
         *  在这里保存服务的Binder
         */
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.e("wxl", "服务与活动成功绑定");
            orderMsgServiceBinder = (OrderMsgService.OrderMsgServiceBinder) service;
        }

        /**
         *  当ServiceConnection与服务解除绑定时调用
         */
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e("wxl", "服务与活动成功断开");
        }
    };

    public void onRegisterReceiver(){
        // Only the latest receiver is kept in the static field; calling this again registers
        // another one.
        orderMsgReceiver = new OrderMsgReceiver(new ClickCallBack() {
            @Override
            public void onClick(int code, Object msg) {

            }
        });
        // Matches the action OrderMsgService sends on each new order.
        IntentFilter intentFilter = new IntentFilter("com.android.carpooldriver.content");
        mContext.registerReceiver(orderMsgReceiver,intentFilter);
    }

    public void unRegisterReceiver() {
        // The guard skips unregistering when no receiver was ever created.
        if (orderMsgReceiver != null) {
            mContext.unregisterReceiver(orderMsgReceiver);
        }
    }
}
