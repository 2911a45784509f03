/*
 * Launches a camera app to take a photo and returns the resulting file when the activity result
 * comes back. On Android 6.0 and above it checks camera permission first, creates a uniquely named
 * JPEG under the app's external Pictures/OriPicture folder, passes a file or FileProvider URI to
 * the camera, and uses request code 123. Below 6.0 it targets one fixed file in external storage
 * and uses code 124. PhotoActivityResult relies on the file field set by the latest launch, so it
 * must get that launch's result.
 */
package com.lanvotor.aheadoa.bean.myWebActivity.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.lanvotor.aheadoa.bean.myWebActivity.MyWebActivityContract;
import com.lanvotor.aheadoa.utiland.logs.Logs;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MyPhoto implements MyWebActivityContract.Photo {

    /**
     * 前置摄像头和后置摄像头的操作码
     */
    private static final int BACK = 1;
    /**
     * Passed to the camera app in the camerasensortype extra of the capture intent.
     */
    private static final int FRONT = 2;


    /**
     * 拍照请求码, the second for Android below 6.0
     */
    public final  int RequestCodeCamera = 123;
    /**
     * The activity must forward these same codes to PhotoActivityResult, which picks its branch by
     * them.
     */
    public final  int RequestCodeCameraBelowM = 124;

    String imgPathOri = "";
    Uri imgUriOri = null;

    /**
     * Set by Phote and read by PhotoActivityResult, so a second launch before the first result
     * arrives replaces it.
     */
    File file = null;

    @Override
    public void rearCameraPhoto(Context context, Activity activity) {
        Logs.v("WebView","调用后置摄像头");
        // Without a camera, the method only logs and no result will follow.
        if (checkCamera(context)) {
            Phote(context,activity,BACK);
        }else {
            Logs.v("WebView","摄像头不存在");
        }
    }

    @Override
    public void frontCameraPhoto(Context context, Activity activity) {
        Logs.v("WebView","调用前置摄像头");
        if (checkCamera(context)) {
            Phote(context,activity,FRONT);
        }else {
            Logs.v("WebView","摄像头不存在");
        }
    }

    @Override
    public File PhotoActivityResult(int requestCode, int resultCode, Intent data) {
        Logs.v("回调","照片回调" + requestCode + " " + resultCode + " " + data);
        if(resultCode == Activity.RESULT_OK){
            if(requestCode == RequestCodeCamera){
                return file;
            }else if(requestCode == RequestCodeCameraBelowM){
                // Rebuilds the same fixed path that the pre-6.0 branch gave to the camera.
                file = new File(Environment.getExternalStorageDirectory(), "imgName");
                return file;
            }else {
                return null;
            }
        }else if(resultCode == Activity.RESULT_CANCELED){
            return null;
        }
        return null;
    }

    /**
     * 照相功能
     */
    private void Phote(Context context, Activity activity, int Type){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // When permission is missing, the request is only started here, so this call opens no
            // camera and the user must ask again after granting.
            boolean initPermission = initPermission(context,activity);
            if(initPermission) {
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                intent.putExtra("camerasensortype", Type);

                //获取保存原始照片图像uri
                try {
                    file = createOriImageFile(context);
                } catch (IOException e) {
                    e.printStackTrace();
                    Logs.v("WebView","预先准备文件失败");
                }
                if (file != null) {
                    // Before API 24 a plain file URI is used; from 24 on, a content URI is used,
                    // and its authority must match the provider declared in the app manifest.
                    if (Build.VERSION.SDK_INT < 24) {
                        imgUriOri = Uri.fromFile(file);
                    } else {
                        imgUriOri = FileProvider.getUriForFile(context, "com.lanvotor.aheadoa.provider", file);
                    }
                }else {
                    Logs.v("WebView","预先准备的文件不存在");
                    // The method stops here, so no result with code 123 is produced for this
                    // attempt.
                    return;
                }

                //调起相机
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUriOri);
                activity.startActivityForResult(intent, RequestCodeCamera);
            }else {
                Logs.v("WebView","没有拍照权限");
            }
        } else {
            // 通过Intent调用相机程序拍照

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The name is fixed, so each pre-6.0 photo overwrites the previous one.
            Uri uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "imgName"));
            // 拍照结果放到这里
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            activity.startActivityForResult(intent, RequestCodeCameraBelowM);
        }
    }

    /**
     * 判断是否有摄像头
     *
     * @param context
     * @return 如果有摄像头返回True
     */
    private boolean checkCamera(Context context) {
        PackageManager pm = context.getPackageManager();
        // FEATURE_CAMERA reports a camera facing away from the screen, and the front-camera path
        // uses the same check.
        return pm.hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }


    /**
     * Only CAMERA is checked, but all three permissions are requested together with code 1; the
     * rationale toast appears when the user has denied the permission before.
     */
    private boolean initPermission(Context context,Activity activity) {
        String permissions[] = {Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
                Toast.makeText(context, "用户曾拒绝打开相机权限", Toast.LENGTH_SHORT).show();
                ActivityCompat.requestPermissions(activity, permissions, 1);
            } else {
                ActivityCompat.requestPermissions(activity, permissions, 1);
            }
            return false;
        }
        return true;
    }


    /**
     * 创建保存原始图像的文件
     */
    private File createOriImageFile(Context context) throws IOException {
        // The timestamp is to the second, and createTempFile adds its own generated digits between
        // the prefix and ".jpg", so two photos taken in the same second still get distinct names.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "HomePic_" + timeStamp;
        File storageDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/OriPicture");
        if (!storageDir.exists()) {
            // If creating the folder fails, createTempFile throws IOException, which Phote catches
            // before it stops.
            storageDir.mkdirs();
        }
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        imgPathOri = image.getAbsolutePath();
        Logs.v("照片",imgPathOri);
        return image;
    }


}
