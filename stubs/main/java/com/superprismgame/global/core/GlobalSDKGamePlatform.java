// Stand-in for the global SDK's game tracking (the real SDK is served by no registry): every
// event that reaches it is written to the log under GlobalSDKUIPlatform's tag.
package com.superprismgame.global.core;

import android.app.Activity;

import java.util.Map;

public class GlobalSDKGamePlatform {

    private static GlobalSDKGamePlatform instance;

    public static GlobalSDKGamePlatform getInstance() {
        if (instance == null) {
            instance = new GlobalSDKGamePlatform();
        }
        return instance;
    }

    public void trackEventAD(Activity activity, String eventName, Map<String, Object> values) {
        GlobalSDKUIPlatform.log("trackEventAD", eventName, values);
    }

    public void sdkTrackEvent(Activity activity, String eventName, Map<String, String> values) {
        GlobalSDKUIPlatform.log("sdkTrackEvent", eventName, values);
    }
}
