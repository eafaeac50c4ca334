// Stand-in for LG U+'s USIM library callback com.lguplus.usimlib.CommonApiRequestListener.
package com.lguplus.usimlib;

public interface CommonApiRequestListener {
    void onRequestIccId(String iccId);
    void onRequestSimSerialNumber(String serialNumber);
    void onRequestDeviceId(String deviceId);
    void onRequestImei(String imei);
    void onRequestMeid(String meid);
    void onRequestSerial(String serial);
    void onRequestSubscriberId(String subscriberId);
    void onError(org.json.JSONObject error);
}
