/*
 * Gets one location fix on demand and passes it to the page as JSON. initPresenter creates a
 * location client on the application context, registers the listener and applies options from
 * OptionUtils. It then leaves the client stopped. GetGPS starts the client, and the listener's
 * first callback copies the fix into a myBaiduZB object and stops the client again. It then calls
 * the page function AndroidDingWeiHuiDaio with the serialized object. So each GetGPS normally
 * yields one reply, and nothing happens before initPresenter has created the client.
 */
package com.lanvotor.aheadoa.bean.myWebActivity.presenter;

import android.app.Activity;
import android.content.Context;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.lanvotor.aheadoa.bean.myWebActivity.MyWebActivityContract;
import com.lanvotor.aheadoa.utiland.BaiDuDW.OptionUtils;
import com.lanvotor.aheadoa.utiland.BaiDuDW.myBaiduZB;
import com.lanvotor.aheadoa.utiland.logs.Logs;
import com.lanvotor.aheadoa.utils.JSON.GSONUtils;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.Date;

// 百度地图
public class MyBaiDuDW implements MyWebActivityContract.BaiDuDingWei {

    private Context context;
    private Activity activity;
    /**
     * 百度地图定位
     */
    private LocationClient mLocationClient;
    private WebView webView;

    @Override
    public void initPresenter(Context context, Activity activity, WebView webView) {
        this.context = context;
        this.activity = activity;
        this.webView = webView;
        mLocationClient = new LocationClient(this.activity.getApplicationContext());
        MyLocationListener myLocationListener = new MyLocationListener();
        mLocationClient.registerLocationListener(myLocationListener);    //注册监听函数
        mLocationClient.setLocOption(OptionUtils.option(new LocationClientOption(), 0));//配置百度定位
        // Stopping right after setup keeps the client idle until the page asks for a fix through
        // GetGPS.
        mLocationClient.stop();
    }

    @Override
    public void GetGPS() {
        // Before initPresenter there is no client, and the request is ignored.
        if (mLocationClient != null) {
            mLocationClient.start();
        }
    }

    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            myBaiduZB myBaiduZB = new myBaiduZB();
            // The timestamp is taken when the fix arrives, not when GetGPS was called.
            myBaiduZB.setDWDate(new Date());
            double latitude = bdLocation.getLatitude();    //获取纬度信息
            double longitude = bdLocation.getLongitude();    //获取经度信息
            float radius = bdLocation.getRadius();                //获取定位精度
            String coorType = bdLocation.getCoorType(); //获取经纬度坐标类型
            // The same location type code is stored twice: as the int error code here and as a
            // string in LocType below.
            int errorCode = bdLocation.getLocType();//获取定位类型、定位错误返回码


            myBaiduZB.setLatitude(latitude);
            myBaiduZB.setLongitude(longitude);
            myBaiduZB.setRadius(radius);
            myBaiduZB.setCoorType(coorType);
            myBaiduZB.setErrorCode(errorCode);

            String addr = bdLocation.getAddrStr();    //获取详细地址信息
            String country = bdLocation.getCountry();    //获取国家
            String province = bdLocation.getProvince();    //获取省份
            String city = bdLocation.getCity();    //获取城市
            String district = bdLocation.getDistrict();    //获取区县
            String street = bdLocation.getStreet();    //获取街道信息

            String locationDescribe = bdLocation.getLocationDescribe();


            myBaiduZB.setAddr(addr);
            myBaiduZB.setCountry(country);
            myBaiduZB.setProvince(province);
            myBaiduZB.setCity(city);
            myBaiduZB.setDistrict(district);
            myBaiduZB.setStreet(street);
            myBaiduZB.setLocationDescribe(locationDescribe);
            myBaiduZB.setLocType(bdLocation.getLocType() + "");
            // Stopping on the first callback makes each start produce a single fix; a later GetGPS
            // starts it again.
            mLocationClient.stop();
            Logs.v("WebView", "GPS定位 经度" + longitude + " 纬度" + myBaiduZB.getLatitude() + " 错误代码" + myBaiduZB.getErrorCode());
            // The JSON is placed inside single quotes as the function's one string argument, and
            // the value the script returns is ignored by the empty callback.
            webView.evaluateJavascript("javascript:AndroidDingWeiHuiDaio('" + GSONUtils.GetGSON().toJson(myBaiduZB) + "')", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {

                }
            });
        }
    }
}
