// Stand-in for the global SDK (sign-in, store, billing, share and tracking services, served by no
// registry). It opens no screen and reaches no server: every call that reaches it is written to
// the log under TAG, and each flow answers at once through its callback. The store and the
// activity list come from catalogue.json beside this class; billing always answers unpaid.
package com.superprismgame.global.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.superprismgame.gateway.core.bean.Product;
import com.superprismgame.global.core.bean.ActivityBean;
import com.superprismgame.global.core.bean.RoleInfo;
import com.superprismgame.global.share.factory.ShareObj;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GlobalSDKUIPlatform {

    static final String TAG = "GlobalSDK";

    private static GlobalSDKUIPlatform instance;

    private IGlobalSdkAPICallback.ILoginCallback loginCallback;
    private IGlobalSdkAPICallback.ILogoutCallback logoutCallback;
    // The signed-in account's token; null while nobody is signed in.
    private String token;

    public static GlobalSDKUIPlatform getInstance() {
        if (instance == null) {
            instance = new GlobalSDKUIPlatform();
        }
        return instance;
    }

    static void log(String method, Object... values) {
        Log.i(TAG, method + " " + Arrays.toString(values));
    }

    public void onCreate(Activity activity, Intent intent) {
        log("onCreate", intent);
    }

    public void onRestart(Activity activity) {
        log("onRestart");
    }

    public void onResume(Activity activity) {
        log("onResume");
    }

    public void onPause(Activity activity) {
        log("onPause");
    }

    public void onDestroy(Activity activity) {
        log("onDestroy");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        log("onActivityResult", requestCode, resultCode, data);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        log("onNewIntent", intent);
    }

    public void startDebug() {
        log("startDebug");
    }

    public void initSdk(Activity activity, IGlobalSdkAPICallback.IInitCallback initCallback,
                        IGlobalSdkAPICallback.ILoginCallback loginCallback, IGlobalSdkAPICallback.ILogoutCallback logoutCallback) {
        log("initSdk");
        this.loginCallback = loginCallback;
        this.logoutCallback = logoutCallback;
        initCallback.finish();
    }

    public Map<String, String> getDFUniqueIDs(Activity activity) {
        SharedPreferences preferences = activity.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        String udid = preferences.getString("udid", null);
        if (udid == null) {
            udid = UUID.randomUUID().toString();
            preferences.edit().putString("udid", udid).apply();
        }
        Map<String, String> ids = new HashMap<>();
        ids.put("udid", udid);
        return ids;
    }

    public void loginBySdkView(Activity activity) {
        log("loginBySdkView");
        signIn();
    }

    public void uiSwitchAccount(Activity activity) {
        log("uiSwitchAccount");
        signIn();
    }

    private void signIn() {
        String uid = UUID.randomUUID().toString();
        token = UUID.randomUUID().toString();
        loginCallback.onLoginSuccess(uid, token, token);
    }

    public void logout(Activity activity) {
        log("logout");
        if (token == null) {
            logoutCallback.onLogoutFail(1, "nobody is signed in");
            return;
        }
        String signedOut = token;
        token = null;
        logoutCallback.onLogoutSuccess(signedOut);
    }

    public void openUserCenterBySdkView(Activity activity, IGlobalSdkAPICallback.IOpenUserCenterCallback callback) {
        log("openUserCenterBySdkView");
        if (token == null) {
            callback.onOpenFail();
        } else {
            callback.onOpenSuccess();
        }
    }

    public void getUserInfo(Activity activity) {
        log("getUserInfo", token);
    }

    public void openCommunityByGame(Activity activity) {
        log("openCommunityByGame");
    }

    public void setLanguage(Activity activity, Locale locale) {
        log("setLanguage", locale);
    }

    public void openUrlByGame(Activity activity, String url, boolean flag) {
        log("openUrlByGame", url, flag);
    }

    public void openAIHelpFAQS(Activity activity, String roleId, String name, String serverId, IGlobalSdkAPICallback.IOpenAIHelpCallback callback) {
        log("openAIHelpFAQS", roleId, name, serverId);
        callback.onOpenSuccess();
    }

    public void openAIHelpElva(Activity activity, String roleId, String name, String serverId, IGlobalSdkAPICallback.IOpenAIHelpCallback callback) {
        log("openAIHelpElva", roleId, name, serverId);
        callback.onOpenSuccess();
    }

    public void registerSdkPush(Activity activity, String roleId, String serverId) {
        log("registerSdkPush", roleId, serverId);
    }

    public void trackEventRoleCreate(Activity activity, String roleId, String serverId, String vipLevel, String roleLevel, String ip, String port) {
        log("trackEventRoleCreate", roleId, serverId, vipLevel, roleLevel, ip, port);
    }

    public void trackEventRoleLogin(Activity activity, String roleId, String serverId, String vipLevel, String roleLevel, String ip, String port) {
        log("trackEventRoleLogin", roleId, serverId, vipLevel, roleLevel, ip, port);
    }

    public void trackEventRoleLoginError(Activity activity, String roleId, String serverId, String vipLevel, String roleLevel, String ip, String port) {
        log("trackEventRoleLoginError", roleId, serverId, vipLevel, roleLevel, ip, port);
    }

    public void trackEventRoleLogout(Activity activity, String roleId, String serverId, String vipLevel, String roleLevel) {
        log("trackEventRoleLogout", roleId, serverId, vipLevel, roleLevel);
    }

    public void trackEventRoleUpdate(Activity activity, String roleId, String serverId, String vipLevel, String roleLevel) {
        log("trackEventRoleUpdate", roleId, serverId, vipLevel, roleLevel);
    }

    public void trackGameResReqEvent(Activity activity, String status, String retryCount, String code) {
        log("trackGameResReqEvent", status, retryCount, code);
    }

    public void trackGameUpdateAssetEvent(Activity activity, String status, String retryCount, String code) {
        log("trackGameUpdateAssetEvent", status, retryCount, code);
    }

    public void trackGameGetServerListEvent(Activity activity, String status, String retryCount, String code) {
        log("trackGameGetServerListEvent", status, retryCount, code);
    }

    public void trackGameResDecEvent(Activity activity, String total, String code) {
        log("trackGameResDecEvent", total, code);
    }

    /** Answers the listed products among productIds, in request order; none listed is a failure. */
    public void getProductList(Activity activity, List<String> productIds, IGlobalSdkAPICallback.IGetProductsCallback callback) {
        log("getProductList", productIds);
        List<Product> products = new ArrayList<>();
        try {
            JSONArray listed = catalogue().getJSONArray("products");
            for (String productId : productIds) {
                for (int i = 0; i < listed.length(); i++) {
                    JSONObject product = listed.getJSONObject(i);
                    if (productId.equals(product.getString("id"))) {
                        products.add(new Product(productId, product.getString("price"), product.getString("currency"),
                                product.getString("title"), product.getString("desc")));
                    }
                }
            }
        } catch (JSONException e) {
            Log.e(TAG, "catalogue unreadable", e);
        }
        if (products.isEmpty()) {
            callback.onQueryFail();
        } else {
            callback.onQuerySuccess(products);
        }
    }

    /** The billing stand-in: no order is ever paid. */
    public void gameAddCash(Activity activity, String productId, String orderId, String roleId, String serverId,
                            String levelUrl, String extInfo, IGlobalSdkAPICallback.IPayCallback callback) {
        log("gameAddCash", productId, orderId, roleId, serverId, levelUrl, extInfo);
        callback.onPayFail(3, "billing unavailable: the order was not paid");
    }

    /** Succeeds when the ShareObj names a platform and carries the content of its type. */
    public void shareOtherPlatforms(Activity activity, ShareObj shareObj, IGlobalSdkAPICallback.IShareCallback callback) {
        log("shareOtherPlatforms", shareObj.getSharePlatform(), shareObj.getShareType(), shareObj.getWebLink(), shareObj.getImgUri());
        boolean hasContent = shareObj.getShareType() == 0 ? shareObj.getWebLink() != null
                : shareObj.getShareType() == 2 && shareObj.getImgUri() != null;
        if (shareObj.getSharePlatform() != 0 && hasContent) {
            callback.onShareSuccess();
        } else {
            callback.onShareFail();
        }
    }

    public void getActivityList(Activity activity, RoleInfo roleInfo, IGlobalSdkAPICallback.IGetActivityListCallback callback) {
        log("getActivityList", roleInfo);
        List<ActivityBean> list = new ArrayList<>();
        try {
            JSONArray activityIds = catalogue().getJSONArray("activities");
            for (int i = 0; i < activityIds.length(); i++) {
                list.add(new ActivityBean(activityIds.getString(i)));
            }
        } catch (JSONException e) {
            callback.onFail(-1, e.getMessage());
            return;
        }
        callback.onSuccess(list);
    }

    /** Opens no page: the page closes at once. */
    public void getActivityDetails(Activity activity, RoleInfo roleInfo, ActivityBean activityBean,
                                   IGlobalSdkAPICallback.IGetActivityDetailCallback callback) {
        log("getActivityDetails", roleInfo, activityBean.getActivityId());
        callback.onWebClose();
    }

    private static JSONObject catalogue() throws JSONException {
        try (Scanner scanner = new Scanner(GlobalSDKUIPlatform.class.getResourceAsStream("catalogue.json"), "UTF-8")) {
            return new JSONObject(scanner.useDelimiter("\\A").next());
        }
    }
}
