/*
 * Abstract countdown on the platform timer; subclasses supply onTick and onFinish.
 */
package com.solraro.borrowloan.utils;

/** A countdown whose ticks and finish the subclass shows. */
public abstract class CountDownTimer extends android.os.CountDownTimer {

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
