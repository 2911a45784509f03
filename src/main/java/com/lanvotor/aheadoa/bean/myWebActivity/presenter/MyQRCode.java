/*
 * Starts a QR-code scan through ZXing's IntentIntegrator, using the app's ScanActivity as the
 * capture screen. initPresenter must be called first, because the integrator is built from the
 * stored activity. The scan result comes back through that activity's onActivityResult, not
 * through this class.
 */
package com.lanvotor.aheadoa.bean.myWebActivity.presenter;

import android.app.Activity;
import android.content.Context;

import com.lanvotor.aheadoa.bean.ScanActivity.ScanActivity;
import com.lanvotor.aheadoa.bean.myWebActivity.MyWebActivityContract;
import com.lanvotor.aheadoa.utiland.logs.Logs;
import com.google.zxing.integration.android.IntentIntegrator;

public class MyQRCode implements MyWebActivityContract.QRCode {


    private Context context;
    private Activity activity;

    @Override
    public void initPresenter(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void ScanQRcode() {
        Logs.v("WEB二维码","调用二维码扫码界面");
        IntentIntegrator intentIntegrator = new IntentIntegrator(activity);
        //定制二维码配置
        //设置自定义全屏activity
        intentIntegrator.setCaptureActivity(ScanActivity.class);
        // 设置扫描方式
        intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE_TYPES);
        // 设置提示文字
        intentIntegrator.setPrompt("请扫描二维码");
        // 指定摄像头
        intentIntegrator.setCameraId(0);
        // 扫描成功的「哔哔」声，默认开启
        intentIntegrator.setBeepEnabled(false);
        // 扫描结果是否保存到图库
        intentIntegrator.setBarcodeImageEnabled(false);
        // Starts the capture activity for a result, so the host activity must parse the returned
        // intent.
        intentIntegrator.initiateScan();
    }
}
