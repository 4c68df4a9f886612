/*
 * Requests Android runtime permissions through utilcode's PermissionUtils and reduces the outcome
 * to simple callbacks. The public request forwards to the private overload with no denied
 * listener. The overload strips group prefixes, shows a rationale dialog when the library asks for
 * one, and makes the library's transient prompt activity full screen. On completion it either
 * notifies the granted listener or, for permissions denied for good, builds a readable message for
 * the app-settings dialog.
 */
package com.solraro.borrowloan.view.base;

import android.app.Activity;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.solraro.borrowloan.view.dialog.DialogHelper;

import java.util.List;

/**
 * 权限辅助类
 */
public class PermissionHelper {
    public interface OnPermissionGrantedListener {
        void onPermissionGranted();
    }

    public interface OnPermissionDeniedListener {
        void onPermissionDenied();
    }

    public static void request(final OnPermissionGrantedListener grantedListener, String... permissions) {
        request(grantedListener, null, permissions);
    }

    private static void request(final OnPermissionGrantedListener grantedListener,
                                final OnPermissionDeniedListener deniedListener, String... permissions) {
        // utilcode names a permission group without Android's "android.permission-group." prefix.
        for (int i = 0; i < permissions.length; i++) {
            // replace leaves names without the prefix unchanged and writes back into the varargs
            // array, so an array passed in by the caller is modified.
            permissions[i] = permissions[i].replace("android.permission-group.", "");
        }
        PermissionUtils.permission(permissions)
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                        // The dialog gets the ShouldRequest handle, and the library continues or
                        // abandons the request according to how that handle is answered.
                        DialogHelper.showRationaleDialog(shouldRequest);
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        if (grantedListener != null) {
                            grantedListener.onPermissionGranted();
                        }
                        LogUtils.d(permissionsGranted);
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // Only permissions denied with "don't ask again" open the settings dialog,
                        // since the system no longer shows its own prompt for them. The denied
                        // listener, when present, runs in both cases.
                        if (!permissionsDeniedForever.isEmpty()) {
                            String permissionsDeniedForeverStr = getPermissonsDeniedForeverStr(permissionsDeniedForever);
                            DialogHelper.showOpenAppSettingDialog(permissionsDeniedForeverStr);
                        }
                        if (deniedListener != null) {
                            deniedListener.onPermissionDenied();
                        }
                        LogUtils.d(permissionsDeniedForever, permissionsDenied);
                    }
                })
                .theme(new PermissionUtils.ThemeCallback() {
                    @Override
                    public void onActivityCreate(Activity activity) {
                        ScreenUtils.setFullScreen(activity);
                    }
                })
                .request();
    }

    /**
     * Builds the settings-dialog text from the forever-denied names. Each known permission appends
     * a label and a comma. The storage pair and the call-log pair each append one label at most,
     * tracked by the two flags, and unknown names add nothing. Example: [CAMERA, READ_SMS,
     * WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE] builds "未获取摄像头,手机短信,文件存储,". The trailing
     * comma is then trimmed and the suffix added, giving "未获取摄像头,手机短信,文件存储权限,请设置相关权限".
     */
    private static String getPermissonsDeniedForeverStr(List<String> permissionsDeniedForever) {
        StringBuilder sb = new StringBuilder("未获取");
        boolean writeExternalStorage = false;
        boolean readCallLog = false;
        for (String permission : permissionsDeniedForever) {
            if (permission.equals("android.permission-group.CALENDAR")) {
                // 日历权限不列入提示
            } else if (permission.equals("android.permission.CAMERA")) {
                sb.append("摄像头,");
            } else if (permission.equals("android.permission.READ_CONTACTS")) {
                sb.append("手机联系人,");
            } else if (permission.equals("android.permission.ACCESS_COARSE_LOCATION")) {
                sb.append("位置信息,");
            } else if (permission.equals("android.permission.READ_SMS")) {
                sb.append("手机短信,");
            } else if (permission.equals("android.permission.READ_PHONE_STATE")) {
                sb.append("手机状态 IMEI,");
            } else if (permission.equals("android.permission.WRITE_EXTERNAL_STORAGE")
                    || permission.equals("android.permission.READ_EXTERNAL_STORAGE")) {
                if (!writeExternalStorage) {
                    sb.append("文件存储,");
                    writeExternalStorage = true;
                }
            } else if (permission.equals("android.permission.READ_CALL_LOG")
                    || permission.equals("android.permission.WRITE_CALL_LOG")) {
                if (!readCallLog) {
                    sb.append("读/写通话记录,");
                    readCallLog = true;
                }
            }
        }
        // Removes the comma left by the last appended entry, if any, then adds the suffix.
        if (sb.charAt(sb.length() - 1) == ',') {
            sb.deleteCharAt(sb.length() - 1);
        }
        sb.append("权限,请设置相关权限");
        return sb.toString();
    }
}
