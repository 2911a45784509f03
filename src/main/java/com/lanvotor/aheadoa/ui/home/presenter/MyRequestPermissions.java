/*
 * The owning screen has to route its permission result, onResume and onStop through this object,
 * because the dialog and the toSettings flag live here between those calls. A request names only
 * the permissions from PERMISSIONS that are not granted yet, under REQUEST_CODE, and results under
 * any other code are left alone.
 */
package com.lanvotor.aheadoa.ui.home.presenter;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请权限: asks for what the screens use and is not granted yet; after a refusal it offers the
 * app's settings page and asks again when the user comes back from it.
 */
public class MyRequestPermissions {

    //MyPhoto asks with 1
    private static final int REQUEST_CODE = 100;

    /**
     * Checked in this order, so a request lists the missing ones in the same order; with only the
     * camera granted, the home test expects the other four.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    private AlertDialog dialog;

    /**
     * Set when the user leaves for the settings page, so that the next onResume knows to ask
     * again.
     */
    private boolean toSettings = false;

    public void requestMorePermissions(Activity activity) {
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // With everything granted, no request is made at all.
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, final Activity activity) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        StringBuilder refused = new StringBuilder();
        // permissions and grantResults are read at the same index; an empty result array leaves
        // refused empty, so no dialog appears.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                refused.append(permissions[i]).append("\n");
            }
        }
        if (refused.length() == 0) {
            return;
        }
        // Kept in a field so onStop can close it.
        dialog = new AlertDialog.Builder(activity)
                .setTitle("缺少权限")
                .setMessage("以下权限未开启，部分功能无法使用:\n" + refused)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Set before leaving the app, so the resume that follows the return from
                        // settings asks again.
                        toSettings = true;
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public void onResume(Activity activity) {
        //从设置页面返回，再次申请
        if (toSettings) {
            // Cleared first, so only the first resume after the settings page asks again.
            toSettings = false;
            requestMorePermissions(activity);
        }
    }

    public void onStop(Activity activity) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
