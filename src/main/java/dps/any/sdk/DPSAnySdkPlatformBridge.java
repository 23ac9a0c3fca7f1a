/*
 * Connects native (JNI) game code on Android to an account, payment, sharing and analytics SDK,
 * using only static methods. Game code calls the public methods. Most of them hop to the UI thread
 * with mActivity.runOnUiThread and call the SDK singleton there. SDK callbacks usually return
 * results through the private handleNative* wrappers, which queue the matching native method onto
 * the GLSurfaceView's render thread with mView.queueEvent. onCreate must run first: it sets
 * mActivity and mView and starts SDK initialization. Static fields carry state between calls: the
 * activity list that getActivityList caches for getActivityDetails, the role recorded at role
 * login, and a screenshot handed over under mLock.
 */
package dps.any.sdk;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import com.superprismgame.gateway.core.bean.Product;
import com.superprismgame.global.core.GlobalSDKGamePlatform;
import com.superprismgame.global.core.GlobalSDKUIPlatform;
import com.superprismgame.global.core.IGlobalSdkAPICallback;
import com.superprismgame.global.core.bean.ActivityBean;
import com.superprismgame.global.core.bean.RoleInfo;
import com.superprismgame.global.share.factory.ShareObj;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so the process has one shared bridge state and the class is never
 * instantiated by the code shown.
 */
public class DPSAnySdkPlatformBridge {

    /**
     * Monitor for the screenshot handoff. captureScreenSucceed stores mScreenCaptureBitmap and
     * then calls notifyAll on this object, so a thread waiting on it wakes once a capture has been
     * decoded.
     */
    public static Object mLock = new Object();
    /**
     * Render surface set by onCreate. Every handleNative* wrapper queues its native callback on
     * this view's GL thread, so native code gets those SDK results on the renderer thread instead
     * of the UI thread.
     */
    public static GLSurfaceView mView;


    /**
     * Holds the last bitmap decoded by captureScreenSucceed. It stays null until then and becomes
     * null again if a later decode fails.
     */
    public static Bitmap mScreenCaptureBitmap = null;
    /**
     * Host activity set by onCreate. It is used to post work with runOnUiThread and as the Context
     * for the SDK calls, so methods that touch it throw a NullPointerException if called before
     * onCreate.
     */
    public static Activity mActivity;

    /**
     * These six role fields are written together by trackEventRoleLogin and
     * trackEventRoleLoginError on the UI thread. Each such call overwrites all of them.
     */
    private static String serverid;

    private static String roleid;

    private static String viplevel;
    private static String rolelevel;
    private static String ip;
    private static String port;

    /**
     * Activities from the last successful getActivityList callback. Each success replaces it with
     * a fresh list. getActivityDetails searches it and needs it to be non-null.
     */
    private static List<ActivityBean> ActivityBeanlist;

    /**
     * Ids of the beans in ActivityBeanlist, in the same order. It is rebuilt in the same callback.
     */
    private static List<String> activityIds;

    private static String appkey = "YOUR_APP_KEY";

    /**
     * Builds a share request on the UI thread and hands it to the SDK. Success goes to
     * nativeOnShareSuccess. Cancel and failure both go to nativeOnShareFailture with code 0, and
     * only the message text tells them apart.
     */
    public static void shareOtherPlatforms(String platforms, int type, String UriLink) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ShareObj shareObj = new ShareObj.Builder().build();
                // Only the exact, case-sensitive strings "facebook" and "ins" select a platform
                // id. Any other value leaves whatever platform the builder defaults to.
                if (platforms.equals("facebook")) {
                    shareObj.setSharePlatform(1);
                }else if(platforms.equals("ins")){
                    shareObj.setSharePlatform(16);
                }

                // 0 = web link, 2 = image file
                if (type == 0) {
                    shareObj.setShareType(0);
                    shareObj.setWebLink(UriLink);
                } else if (type == 2) {
                    // For an image, UriLink is a local file path, and FileProvider turns it into a
                    // content URI under the package name plus the suffix shown. A provider with
                    // that authority covering the file's directory must be declared, otherwise
                    // getUriForFile throws IllegalArgumentException on the UI thread.
                    File file = new File(UriLink);
                    Uri imgurl = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".pwrdSDK.fileProvider", file);
                    shareObj.setShareType(2);
                    shareObj.setImgUri(imgurl);
                }
                // These share callbacks call the native methods directly, on whatever thread the
                // SDK delivers them. They do not go through mView.queueEvent as the handleNative*
                // wrappers do.
                GlobalSDKUIPlatform.getInstance().shareOtherPlatforms(mActivity, shareObj, new IGlobalSdkAPICallback.IShareCallback() {
                    @Override
                    public void onShareSuccess() {
                        showToast("onShareSuccess");
                        nativeOnShareSuccess();
                    }

                    @Override
                    public void onShareCancel() {
                        showToast("onShareCancel");
                        DPSAnySdkPlatformBridge.nativeOnShareFailture(0, "onShareCancel");
                    }

                    @Override
                    public void onShareFail() {
                        showToast("onShareFail");
                        DPSAnySdkPlatformBridge.nativeOnShareFailture(0, "onShareFail");
                    }
                });
            }
        });
    }

    /**
     * Shows a long toast on mActivity. It is reached from SDK callbacks, and Toast.makeText needs
     * the calling thread to have a Looper.
     */
    private static void showToast(String des) {
        Toast.makeText(mActivity, des, Toast.LENGTH_LONG).show();
    }

    public static void performFeature(final String eventName, final String featureData) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Queues nativeOnInitSuccess onto the GL thread. Every handleNative* wrapper below has the
     * same shape: capture the arguments as finals, post a Runnable with mView.queueEvent, and
     * catch any exception. If mView is null, the NullPointerException is only printed and the
     * native callback never arrives.
     */
    private static void handleNativeOnInitSuccess() {
        try {
            mView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    DPSAnySdkPlatformBridge.nativeOnInitSuccess();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Delivers errorCode unchanged to nativeOnInitFailture on the GL thread.
     */
    private static void handleNativeOnInitFailture(final int errorCode) {
        try {
            mView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    DPSAnySdkPlatformBridge.nativeOnInitFailture(errorCode);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Passes the values in the order productCode, token, uid, udid. init's login callback builds
     * them in that order, even though the SDK hands it uid before token.
     */
    private static void handleNativeOnLoginSuccess(final String productCode, final String token, final String uid, final String udid) {
        try {
            mView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    DPSAnySdkPlatformBridge.nativeOnLoginSuccess(productCode, token, uid, udid);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delivers a custom account-switch error code to native code on the GL thread.
     */
    private static void handleNativeOnCustomSwitchAccountFailture(final int errorCode) {
        try {
            mView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    DPSAnySdkPlatformBridge.nativeOnCustomSwitchAccountFailture(errorCode);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delivers the token and uid of a custom account switch, in that order, to native code on the
     * GL thread.
     */
    private static void handleNativeOnCustomSwitchAccountSuccess(final String token, final String uid) {
        try {
            mView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    DPSAnySdkPlatformBridge.nativeOnCustomSwitchAccountSuccess(token, uid);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * init uses this for both SDK login failures and cancellation. A cancel arrives as code 0 with
     * a fixed message, so native code can tell the two apart only by the text.
     */
    private static void handleNativeOnLoginFailture(final int errorCode, final String msg) {
        try {
            mView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    DPSAnySdkPlatformBridge.nativeOnLoginFailture(errorCode, msg);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Forwards an account-switch result to native code on the GL thread, keeping the argument
     * order productCode, token, uid.
     */
    private static void handleNativeOnSwitchAccountSuccess(final String productCode, final String token, final String uid) {
        try {
            mView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    DPSAnySdkPlatformBridge.nativeOnSwitchAccountSuccess(productCode, token, uid);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * productsStr is the JSON array text built in getProductList's success callback, one object
     * per product with productId, price, currencyCode, currencySymbol, title and desc.
     */
    private static void handleNativeOnGetProductListSuccess(final String productsStr) {
        try {
            mView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    DPSAnySdkPlatformBridge.nativeOnGetProductListSuccess(productsStr);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Signals a failed product query with no detail. The SDK's failure callback supplies none.
     */
    private static void handleNativeOnGetProductListFail() {
        try {
            mView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    DPSAnySdkPlatformBridge.nativeOnGetProductListFail();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Delivers an account-switch error code to native code on the GL thread.
     */
    private static void handleNativeOnSwitchAccountFailture(final int errorCode) {
        try {
            mView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    DPSAnySdkPlatformBridge.nativeOnSwitchAccountFailture(errorCode);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from init's logout callback on success. A logout failure only shows a toast and
     * reaches no native method.
     */
    private static void handleNativeOnLogOutSuccess() {
        try {
            mView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    DPSAnySdkPlatformBridge.nativeOnLogOutSuccess();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * memoryInfo is the device's total memory in bytes as a decimal string, built by
     * getMemoryInfo.
     */
    private static void handleNativeOnGetMemoryInfoSuccess(final String memoryInfo) {
        try {
            mView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    DPSAnySdkPlatformBridge.nativeOnGetMemoryInfoSuccess(memoryInfo);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Relays each action string raised by the activity web page as its own native call. queueEvent
     * runs queued events in posting order, so native code sees the actions in arrival order.
     */
    private static void handleNativeOnGetActivityDetailsJsAction(final String action) {
        try {
            mView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    DPSAnySdkPlatformBridge.nativeOnGetActivityDetailsJsAction(action);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tells native code on the GL thread that the activity details page was closed.
     */
    private static void handleNativeOnGetActivityDetailsWebClose() {
        try {
            mView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    DPSAnySdkPlatformBridge.nativeOnGetActivityDetailsWebClose();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the SDK's error code and message for an activity details request unchanged.
     */
    private static void handleNativeOnGetActivityDetailsFail(final int actionCode, final String errorMsg) {
        try {
            mView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    DPSAnySdkPlatformBridge.nativeOnGetActivityDetailsFail(actionCode, errorMsg);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a completed purchase with no arguments. Order details stay with the caller that
     * started payOff.
     */
    private static void handleNativeOnPayOffSuccess() {
        try {
            mView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    DPSAnySdkPlatformBridge.nativeOnPayOffSuccess();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * payOff always passes 0 here. The message is "cancel" for a cancellation or the SDK's own
     * text for a failure.
     */
    private static void handleNativeOnPayOffFailture(final int errorCode, final String message) {
        try {
            mView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    DPSAnySdkPlatformBridge.nativeOnPayOffFailture(errorCode, message);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns on the SDK's debug mode and starts initialization on the UI thread. login() and
     * logout() register no callbacks of their own, so their results arrive through the login and
     * logout callbacks registered here.
     */
    public static void init() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GlobalSDKUIPlatform.getInstance().startDebug();
                GlobalSDKUIPlatform.getInstance().initSdk(mActivity, new IGlobalSdkAPICallback.IInitCallback() {
                    @Override
                    public void finish() {
                        // The toast is shown first. The native notification is only queued to the
                        // GL thread, so it runs after this callback has returned.
                        Toast.makeText(mActivity, "初始化完成", Toast.LENGTH_SHORT).show();
                        DPSAnySdkPlatformBridge.handleNativeOnInitSuccess();
                    }
                }, new IGlobalSdkAPICallback.ILoginCallback() {
                    @Override
                    public void onLoginSuccess(String uid, String token, String accessToken) {
                        // The udid lookup is posted to the UI thread, so getDFUniqueIDs runs there
                        // whatever thread the SDK called back on. The product code is always the
                        // literal "google_play", and accessToken is not forwarded.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String udid = GlobalSDKUIPlatform.getInstance().getDFUniqueIDs(mActivity).get("udid");
                                DPSAnySdkPlatformBridge.handleNativeOnLoginSuccess("google_play", token, uid, udid);
                            }
                        });
                    }

                    @Override
                    public void onLoginFail(int errorCode, String errorMsg, String accessToken) {
                        DPSAnySdkPlatformBridge.handleNativeOnLoginFailture(errorCode, errorMsg);
                    }

                    @Override
                    public void onLoginCancel() {
                        // A cancelled login is reported to native code as a failure with code 0.
                        DPSAnySdkPlatformBridge.handleNativeOnLoginFailture(0, "login cancal");
                    }

                    // Declining privacy reaches no native method, so native code gets neither
                    // success nor failure for that attempt.
                    @Override
                    public void onDisagreePrivacy() {
                    }
                }, new IGlobalSdkAPICallback.ILogoutCallback() {


                    @Override
                    public void onLogoutSuccess(String token) {
                        DPSAnySdkPlatformBridge.handleNativeOnLogOutSuccess();
                    }

                    @Override
                    public void onLogoutFail(int errorCode, String message) {
                        // A logout failure only shows a toast; native code is not notified.
                        showToast("logout fail");
                    }
                });
            }
        });
    }


    /**
     * Decodes the image file at outputFile into mScreenCaptureBitmap, then wakes every thread
     * waiting on mLock. It runs on the caller's thread with no UI-thread hop. If the file cannot
     * be opened, the exception is printed and in stays null.
     */
    public static void captureScreenSucceed(final String outputFile) {
        Log.d("outputFile", outputFile);

        FileInputStream in = null;
        try {
            in = new FileInputStream(outputFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // BitmapFactory.decodeStream returns null for a null stream or for data it cannot decode.
        // Waiters therefore have to check mScreenCaptureBitmap for null.
        mScreenCaptureBitmap = BitmapFactory.decodeStream(in);
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // notifyAll must be called while holding mLock's monitor, or it throws
        // IllegalMonitorStateException. It comes after the bitmap assignment, so a woken waiter
        // that reacquires the lock sees the new value.
        synchronized (mLock) {
            mLock.notifyAll();
        }
    }

    /**
     * Reads ActivityManager.MemoryInfo on the UI thread and reports totalMem as a decimal string.
     * For example, a totalMem of 4294967296 is sent as "4294967296".
     */
    public static void getMemoryInfo() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ActivityManager activityManager = (ActivityManager) mActivity.getSystemService(Activity.ACTIVITY_SERVICE);
                ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
                activityManager.getMemoryInfo(info);
                DPSAnySdkPlatformBridge.handleNativeOnGetMemoryInfoSuccess(info.totalMem + "");
            }
        });
    }

    /**
     * Only opens the SDK's login view. The outcome comes back through the login callback
     * registered in init.
     */
    public static void login() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GlobalSDKUIPlatform.getInstance().loginBySdkView(mActivity);
            }
        });
    }

    /**
     * Opens the SDK's account-switch view on the UI thread and registers no callback here.
     */
    public static void switchAccount() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GlobalSDKUIPlatform.getInstance().uiSwitchAccount(mActivity);
            }
        });
    }

    /**
     * type 0 passes true as the SDK flag. Every other value, including negatives, passes false.
     */
    public static void openUrlByGame(final String url, final int type) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (type == 0) {
                    GlobalSDKUIPlatform.getInstance().openUrlByGame(mActivity, url, true);
                } else {
                    GlobalSDKUIPlatform.getInstance().openUrlByGame(mActivity, url, false);
                }

            }
        });
    }

    /**
     * Both outcomes are shown only as toasts; native code is called for neither.
     */
    public static void showUserCenter() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GlobalSDKUIPlatform.getInstance().openUserCenterBySdkView(mActivity, new IGlobalSdkAPICallback.IOpenUserCenterCallback() {
                    @Override
                    public void onOpenSuccess() {
                        showToast("showUserCenter success");
                    }

                    @Override
                    public void onOpenFail() {
                        showToast("ShowUserCenter fail! Please login first!");
                    }
                });
            }
        });
    }

    /**
     * Turns a flat JSON object string into a map and sends it as an ad-tracking event on the UI
     * thread. JSONObject.getString coerces numbers and booleans to text, so {"level":5} becomes
     * "level" -> "5". If hashMapStr is not valid JSON, the exception is printed and the event is
     * still sent with an empty map.
     */
    public static void trackEventAD(final String eventName, final String hashMapStr) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> map = new HashMap<>();
                try {
                    JSONObject jsonObject = new JSONObject(hashMapStr);
                    Iterator<String> iterator = jsonObject.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        String value = jsonObject.getString(key);
                        map.put(key, value);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                GlobalSDKGamePlatform.getInstance().trackEventAD(mActivity, eventName, map);
            }
        });
    }

    /**
     * Same JSON-to-map conversion as trackEventAD, but the map is typed String to String and goes
     * to sdkTrackEvent instead of the ad tracker.
     */
    public static void wanmeiTrackEvent(final String eventName, final String hashMapStr) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> map = new HashMap<>();
                try {
                    JSONObject jsonObject = new JSONObject(hashMapStr);
                    Iterator<String> iterator = jsonObject.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        String value = jsonObject.getString(key);
                        map.put(key, value);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                GlobalSDKGamePlatform.getInstance().sdkTrackEvent(mActivity, eventName, map);
            }
        });
    }

    /**
     * status, retryCount and code pass through as unparsed strings. This method and the next three
     * differ only in which SDK tracking call they make, and the last of them takes total in place
     * of status and retryCount.
     */
    public static void wanmeiGameResReqEvent(final String status, final String retryCount, final String code) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GlobalSDKUIPlatform.getInstance().trackGameResReqEvent(mActivity, status, retryCount, code);
            }
        });
    }

    public static void wanmeiGameUpdateAssetEvent(final String status, final String retryCount, final String code) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GlobalSDKUIPlatform.getInstance().trackGameUpdateAssetEvent(mActivity, status, retryCount, code);
            }
        });
    }

    public static void wanmeiGameGetServerListEvent(final String status, final String retryCount, final String code) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GlobalSDKUIPlatform.getInstance().trackGameGetServerListEvent(mActivity, status, retryCount, code);
            }
        });
    }

    public static void wanmeiGameResDecEvent(final String total, final String code) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GlobalSDKUIPlatform.getInstance().trackGameResDecEvent(mActivity, total, code);
            }
        });
    }

    /**
     * The result is delivered through the logout callback registered in init.
     */
    public static void logout() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GlobalSDKUIPlatform.getInstance().logout(mActivity);
            }
        });
    }

    /**
     * Requests the activity list for a role with no extra params and caches the result for
     * getActivityDetails. A non-empty list is reported as ArrayList.toString of the ids, so ids
     * "101" and "202" give "[101, 202]". An empty or null list and an SDK failure both report
     * nativeOnGetActivityListFail.
     */
    public static void getActivityList(final String roleId, final String serverId, final String level, final String vip, final String offlineTime) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RoleInfo roleInfo = new RoleInfo.Builder().setRoleId(roleId).setServerId(serverId).setLevel(level).setVip(vip).setOfflineTime(offlineTime).setParams(null).build();
                GlobalSDKUIPlatform.getInstance().getActivityList(mActivity, roleInfo, new IGlobalSdkAPICallback.IGetActivityListCallback() {
                    @RequiresApi(api = Build.VERSION_CODES.N)
                    @Override
                    public void onSuccess(List<ActivityBean> list) {
                        // Both caches are replaced before the emptiness check. An empty result
                        // therefore clears previously fetched activities, and later
                        // getActivityDetails calls find nothing.
                        ActivityBeanlist = new ArrayList<>();
                        activityIds = new ArrayList<>();
                        if (list != null && list.size() > 0) {
                            ActivityBeanlist.addAll(list);
                            for (ActivityBean bean : list) {
                                activityIds.add(bean.getActivityId());
                            }
                            // Reading get(0) here depends on the size() > 0 check above.
                            Log.i("getActivityList 0 ", ActivityBeanlist.get(0).getActivityId());
                            Log.i("getActivityList 1 ", activityIds.get(0));
                            // Unlike the handleNative* wrappers, these native calls run directly
                            // on the callback's thread and are not queued to the GL thread.
                            DPSAnySdkPlatformBridge.nativeOnGetActivityListSuccess(activityIds.toString());
                        } else {
                            DPSAnySdkPlatformBridge.nativeOnGetActivityListFail();
                        }

                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        DPSAnySdkPlatformBridge.nativeOnGetActivityListFail();
                    }
                });
            }
        });
    }

    /**
     * Looks up activityId in the list cached by getActivityList and opens that activity's details
     * for the role. getActivityList must have succeeded at least once first, because
     * ActivityBeanlist is read without a null check. An id that is not in the list matches nothing
     * and produces no native callback.
     */
    public static void getActivityDetails(final String roleId, final String serverId, final String level, final String vip, final String offlineTime, final String activityId) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Linear search by exact string equality. The break after the first match means
                // duplicate ids always open the earliest bean.
                for (int i = 0; i < ActivityBeanlist.size(); i++) {
                    if (activityId.equals(ActivityBeanlist.get(i).getActivityId())) {
                        HashMap<String, String> map = new HashMap<>();
                        // Every details request carries activityType "inviteActivty" in its
                        // params, whichever activity matched.
                        map.put("activityType", "inviteActivty");
                        RoleInfo roleInfo = new RoleInfo.Builder().setRoleId(roleId).setServerId(serverId).setLevel(level).setVip(vip).setOfflineTime(offlineTime).setParams(map).build();
                        GlobalSDKUIPlatform.getInstance().getActivityDetails(mActivity, roleInfo, ActivityBeanlist.get(i), new IGlobalSdkAPICallback.IGetActivityDetailCallback() {
                            @Override
                            public void onJsAction(String action) {
                                DPSAnySdkPlatformBridge.handleNativeOnGetActivityDetailsJsAction(action);
                            }

                            @Override
                            public void onWebClose() {
                                DPSAnySdkPlatformBridge.handleNativeOnGetActivityDetailsWebClose();
                            }

                            @Override
                            public void onFail(int errorCode, String message) {
                                DPSAnySdkPlatformBridge.handleNativeOnGetActivityDetailsFail(errorCode, message);
                            }
                        });
                        break;
                    }
                }
            }
        });
    }

    /**
     * Opens the FAQ view for a role. Neither open outcome calls native code, so the caller learns
     * nothing about the result.
     */
    public static void openAIHelpFAQS(final String roleId, final String name, final String serverId) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GlobalSDKUIPlatform.getInstance().openAIHelpFAQS(mActivity, roleId, name, serverId, new IGlobalSdkAPICallback.IOpenAIHelpCallback() {

                    @Override
                    public void onOpenFail() {
                    }

                    @Override
                    public void onOpenSuccess() {

                    }
                });
            }
        });
    }


    /**
     * Same as openAIHelpFAQS but opens the Elva view, and it logs a line before the call.
     */
    public static void openAIHelpElva(final String roleId, final String name, final String serverId) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i("PwrdSdk", "PwrdSdk openAIHelpElva run");
                GlobalSDKUIPlatform.getInstance().openAIHelpElva(mActivity, roleId, name, serverId, new IGlobalSdkAPICallback.IOpenAIHelpCallback() {
                    @Override
                    public void onOpenFail() {
                    }

                    @Override
                    public void onOpenSuccess() {
                    }
                });
            }
        });
    }


    /**
     * getUserInfo is called without a callback, and nothing here forwards its result to native
     * code.
     */
    public static void getUserInfo() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GlobalSDKUIPlatform.getInstance().getUserInfo(mActivity);
            }
        });
    }

    /**
     * Parses productListStr as a JSON array of product ids, for example ["gem_1","gem_2"], queries
     * the SDK for them, and reports the products back as a JSON array string. If parsing fails
     * partway, the ids added before the error are still queried. If it fails at once, an empty
     * list is queried.
     */
    public static void getProductList(final String productListStr) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("getProductList_Cccccccc", productListStr);
                ArrayList<String> productList = new ArrayList<>();
                try {
                    JSONArray array = new JSONArray(productListStr);
                    for (int i = 0; i < array.length(); i++) {
                        Log.d("vccccccc11111____222", array.getString(i));
                        productList.add(array.getString(i));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                GlobalSDKUIPlatform.getInstance().getProductList(mActivity, productList, new IGlobalSdkAPICallback.IGetProductsCallback() {

                    // Each product becomes one JSON object. A product whose fields throw
                    // JSONException is printed and left out, so the result can hold fewer entries
                    // than pList.
                    @Override
                    public void onQuerySuccess(List<Product> pList) {
                        Log.d("getProductList", pList.toString());
                        JSONArray jsonArray = new JSONArray();
                        for (Product product : pList) {
                            try {
                                JSONObject jsonObject = new JSONObject();
                                String symbolPrice = product.getSymbolPrice();
                                // split the formatted price at its first digit: currency symbol before, amount after
                                int i = 0;
                                // The loop leaves i at the first ASCII digit. "$4.99" gives i = 1,
                                // symbol "$" and price "4.99". "4,99 €" gives i = 0, an empty
                                // symbol and the whole string as price. "US$ 4.99" keeps the space
                                // in the symbol "US$ ". A string with no digit gives i = length,
                                // so price is empty.
                                for (; i < symbolPrice.length(); i++) {
                                    char c = symbolPrice.charAt(i);
                                    if (c >= '0' && c <= '9') {
                                        break;
                                    }
                                }
                                jsonObject.put("productId", product.getProductId());
                                jsonObject.put("price", symbolPrice.substring(i));
                                jsonObject.put("currencyCode", product.getCurrency());
                                jsonObject.put("currencySymbol", symbolPrice.substring(0, i));
                                jsonObject.put("title", product.getTitle());
                                jsonObject.put("desc", product.getDesc());
                                jsonArray.put(jsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Called once after the loop, so native code receives the whole list in a
                        // single GL-thread event.
                        DPSAnySdkPlatformBridge.handleNativeOnGetProductListSuccess(jsonArray.toString());
                    }

                    @Override
                    public void onQueryFail() {
                        DPSAnySdkPlatformBridge.handleNativeOnGetProductListFail();
                    }
                });
            }
        });
    }

    /**
     * String.split drops trailing empty strings, so "a,b," gives [a, b] while ",a" gives ["", a],
     * and spaces around items are kept. Arrays.asList returns a fixed-size list, so add or remove
     * throws UnsupportedOperationException.
     */
    private static List<String> stringToList(String str) {
        String[] array = str.split(",");
        return Arrays.asList(array);
    }

    public static void openCommunityByGame() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GlobalSDKUIPlatform.getInstance().openCommunityByGame(mActivity);
            }
        });
    }

    /**
     * language becomes the Locale's language code with no country part, for example "en". The
     * Locale constructor lowercases it, so "EN" also gives "en".
     */
    public static void setLanguage(final String language) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GlobalSDKUIPlatform.getInstance().setLanguage(mActivity, new Locale(language));
            }
        });
    }

    /**
     * Starts a purchase on the UI thread, passing productID, orderId, role and server ids,
     * levelUrl and extInfo unchanged. Success goes to nativeOnPayOffSuccess. Cancel and failure
     * both go to nativeOnPayOffFailture with code 0; the SDK's errorCode is not forwarded.
     */
    public static void payOff(final String productID, final String orderId, final String roleId, final String serverId, final String levelUrl, final String extInfo) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GlobalSDKUIPlatform.getInstance().gameAddCash(mActivity, productID, orderId, roleId, serverId, levelUrl, extInfo, new IGlobalSdkAPICallback.IPayCallback() {
                    @Override
                    public void onPayCancel() {
                        DPSAnySdkPlatformBridge.handleNativeOnPayOffFailture(0, "cancel");
                    }

                    @Override
                    public void onPaySuccess() {
                        DPSAnySdkPlatformBridge.handleNativeOnPayOffSuccess();
                    }

                    @Override
                    public void onPayFail(int errorCode, String message) {
                        DPSAnySdkPlatformBridge.handleNativeOnPayOffFailture(0, message);
                    }
                });
            }
        });
    }

    /**
     * Forwards role creation with all six values, including IP and Port.
     */
    public static void trackEventRoleCreate(final String roleId, final String serverId, final String vipLevel, final String roleLevel, final String IP, final String Port) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GlobalSDKUIPlatform.getInstance().trackEventRoleCreate(mActivity, roleId, serverId, vipLevel, roleLevel, IP, Port);
            }
        });
    }

    /**
     * IP and Port are accepted, but only roleId, serverId, vipLevel and roleLevel reach the SDK
     * call.
     */
    public static void trackEventRoleLogout(final String roleId, final String serverId, final String vipLevel, final String roleLevel, final String IP, final String Port) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GlobalSDKUIPlatform.getInstance().trackEventRoleLogout(mActivity, roleId, serverId, vipLevel, roleLevel);
            }
        });
    }

    /**
     * Records the role in the static fields, then calls registerSdkPush with roleId and serverId
     * before tracking the login. Push registration therefore repeats on every role login.
     */
    public static void trackEventRoleLogin(final String roleId, final String serverId, final String vipLevel, final String roleLevel, final String IP, final String Port) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                roleid = roleId;
                serverid = serverId;
                viplevel = vipLevel;
                rolelevel = roleLevel;
                ip = IP;
                port = Port;
                GlobalSDKUIPlatform.getInstance().registerSdkPush(mActivity, roleId, serverId);
                GlobalSDKUIPlatform.getInstance().trackEventRoleLogin(mActivity, roleId, serverId, vipLevel, roleLevel, IP, Port);
            }
        });
    }

    /**
     * Records the role the same way as trackEventRoleLogin but makes no push registration before
     * tracking the error.
     */
    public static void trackEventRoleLoginError(final String roleId, final String serverId, final String vipLevel, final String roleLevel, final String IP, final String Port) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                roleid = roleId;
                serverid = serverId;
                viplevel = vipLevel;
                rolelevel = roleLevel;
                ip = IP;
                port = Port;
                GlobalSDKUIPlatform.getInstance().trackEventRoleLoginError(mActivity, roleId, serverId, vipLevel, roleLevel, IP, Port);
            }
        });
    }

    /**
     * Takes only the four role values; unlike the other role events there is no IP or Port.
     */
    public static void trackEventRoleUpdate(final String roleId, final String serverId, final String vipLevel, final String roleLevel) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GlobalSDKUIPlatform.getInstance().trackEventRoleUpdate(mActivity, roleId, serverId, vipLevel, roleLevel);
            }
        });
    }

    public static void showSQWebDialog(final String hashMapStr) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }


    /**
     * Native callbacks implemented through JNI. Those with a matching handleNative* wrapper are
     * invoked on the GL thread through it. The share and activity-list ones are called directly
     * from SDK callbacks.
     */
    private static native void nativeOnInitSuccess();

    private static native void nativeOnInitFailture(int errorCode);

    private static native void nativeOnLoginSuccess(String productCode, String token, String uid, String udid);

    private static native void nativeOnLoginFailture(int errorCode, String msg);

    private static native void nativeOnSwitchAccountSuccess(String productCode, String token, String uid);

    private static native void nativeOnSwitchAccountFailture(int errorCode);

    private static native void nativeOnLogOutSuccess();

    private static native void nativeOnCustomSwitchAccountSuccess(String token, String uid);

    private static native void nativeOnCustomSwitchAccountFailture(int errorCode);

    private static native void nativeOnShareSuccess();

    private static native void nativeOnShareFailture(int errorCode, String msg);

    private static native void nativeOnPayOffSuccess();

    private static native void nativeOnPayOffFailture(int errorCode, String message);

    private static native void nativeOnGetMemoryInfoSuccess(String memoryInfo);

    private static native void nativeOnGetProductListSuccess(String productsStr);

    private static native void nativeOnGetProductListFail();

    private static native void nativeOnGetActivityListSuccess(String activityIds);

    private static native void nativeOnGetActivityListFail();

    private static native void nativeOnGetActivityDetailsJsAction(String action);

    private static native void nativeOnGetActivityDetailsWebClose();

    private static native void nativeOnGetActivityDetailsFail(int actionCode, String errorMsg);


    /**
     * Must be the first call. It stores the activity and GL view that the other methods rely on,
     * passes the launch intent to the SDK's onCreate, and then runs init, which posts to the UI
     * thread. The parameters shadow the static fields, hence the class-qualified assignments.
     */
    public static void onCreate(Bundle savedInstanceState, Activity mActivity, Intent intent, GLSurfaceView mView) {
        DPSAnySdkPlatformBridge.mActivity = mActivity;
        DPSAnySdkPlatformBridge.mView = mView;

        GlobalSDKUIPlatform.getInstance().onCreate(mActivity, intent);

        init();
    }

    public static void onClickBack() {
    }

    public static void onStart() {
    }

    /**
     * This and the following lifecycle hooks pass the mActivity stored by onCreate to the SDK's
     * matching method.
     */
    public static void onRestart() {
        GlobalSDKUIPlatform.getInstance().onRestart(mActivity);
    }

    public static void onResume() {
        GlobalSDKUIPlatform.getInstance().onResume(mActivity);
    }

    public static void onPause() {
        GlobalSDKUIPlatform.getInstance().onPause(mActivity);
    }

    public static void onStop() {
    }

    public static void onDestroy() {
        GlobalSDKUIPlatform.getInstance().onDestroy(mActivity);
    }

    /**
     * Forwards the request code, result code and data unchanged to the SDK along with the stored
     * activity.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        GlobalSDKUIPlatform.getInstance().onActivityResult(mActivity, requestCode, resultCode, data);
    }

    /**
     * Hands a new intent to the SDK with the stored activity rather than replacing mActivity.
     */
    public static void onNewIntent(Intent intent) {
        GlobalSDKUIPlatform.getInstance().onNewIntent(mActivity, intent);
    }

    public static void onExit() {
        onClickBack();
    }

    public static void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
    }
}
