/*
 * Receives WeChat SDK callbacks. onCreate builds the IWXAPI and hands it the launching intent.
 * onNewIntent passes later intents to the same instance, so it depends on onCreate having already
 * run. For send-message responses, onResp closes the activity whether the share succeeded or
 * failed.
 */
package com.lanvotor.aheadoa.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.lanvotor.aheadoa.R;
import com.lanvotor.aheadoa.utiland.logs.Logs;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private IWXAPI wxapi;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this newer intent instead of the one that started the
        // activity.
        setIntent(intent);
        //接收到微信返回处理回调
        wxapi.handleIntent(intent,this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
        //通过WXAPIFactory创建wxapi实例
        wxapi = WXAPIFactory.createWXAPI(this,"你的appId");
        //接收微信返回的信息处理回调
        wxapi.handleIntent(getIntent(),this);

    }

    /**
     * Requests coming from WeChat are ignored.
     */
    @Override
    /**
     * 微信发送请求到第三方应用时，会回调到该方法
     */
    public void onReq(BaseReq baseReq) {

    }

    /**
     * 第三方应用发送到微信请求处理后的响应结果，会回调到该方法
     * @param baseResp
     */
    @Override
    public void onResp(BaseResp baseResp) {
        //判断错误码
        if(baseResp.errCode != BaseResp.ErrCode.ERR_OK){
            // 判断请求类型的类型
            if(baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX){
                //分享请求
                Logs.v("WXEntryActivity", ">>>errCode = "+baseResp.errCode);
                // Only share failures are logged before closing. Other response types with an
                // error code leave the activity open.
                finish();
            }
        }else {
            //判断请求类型的类型
            if(baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX){
                //分享请求
                finish();
            }
        }
    }
}
