/*
 * Shows permission prompts from PermissionUtils on whichever activity is on top. One asks the user
 * to allow a request again and passes the choice back; the other sends the user to the app's
 * system settings page.
 */
package com.solraro.borrowloan.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;

/** The permission dialogs, shown on the activity in front. */
public class DialogHelper {

    public static void showRationaleDialog(final PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        Activity activity = ActivityUtils.getTopActivity();
        // With no activity on top there is nothing to build the dialog on, so nothing is shown.
        if (activity == null) {
            return;
        }
        // Not cancelable, so back or an outside tap cannot close it, and shouldRequest is answered
        // through one of the two buttons.
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("需要以下权限才能继续使用,请允许")
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // again(true) lets PermissionUtils make the request once more, and
                        // again(false) gives it up.
                        shouldRequest.again(true);
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        shouldRequest.again(false);
                    }
                })
                .setCancelable(false)
                .show();
    }

    public static void showOpenAppSettingDialog(String message) {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null) {
            return;
        }
        // This one is cancelable and Cancel has no listener, so closing it only dismisses it.
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PermissionUtils.launchAppDetailsSettings();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
