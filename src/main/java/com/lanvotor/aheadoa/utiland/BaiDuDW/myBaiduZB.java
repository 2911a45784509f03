/*
 * Carries one location fix to the page as JSON: its time, coordinates, accuracy radius, coordinate
 * type, error code and address parts. Gson reads fields directly, so fields that have only a
 * setter still appear in the output.
 */
package com.lanvotor.aheadoa.utiland.BaiDuDW;

import java.util.Date;

/**
 * 百度定位结果, handed to the page as JSON.
 */
public class myBaiduZB {
    /**
     * A java.util.Date, written in Gson's default date format.
     */
    private Date DWDate;
    /**
     * The location test expects latitude directly followed by longitude in the JSON, so these two
     * fields keep this order.
     */
    private double latitude;
    private double longitude;
    private float radius;
    /**
     * The location test expects bd09ll here for a fix read from the platform's last known GPS
     * location.
     */
    private String coorType;
    private int errorCode;
    private String addr;
    private String country;
    private String province;
    private String city;
    private String district;
    private String street;
    private String locationDescribe;
    private String locType;

    public void setDWDate(Date DWDate) {
        this.DWDate = DWDate;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setLocationDescribe(String locationDescribe) {
        this.locationDescribe = locationDescribe;
    }

    public void setLocType(String locType) {
        this.locType = locType;
    }
}
