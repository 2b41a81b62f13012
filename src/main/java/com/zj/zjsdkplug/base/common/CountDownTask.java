package com.zj.zjsdkplug.base.common;

import android.os.CountDownTimer;

/**
 * A CountDownTimer that reports to a TimerCallback. Must be created on a thread with a Looper
 * (the callbacks run on it).
 */
public class CountDownTask {
    private final TimerCallback callback;
    private final CountDownTimer timer;

    public CountDownTask(long total, long interval, final TimerCallback callback) {
        this.callback = callback;
        timer = new CountDownTimer(total, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                callback.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        };
    }

    /**
     * Calls onStart, starts the countdown and returns this task.
     */
    public CountDownTask start() {
        callback.onStart();
        timer.start();
        return this;
    }

    public void cancel() {
        timer.cancel();
    }

    public interface TimerCallback {
        void onStart();

        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
