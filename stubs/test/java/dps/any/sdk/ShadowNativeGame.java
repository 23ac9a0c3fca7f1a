// Stand-in for the native game: the real game implements DPSAnySdkPlatformBridge's native
// callbacks in C++ through JNI. This Robolectric shadow, registered for every run in
// robolectric.properties, receives them instead: it prints each one with its values and the
// thread it arrived on, and keeps them in arrival order for the example and the tests to read.
package dps.any.sdk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

@Implements(DPSAnySdkPlatformBridge.class)
public class ShadowNativeGame {

    /** Each callback as its name and values, e.g. "nativeOnPayOffFailture[0, cancel]". */
    public static final BlockingQueue<String> received = new LinkedBlockingQueue<>();
    /** The thread of the latest callback. */
    public static volatile Thread lastThread;

    private static void receive(String callback, Object... values) {
        String call = callback + Arrays.toString(values);
        System.out.println("native game <- " + call + " on " + Thread.currentThread().getName());
        lastThread = Thread.currentThread();
        received.add(call);
    }

    @Implementation
    protected static void nativeOnInitSuccess() {
        receive("nativeOnInitSuccess");
    }

    @Implementation
    protected static void nativeOnInitFailture(int errorCode) {
        receive("nativeOnInitFailture", errorCode);
    }

    @Implementation
    protected static void nativeOnLoginSuccess(String productCode, String token, String uid, String udid) {
        receive("nativeOnLoginSuccess", productCode, token, uid, udid);
    }

    @Implementation
    protected static void nativeOnLoginFailture(int errorCode, String msg) {
        receive("nativeOnLoginFailture", errorCode, msg);
    }

    @Implementation
    protected static void nativeOnSwitchAccountSuccess(String productCode, String token, String uid) {
        receive("nativeOnSwitchAccountSuccess", productCode, token, uid);
    }

    @Implementation
    protected static void nativeOnSwitchAccountFailture(int errorCode) {
        receive("nativeOnSwitchAccountFailture", errorCode);
    }

    @Implementation
    protected static void nativeOnLogOutSuccess() {
        receive("nativeOnLogOutSuccess");
    }

    @Implementation
    protected static void nativeOnCustomSwitchAccountSuccess(String token, String uid) {
        receive("nativeOnCustomSwitchAccountSuccess", token, uid);
    }

    @Implementation
    protected static void nativeOnCustomSwitchAccountFailture(int errorCode) {
        receive("nativeOnCustomSwitchAccountFailture", errorCode);
    }

    @Implementation
    protected static void nativeOnShareSuccess() {
        receive("nativeOnShareSuccess");
    }

    @Implementation
    protected static void nativeOnShareFailture(int errorCode, String msg) {
        receive("nativeOnShareFailture", errorCode, msg);
    }

    @Implementation
    protected static void nativeOnPayOffSuccess() {
        receive("nativeOnPayOffSuccess");
    }

    @Implementation
    protected static void nativeOnPayOffFailture(int errorCode, String message) {
        receive("nativeOnPayOffFailture", errorCode, message);
    }

    @Implementation
    protected static void nativeOnGetMemoryInfoSuccess(String memoryInfo) {
        receive("nativeOnGetMemoryInfoSuccess", memoryInfo);
    }

    @Implementation
    protected static void nativeOnGetProductListSuccess(String productsStr) {
        receive("nativeOnGetProductListSuccess", productsStr);
    }

    @Implementation
    protected static void nativeOnGetProductListFail() {
        receive("nativeOnGetProductListFail");
    }

    @Implementation
    protected static void nativeOnGetActivityListSuccess(String activityIds) {
        receive("nativeOnGetActivityListSuccess", activityIds);
    }

    @Implementation
    protected static void nativeOnGetActivityListFail() {
        receive("nativeOnGetActivityListFail");
    }

    @Implementation
    protected static void nativeOnGetActivityDetailsJsAction(String action) {
        receive("nativeOnGetActivityDetailsJsAction", action);
    }

    @Implementation
    protected static void nativeOnGetActivityDetailsWebClose() {
        receive("nativeOnGetActivityDetailsWebClose");
    }

    @Implementation
    protected static void nativeOnGetActivityDetailsFail(int actionCode, String errorMsg) {
        receive("nativeOnGetActivityDetailsFail", actionCode, errorMsg);
    }
}
