/*
 * Builds one JSON object of device fields and a creation timestamp when constructed, lets callers
 * add more keys, then serializes it for sending.
 */
package com.dordanor.ascribelib;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportParam {

    private JSONObject paramObject;

    public ReportParam(Context context){
        initCommonParams(context);
    }


    private void initCommonParams(Context context)
    {
        // Each instance starts empty, so nothing carries over between reports; a JSONException
        // skips the remaining keys but keeps those already put.
        paramObject  = new JSONObject();

        try {

            paramObject.put("imei",Utils.getIMEI(context));  //IMEI
            paramObject.put("android_id", Utils.getAndroidID(context));  //AndroidID
            paramObject.put("os",Utils.getOS());  //操作系统
            paramObject.put("os_version",Utils.getOSVersion());   //操作系统版本
            paramObject.put("mac", Utils.getMacAddress(context));
            paramObject.put("ua", Utils.getUserAgent(context));
            paramObject.put("model", Utils.getOSModel());
            // Time of building the parameters, not of sending.
            paramObject.put("report_at",System.currentTimeMillis());

        }catch (JSONException e){
            e.printStackTrace();
        }

    }

    public void addParams(String key,Object value){
        try {
            // An existing key is replaced, so adding "os" again overwrites the device value.
            paramObject.put(key,value);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
    public String Json(){
        // Always non-null here because the constructor assigns it before any put.
        if (paramObject != null){
            return paramObject.toString();
        }
        return "";
    }
}
