/*
 * Static helpers for the bill screens: text formatting of amounts and a countdown on a button.
 */
package com.solraro.borrowloan.view.billcenter.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.math.BigDecimal;

/**
 * 账单工具类: 金额格式化, 验证码倒计时
 */
public class Utils {
    /**
     * 倒计时总时长与间隔(毫秒)
     */
    public static long countDownTotal = 60000;
    public static long countDownInterVal = 1000;

    /**
     * 交易金额: 分 → 元, 两位小数. 例如 "12345" 显示 "123.45"; 非数字显示 "0.00".
     */
    public static String getTxnAmount(String amount) {
        try {
            // A null amount fails at trim and text that is not a number fails in BigDecimal, and
            // both land in the catch. Extra digits are rounded half up: "12345.6" gives 123.456,
            // which shows as "123.46".
            return new BigDecimal(amount.trim()).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return "0.00";
        }
    }

    /**
     * 倒计时期间按钮不可点, 显示剩余秒数; 结束后显示 finishText 并恢复可点.
     */
    public static void countDown(final TextView textView, long total, long interval, final String finishText) {
        // Disabled first so taps during the countdown start no second timer. onTick truncates, so
        // 59,999 ms left shows "59s".
        textView.setEnabled(false);
        new CountDownTimer(total, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                textView.setText(finishText);
                textView.setEnabled(true);
            }
        }.start();
    }
}
