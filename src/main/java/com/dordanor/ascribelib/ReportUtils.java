/*
 * Sends attribution events (activation, registration, payment, order) as JSON POSTs to one
 * endpoint. init creates a single shared instance holding app id, key, oaid and channel;
 * getInstance returns null until init has run. Each report method passes its event code and
 * optional fields to reportData, which merges the shared values with device fields and a nested
 * event_data object, then posts it on a new thread.
 */
package com.dordanor.ascribelib;

import android.content.Context;

import java.io.BufferedWriter;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportUtils {
    /**
     * Set once by init; later init calls with other arguments are ignored and the first values
     * stay.
     */
    private static ReportUtils mInstance;
    private Context context;
    private int appId = 0;
    private String appKey = "";
    private String oaid = "";
    private String channel = "";
    private static String requestUrl = "https://track.example/event";
    /**
     * These codes are sent as the "event" value.
     */
    private static final int TYPE_ACTIVE = 2; //激活
    private static final int TYPE_REGIST = 3; //注册
    private static final int TYPE_PAY = 4;   //支付（充值）
    private static final int TYPE_ORDER = 5; //下单


    private ReportUtils (Context context, String oaid, int appId, String appKey,String channel){

        this.oaid = oaid;
        this.appId = appId;
        this.appKey = appKey;
        this.channel = channel;
        this.context = context;

    }

    public static void init(Context context, int appId, String appKey, String oaid, String channel){
        if (mInstance == null) {
            synchronized (ReportUtils.class) {
                if (mInstance == null) {
                    mInstance = new ReportUtils(context, oaid, appId, appKey, channel);
                }
            }
        }

    }

    public static ReportUtils getInstance(){
        return mInstance;
    }


    public void reportActivie(){
        reportData(TYPE_ACTIVE,null,null,null);
    }

    public void reportRegist(String userId ){
        reportData(TYPE_REGIST,userId,null,null);
    }
    public void reportPay(String userId,String price,String orderNo){
        reportData(TYPE_PAY,userId,price,orderNo);
    }

    public void reportOrder(String userId,String price ){
        reportData(TYPE_ORDER,userId,price,null);
    }




    /**
     * Null arguments drop their key, because JSONObject.put with null removes the mapping;
     * reportActivie therefore sends event_data without price, user_id or order_no.
     */
    private void reportData(int eventType, String userId, String price, String orderNo){

        final ReportParam httpParam = new ReportParam(context);
        httpParam.addParams("oaid", oaid);
        httpParam.addParams("event", eventType);
        httpParam.addParams("app_id", appId);
        httpParam.addParams("app_key", appKey);
        //内部数据填写
        JSONObject data = new JSONObject();
        try {
            data.put("price",price);
            data.put("user_id",userId);
            data.put("channel",channel);
            data.put("order_no",orderNo);
            // If any put throws, the later keys are skipped but event_data is still sent.
            data.put("version",Utils.getAppVersion(context));

        }catch (JSONException e){
            e.printStackTrace();
        }
        httpParam.addParams("event_data", data);


        // Network I/O must run off the Android main thread; each report gets its own thread, so
        // the order in which posts arrive is not fixed.
        new Thread(new Runnable() {
            @Override
            public void run() {

                postParameter(httpParam.Json());
            }
        }).start();

    }

    /**
     * Writes the JSON as a UTF-8 request body; failures are only printed, with no retry.
     */
    private void postParameter(String json){
        HttpURLConnection conn = null;
        try {

            URL url = new URL(requestUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            conn.connect();
            BufferedWriter out = new BufferedWriter(new OutputStreamWriter(conn.getOutputStream(),"UTF-8"));
            out.write(json);
            out.close();
            // Reading the status makes the request complete; the code itself is discarded.
            conn.getResponseCode();
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // Releases the connection and its streams, whether or not the post failed.
            if (conn != null) conn.disconnect();
        }
    }
}
