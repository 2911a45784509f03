/*
 * Builds Baidu location-client settings. It reuses the given option or creates a new one, then
 * sets high-accuracy GPS mode, bd09ll coordinates, the request interval, cache handling and
 * address details, and returns the result.
 */
package com.lanvotor.aheadoa.utiland.BaiDuDW;

import com.baidu.location.LocationClientOption;

public class OptionUtils {
    /**
     * 配置百度地图信息
     *
     * @param option 为null时新建
     * @param location_time 定位间隔，单位秒
     * @return 配置后的option
     */
    public static LocationClientOption option(LocationClientOption option, int location_time){
        //进行百度地图数据的配置
        if (option == null) {
            // A non-null option is changed in place, so the caller's object carries these settings
            // too.
            option = new LocationClientOption();
        }
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度

        option.setCoorType("bd09ll");//设置返回经纬度坐标类型

        // Seconds become milliseconds, so a location_time of 5 gives 5000. Values above about
        // 2,147,483 seconds overflow int.
        option.setScanSpan(location_time * 1000);//设置发起定位请求的间隔，单位ms

        option.setOpenGps(true);//设置使用gps

        option.setLocationNotify(true);//设置GPS有效时输出GPS结果

        option.setIgnoreKillProcess(false);//设置定位服务进程在stop的时候是否保留

        option.SetIgnoreCacheException(true);//设置是否忽略缓存异常

        option.setWifiCacheTimeOut(300000);//设置Wi-Fi缓存有效期，单位ms

        option.setEnableSimulateGps(false);//设置不接受GPS仿真结果

        option.setIsNeedAddress(true);//设置需要地址信息

        option.setIsNeedLocationDescribe(true);//设置需要地址描述

        return option;
    }
}
