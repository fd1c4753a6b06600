package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;

import java.util.Map;

/**
 * Stand-in for the TopOn splash ad (the ad SDK is not served by any registry). No ad network is
 * asked: loadAd answers loaded, show puts a plain "AD" panel in the container, reports it shown
 * and dismisses it a second later, so the launch flow goes on through the listener.
 */
public class ATSplashAd {
    private static final long SHOW_MILLIS = 1000;

    private final Context context;
    private final ATSplashAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loaded;

    public ATSplashAd(Context context, String placementId, Object requestInfo, ATSplashAdListener listener, int fetchAdTimeout) {
        this.context = context;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public boolean isAdReady() {
        return loaded;
    }

    public void loadAd() {
        handler.post(() -> {
            loaded = true;
            listener.onAdLoaded(false);
        });
    }

    public void show(Activity activity, ViewGroup container) {
        loaded = false;
        TextView ad = new TextView(context);
        ad.setText("AD");
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.DKGRAY);
        ad.setGravity(Gravity.CENTER);
        container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ATAdInfo info = new ATAdInfo(0, 0.0, 0.0);
        listener.onAdShow(info);
        handler.postDelayed(() -> {
            container.removeView(ad);
            listener.onAdDismiss(info, null);
        }, SHOW_MILLIS);
    }
}
