/*
 * Counts down on the main looper by reposting one Runnable every interval. start resets the count
 * and the callback, and cancel drops the pending tick without calling onFinish.
 */
package com.android.carpooldriver.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 按次数递减的倒计时（如验证码60秒），回调都在主线程
 */
public class CountDownTimer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int count;
    private final long interval;
    private int remaining;
    private OnTimerCallBack callBack;

    /**
     * With count 3 and interval 1000, the ticks give 3 at once, 2 after 1 s and 1 after 2 s, then
     * onFinish after 3 s. A count of 0 calls onFinish right away.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (remaining > 0) {
                callBack.onTick(remaining--);
                handler.postDelayed(this, interval);
            } else {
                callBack.onFinish();
            }
        }
    };

    public CountDownTimer(int count, long interval) {
        this.count = count;
        this.interval = interval;
    }

    // 立即回调onStart和onTick(count)，之后每个interval减一，到0时onFinish
    public void start(OnTimerCallBack callBack) {
        this.callBack = callBack;
        // Clears any pending tick so that a restart does not run two chains at once.
        handler.removeCallbacks(tick);
        remaining = count;
        callBack.onStart();
        tick.run();
    }

    public void cancel() {
        handler.removeCallbacks(tick);
    }

    public interface OnTimerCallBack {
        void onStart();

        void onTick(int remaining);

        void onFinish();
    }
}
