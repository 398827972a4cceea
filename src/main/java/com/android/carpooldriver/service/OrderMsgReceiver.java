/*
 * Passes each broadcast it receives to the callback given at construction, as flag 1 with the
 * intent's "message" string extra.
 */
package com.android.carpooldriver.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.carpooldriver.callback.ClickCallBack;

public class OrderMsgReceiver extends BroadcastReceiver {

    private ClickCallBack callBack;

    public OrderMsgReceiver(ClickCallBack clickCallBack) {
        callBack = clickCallBack;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Null when the intent carries no such extra; the callback then gets null.
        String message = intent.getStringExtra("message");
        if (callBack != null) {
            callBack.onClick(1,  message);
        }
    }
}
