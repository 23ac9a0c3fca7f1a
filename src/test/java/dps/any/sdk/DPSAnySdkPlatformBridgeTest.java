/*
 * Robolectric tests that launch AppActivity and then call DPSAnySdkPlatformBridge's static methods
 * the way the native game does. Each test checks two outputs: the messages queued in
 * ShadowNativeGame.received, written as "name[args]", and the calls GlobalSDKUIPlatform logs under
 * the tag "GlobalSDK", read back through ShadowLog. launch resets the static state that would
 * otherwise leak between tests before each test runs. ShadowSdkScreens replaces the SDK's screen
 * flows in the tests that need a failure, a cancel or a JS action, which GlobalSDKUIPlatform
 * itself never sends.
 */
package dps.any.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.core.content.FileProvider;

import com.superprismgame.global.core.GlobalSDKUIPlatform;
import com.superprismgame.global.core.IGlobalSdkAPICallback;
import com.superprismgame.global.core.bean.ActivityBean;
import com.superprismgame.global.core.bean.RoleInfo;
import com.superprismgame.global.share.factory.ShareObj;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Each test launches AppActivity, then calls the bridge as the native game does. */
@RunWith(RobolectricTestRunner.class)
public class DPSAnySdkPlatformBridgeTest {

    /**
     * Set by launch. Tests use it to reach the activity and its files folder, and to drive
     * lifecycle steps.
     */
    private ActivityController<AppActivity> app;

    @Before
    public void launch() throws InterruptedException {
        // A fresh SDK, as in a new process: nobody is signed in.
        ReflectionHelpers.setStaticField(GlobalSDKUIPlatform.class, "instance", null);
        // Each test has its own files folder; FileProvider keeps the first one it saw, as a process would.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // Cleared before setup, because setup's onCreate sends the init message and nothing left
        // from an earlier test may come ahead of it.
        ShadowNativeGame.received.clear();
        app = Robolectric.buildActivity(AppActivity.class).setup();
        // Taking the init message here means each test's first next() returns the answer to its
        // own call.
        assertEquals("nativeOnInitSuccess[]", next());
    }

    private static String next() throws InterruptedException {
        // Returns null after 5 seconds with no message. Callers then fail at their assertEquals,
        // or with a NullPointerException at startsWith.
        return ShadowNativeGame.received.poll(5, TimeUnit.SECONDS);
    }

    private static void assertNothingMore() throws InterruptedException {
        // Shows only that nothing arrived within 300 ms. A later message would go unseen.
        assertNull(ShadowNativeGame.received.poll(300, TimeUnit.MILLISECONDS));
    }

    /** What reached the SDK stand-in since the last clear, as "method [values]". */
    private static List<String> sdkCalls() {
        // GlobalSDKUIPlatform.log writes the method name, a space and Arrays.toString of the
        // values. For example, setLanguage with a "pt" locale gives "setLanguage [pt]".
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GlobalSDK")) {
            calls.add(item.msg);
        }
        return calls;
    }

    private static String[] loginValues() throws InterruptedException {
        String login = next();
        assertTrue(login, login.startsWith("nativeOnLoginSuccess[google_play, "));
        // Drops the "nativeOnLoginSuccess[" prefix and the closing bracket, then splits on ", ".
        // For example, "nativeOnLoginSuccess[google_play, u, t, d]" gives {"google_play", "u",
        // "t", "d"}.
        return login.substring("nativeOnLoginSuccess[".length(), login.length() - 1).split(", ");
    }

    @Test
    public void startInitialisesTheSdkAndTellsTheGameOnTheGlThread() {
        List<String> calls = sdkCalls();
        // Index 0 is onCreate with the launch Intent, and indices 1 to 3 must follow it in exactly
        // this order. A GLThread name on the last native call shows the init message was delivered
        // on the GLSurfaceView's render thread.
        assertTrue(calls.get(0).startsWith("onCreate [Intent {"));
        assertEquals(Arrays.asList("startDebug []", "initSdk []", "onResume []"), calls.subList(1, 4));
        assertTrue(ShadowToast.showedToast("初始化完成"));
        assertTrue(ShadowNativeGame.lastThread.getName().startsWith("GLThread"));
    }

    @Test
    public void lifecycleReachesTheSdk() {
        Activity activity = app.get();
        ShadowLog.clear();
        // No onStop or onStart line is expected for these steps. The expected list below also has
        // no lines for the permission result, onExit or Back.
        app.pause().stop().restart().resume();
        activity.startActivityForResult(new Intent("pick"), 7);
        // Robolectric matches this result to the pending startActivityForResult request, so the
        // result arrives with request code 7. RESULT_OK is -1, which appears in the expected line.
        shadowOf(activity).receiveResult(new Intent("pick"), Activity.RESULT_OK, new Intent("picked"));
        app.newIntent(new Intent("open"));
        activity.onRequestPermissionsResult(1, new String[]{"android.permission.CAMERA"}, new int[]{0});
        DPSAnySdkPlatformBridge.onExit();
        activity.onBackPressed();
        app.pause().stop().destroy();
        assertEquals(Arrays.asList("onPause []", "onRestart []", "onResume []",
                "onActivityResult [7, -1, Intent { act=picked }]", "onNewIntent [Intent { act=open }]",
                "onPause []", "onDestroy []"), sdkCalls());
    }

    @Test
    public void loginSendsTheAccountAndTheDeviceId() throws InterruptedException {
        DPSAnySdkPlatformBridge.login();
        String[] values = loginValues();
        // The game receives four values: the platform, two account values and the udid, in that
        // order.
        assertEquals(4, values.length);
        // getDFUniqueIDs stores the udid in SharedPreferences on its first call, so this call
        // returns the same value the bridge sent.
        String udid = GlobalSDKUIPlatform.getInstance().getDFUniqueIDs(app.get()).get("udid");
        assertEquals(udid, values[3]);
    }

    @Test
    public void switchAccountSignsInAnotherAccount() throws InterruptedException {
        DPSAnySdkPlatformBridge.login();
        String[] first = loginValues();
        DPSAnySdkPlatformBridge.switchAccount();
        String[] second = loginValues();
        // Each sign-in draws a fresh random uid and token, so index 2 changes while the stored
        // udid at index 3 stays the same.
        assertNotEquals(first[2], second[2]);
        assertEquals(first[3], second[3]);
    }

    @Test
    public void logoutTellsTheGame() throws InterruptedException {
        DPSAnySdkPlatformBridge.login();
        // Discards the login message so that the next message is logout's answer.
        next();
        DPSAnySdkPlatformBridge.logout();
        assertEquals("nativeOnLogOutSuccess[]", next());
    }

    @Test
    public void logoutWithNobodySignedInOnlyShowsAToast() throws InterruptedException {
        // Because launch reset the singleton, the token is null here. GlobalSDKUIPlatform.logout
        // then calls onLogoutFail, and the game receives no message.
        DPSAnySdkPlatformBridge.logout();
        assertEquals("logout fail", ShadowToast.getTextOfLatestToast());
        assertNothingMore();
    }

    @Test
    public void userCenterOpensOnlyForASignedInAccount() throws InterruptedException {
        // Before login, openUserCenterBySdkView sees a null token and calls onOpenFail. After
        // login it calls onOpenSuccess.
        DPSAnySdkPlatformBridge.showUserCenter();
        assertEquals("ShowUserCenter fail! Please login first!", ShadowToast.getTextOfLatestToast());
        DPSAnySdkPlatformBridge.login();
        next();
        DPSAnySdkPlatformBridge.showUserCenter();
        assertEquals("showUserCenter success", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void simpleCallsReachTheSdk() {
        ShadowLog.clear();
        // getUserInfo logs the current token, which is null because nobody has signed in, hence
        // "getUserInfo [null]".
        DPSAnySdkPlatformBridge.getUserInfo();
        DPSAnySdkPlatformBridge.openAIHelpFAQS("r1", "Ann", "s1");
        DPSAnySdkPlatformBridge.openAIHelpElva("r1", "Ann", "s1");
        DPSAnySdkPlatformBridge.openCommunityByGame();
        DPSAnySdkPlatformBridge.setLanguage("pt");
        assertEquals(Arrays.asList("getUserInfo [null]", "openAIHelpFAQS [r1, Ann, s1]", "openAIHelpElva [r1, Ann, s1]",
                "openCommunityByGame []", "setLanguage [pt]"), sdkCalls());
    }

    @Test
    public void shareSendsAWebLinkOrAnImageFile() throws Exception {
        // shareOtherPlatforms in GlobalSDKUIPlatform succeeds when the platform is nonzero and a
        // type-0 share carries a web link.
        DPSAnySdkPlatformBridge.shareOtherPlatforms("facebook", 0, "https://example.com/invite");
        assertEquals("nativeOnShareSuccess[]", next());
        assertEquals("onShareSuccess", ShadowToast.getTextOfLatestToast());

        // The file is created under getFilesDir so FileProvider can map it to a content URI. A
        // path outside every configured root makes getUriForFile throw IllegalArgumentException,
        // as shareFailures checks.
        File image = new File(app.get().getFilesDir(), "shot.png");
        assertTrue(image.createNewFile());
        // Clears the log so that only the image share's call is compared.
        ShadowLog.clear();
        DPSAnySdkPlatformBridge.shareOtherPlatforms("ins", 2, image.getPath());
        assertEquals("nativeOnShareSuccess[]", next());
        // "ins" with type 2 reaches the SDK as platform 16. It carries no web link and the file's
        // content URI.
        assertEquals(Collections.singletonList(
                "shareOtherPlatforms [16, 2, null, content://dps.any.sdk.pwrdSDK.fileProvider/files/shot.png]"), sdkCalls());
    }

    @Test
    public void shareFailures() throws InterruptedException {
        DPSAnySdkPlatformBridge.shareOtherPlatforms("twitter", 0, "https://example.com/invite");
        // The failure reaches the game with code 0 and the callback's name as its text.
        assertEquals("nativeOnShareFailture[0, onShareFail]", next());
        assertEquals("onShareFail", ShadowToast.getTextOfLatestToast());
        assertThrows(IllegalArgumentException.class,
                () -> DPSAnySdkPlatformBridge.shareOtherPlatforms("ins", 2, "/tmp/outside.png"));
    }

    private static JSONArray productList(String ids) throws Exception {
        DPSAnySdkPlatformBridge.getProductList(ids);
        String call = next();
        assertTrue(call, call.startsWith("nativeOnGetProductListSuccess["));
        // The message body after the prefix is parsed as a JSON array of product objects.
        return new JSONArray(call.substring("nativeOnGetProductListSuccess[".length(), call.length() - 1));
    }

    @Test
    public void productListSendsEachProductWithItsPriceSplit() throws Exception {
        JSONArray products = productList("[\"gems_60\"]");
        // currencyCode comes from Product.getCurrency. The split into "US$" and "4.99" is what
        // splitting "US$4.99" at its first digit gives.
        assertEquals("[{\"productId\":\"gems_60\",\"price\":\"4.99\",\"currencyCode\":\"USD\",\"currencySymbol\":\"US$\","
                + "\"title\":\"60 gems\",\"desc\":\"A small pouch of gems\"}]", products.toString());
    }

    @Test
    public void priceSplitsAtItsFirstDigit() throws Exception {
        JSONArray products = productList("[\"gems_680\",\"gems_60_eu\",\"starter_gift\"]");
        List<String> split = new ArrayList<>();
        for (int i = 0; i < products.length(); i++) {
            JSONObject product = products.getJSONObject(i);
            split.add(product.getString("currencySymbol") + "|" + product.getString("price"));
        }
        // Three cases of the split: "¥600" gives symbol "¥" and price "600". "4,99 €" starts with
        // a digit, so the symbol is empty and the whole string is the price. "Free" has no digit,
        // so it is all symbol and the price is empty.
        assertEquals(Arrays.asList("¥|600", "|4,99 €", "Free|"), split);
    }

    @Test
    public void productListFailures() throws InterruptedException {
        DPSAnySdkPlatformBridge.getProductList("[\"unknown\"]");
        // No catalogue entry matches, so getProductList calls onQueryFail, and the game receives
        // an empty failure message.
        assertEquals("nativeOnGetProductListFail[]", next());
        ShadowLog.clear();
        DPSAnySdkPlatformBridge.getProductList("gems_60");
        // A string that is not a JSON array reaches the SDK as an empty id list. The SDK then
        // finds no product and fails.
        assertEquals(Collections.singletonList("getProductList [[]]"), sdkCalls());
        assertEquals("nativeOnGetProductListFail[]", next());
    }

    @Test
    public void unpaidOrderFails() throws InterruptedException {
        DPSAnySdkPlatformBridge.payOff("gems_60", "o1", "r1", "s1", "5", "{}");
        // gameAddCash in GlobalSDKUIPlatform fails with code 3. The expected message carries code
        // 0 with the SDK's text.
        assertEquals("nativeOnPayOffFailture[0, billing unavailable: the order was not paid]", next());
    }

    @Test
    public void memoryInfoSendsTotalMemory() throws InterruptedException {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // 4294967296 bytes is 4 GiB. The game receives totalMem as this decimal byte count.
        info.totalMem = 4294967296L;
        shadowOf((ActivityManager) app.get().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
        DPSAnySdkPlatformBridge.getMemoryInfo();
        assertEquals("nativeOnGetMemoryInfoSuccess[4294967296]", next());
    }

    /** Captures while a thread waits on mLock, and checks that the capture woke it. */
    private static void captureWhileWaiting(String outputFile) throws InterruptedException {
        // The latch is released while the waiter holds mLock. mLock stays held until wait()
        // releases it.
        CountDownLatch waiting = new CountDownLatch(1);
        Thread waiter = new Thread(() -> {
            synchronized (DPSAnySdkPlatformBridge.mLock) {
                waiting.countDown();
                try {
                    DPSAnySdkPlatformBridge.mLock.wait();
                } catch (InterruptedException ignored) {
                }
            }
        });
        // A daemon waiter cannot keep the JVM alive if it is never woken.
        waiter.setDaemon(true);
        waiter.start();
        waiting.await();
        // This block can be entered only once the waiter has released mLock inside wait(), so
        // captureScreenSucceed cannot notify before anyone waits.
        synchronized (DPSAnySdkPlatformBridge.mLock) {
            // the waiter has released mLock: it is waiting
        }
        // If this call does not notify mLock's waiters, join gives up after 5 seconds and the
        // isAlive assertion fails.
        DPSAnySdkPlatformBridge.captureScreenSucceed(outputFile);
        waiter.join(5000);
        assertFalse(waiter.isAlive());
    }

    @Test
    public void screenCaptureDecodesTheFileAndWakesWaiters() throws Exception {
        File capture = new File(app.get().getFilesDir(), "capture.png");
        // ImageIO writes a real 3×2 PNG. The bitmap's width and height then show that the bridge
        // decoded this file.
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", capture);
        captureWhileWaiting(capture.getPath());
        assertEquals(3, DPSAnySdkPlatformBridge.mScreenCaptureBitmap.getWidth());
        assertEquals(2, DPSAnySdkPlatformBridge.mScreenCaptureBitmap.getHeight());
    }

    /** Test-only: Android's BitmapFactory answers null for no stream, Robolectric's legacy one throws. */
    @Implements(BitmapFactory.class)
    public static class ShadowNullStreamBitmapFactory extends ShadowBitmapFactory {
        @Implementation
        protected static Bitmap decodeStream(InputStream in) {
            // A null stream gives a null bitmap, and any other stream goes to Robolectric's usual
            // decoding.
            return in == null ? null : ShadowBitmapFactory.decodeStream(in);
        }
    }

    @Test
    @Config(shadows = ShadowNullStreamBitmapFactory.class)
    public void missingCaptureStillWakesWaiters() throws Exception {
        // The file is never created, yet the waiter must still be woken and the bitmap left null.
        captureWhileWaiting(new File(app.get().getFilesDir(), "none.png").getPath());
        assertNull(DPSAnySdkPlatformBridge.mScreenCaptureBitmap);
    }

    @Test
    public void eventsReachTheSdkWithTheirValuesAsStrings() {
        ShadowLog.clear();
        DPSAnySdkPlatformBridge.trackEventAD("level_up", "{\"level\":5}");
        DPSAnySdkPlatformBridge.wanmeiTrackEvent("open_shop", "{\"from\":\"map\"}");
        // The JSON object's values reach the SDK as a map, printed as {level=5} and {from=map}.
        assertEquals(Arrays.asList("trackEventAD [level_up, {level=5}]", "sdkTrackEvent [open_shop, {from=map}]"), sdkCalls());
    }

    @Test
    public void eventWithoutAJsonObjectIsTrackedWithAnEmptyMap() {
        ShadowLog.clear();
        DPSAnySdkPlatformBridge.trackEventAD("level_up", "level 5");
        DPSAnySdkPlatformBridge.wanmeiTrackEvent("open_shop", "[1]");
        // Text that is not JSON, and a JSON array, both reach the SDK as an empty map rather than
        // failing.
        assertEquals(Arrays.asList("trackEventAD [level_up, {}]", "sdkTrackEvent [open_shop, {}]"), sdkCalls());
    }

    @Test
    public void roleEventsReachTheSdkAndLoginRegistersPushFirst() {
        ShadowLog.clear();
        DPSAnySdkPlatformBridge.trackEventRoleCreate("r1", "s1", "0", "1", "127.0.0.1", "7001");
        DPSAnySdkPlatformBridge.trackEventRoleLogin("r1", "s1", "0", "1", "127.0.0.1", "7001");
        DPSAnySdkPlatformBridge.trackEventRoleLoginError("r2", "s2", "0", "1", "127.0.0.1", "7001");
        DPSAnySdkPlatformBridge.trackEventRoleLogout("r1", "s1", "0", "1", "127.0.0.1", "7001");
        DPSAnySdkPlatformBridge.trackEventRoleUpdate("r1", "s1", "1", "2");
        // registerSdkPush with the role and server comes just before trackEventRoleLogin.
        // trackEventRoleLogout reaches the SDK without ip and port.
        assertEquals(Arrays.asList("trackEventRoleCreate [r1, s1, 0, 1, 127.0.0.1, 7001]", "registerSdkPush [r1, s1]",
                "trackEventRoleLogin [r1, s1, 0, 1, 127.0.0.1, 7001]", "trackEventRoleLoginError [r2, s2, 0, 1, 127.0.0.1, 7001]",
                "trackEventRoleLogout [r1, s1, 0, 1]", "trackEventRoleUpdate [r1, s1, 1, 2]"), sdkCalls());
        // Only trackEventRoleLoginError received "r2", so it stores roleid, and the later logout
        // and update calls with "r1" leave it unchanged.
        assertEquals("r2", ReflectionHelpers.getStaticField(DPSAnySdkPlatformBridge.class, "roleid"));
    }

    @Test
    public void gameProgressEventsReachTheSdk() {
        ShadowLog.clear();
        DPSAnySdkPlatformBridge.wanmeiGameResReqEvent("ok", "0", "200");
        DPSAnySdkPlatformBridge.wanmeiGameUpdateAssetEvent("fail", "2", "404");
        DPSAnySdkPlatformBridge.wanmeiGameGetServerListEvent("ok", "1", "200");
        DPSAnySdkPlatformBridge.wanmeiGameResDecEvent("12", "0");
        // The status, retry and code strings pass through unchanged and in order.
        assertEquals(Arrays.asList("trackGameResReqEvent [ok, 0, 200]", "trackGameUpdateAssetEvent [fail, 2, 404]",
                "trackGameGetServerListEvent [ok, 1, 200]", "trackGameResDecEvent [12, 0]"), sdkCalls());
    }

    @Test
    public void webPageOfTypeZeroPassesTrue() {
        ShadowLog.clear();
        DPSAnySdkPlatformBridge.openUrlByGame("https://example.com/news", 0);
        DPSAnySdkPlatformBridge.openUrlByGame("https://example.com/news", 1);
        // Type 0 reaches the SDK as true and type 1 as false.
        assertEquals(Arrays.asList("openUrlByGame [https://example.com/news, true]",
                "openUrlByGame [https://example.com/news, false]"), sdkCalls());
    }

    @Test
    public void activityListSendsTheIds() throws InterruptedException {
        DPSAnySdkPlatformBridge.getActivityList("r1", "s1", "10", "2", "60");
        // With GlobalSDKUIPlatform's own getActivityList, the ids come from catalogue.json's
        // "activities" array.
        assertEquals("nativeOnGetActivityListSuccess[[101, 102]]", next());
    }

    @Test
    public void activityDetailsSendTheActivityTypeForAListedIdOnly() throws InterruptedException {
        DPSAnySdkPlatformBridge.getActivityList("r1", "s1", "10", "2", "60");
        next();
        ShadowLog.clear();
        // Id "999" was not in the list just fetched, so the bridge makes no SDK call and sends the
        // game nothing.
        DPSAnySdkPlatformBridge.getActivityDetails("r1", "s1", "10", "2", "60", "999");
        assertEquals(Collections.emptyList(), sdkCalls());
        assertNothingMore();
        DPSAnySdkPlatformBridge.getActivityDetails("r1", "s1", "10", "2", "60", "102");
        // For listed id "102", the RoleInfo reaches the SDK with activityType "inviteActivty" in
        // its params. The page then closes at once.
        assertEquals(Collections.singletonList("getActivityDetails [RoleInfo{roleId=r1, serverId=s1, level=10, vip=2, "
                + "offlineTime=60, params={activityType=inviteActivty}}, 102]"), sdkCalls());
        assertEquals("nativeOnGetActivityDetailsWebClose[]", next());
    }

    /** Test-only: plays the SDK's own screens, whose answers only a person or the store gives. */
    @Implements(GlobalSDKUIPlatform.class)
    public static class ShadowSdkScreens {

        /**
         * Each test that uses this shadow sets answer before its call. A null answer makes
         * loginBySdkView, gameAddCash and getActivityList throw, while the other two methods
         * ignore it.
         */
        static String answer;

        @RealObject
        private GlobalSDKUIPlatform sdk;

        @Implementation
        protected void loginBySdkView(Activity activity) {
            // Reads the real object's private loginCallback, which initSdk stored during launch,
            // so this works only after setup.
            IGlobalSdkAPICallback.ILoginCallback login = ReflectionHelpers.getField(sdk, "loginCallback");
            if (answer.equals("cancel")) {
                login.onLoginCancel();
            } else {
                // Code 7 and its text reach the game unchanged. A cancel reaches it as code 0 with
                // a fixed text.
                login.onLoginFail(7, "network down", null);
            }
        }

        @Implementation
        protected void gameAddCash(Activity activity, String productId, String orderId, String roleId, String serverId,
                                   String levelUrl, String extInfo, IGlobalSdkAPICallback.IPayCallback callback) {
            if (answer.equals("cancel")) {
                callback.onPayCancel();
            } else {
                callback.onPaySuccess();
            }
        }

        @Implementation
        protected void shareOtherPlatforms(Activity activity, ShareObj shareObj, IGlobalSdkAPICallback.IShareCallback callback) {
            callback.onShareCancel();
        }

        @Implementation
        protected void getActivityList(Activity activity, RoleInfo roleInfo, IGlobalSdkAPICallback.IGetActivityListCallback callback) {
            // "empty" answers an empty list, which the bridge turns into a failure. Any other
            // answer lists only id "7".
            callback.onSuccess(answer.equals("empty") ? new ArrayList<>() : Collections.singletonList(new ActivityBean("7")));
        }

        @Implementation
        protected void getActivityDetails(Activity activity, RoleInfo roleInfo, ActivityBean activityBean,
                                          IGlobalSdkAPICallback.IGetActivityDetailCallback callback) {
            // The JS action and then the failure reach the game, in that order.
            callback.onJsAction("invite");
            callback.onFail(4, "expired");
        }
    }

    @Test
    @Config(shadows = ShadowSdkScreens.class)
    public void loginFailureAndCancel() throws InterruptedException {
        ShadowSdkScreens.answer = "fail";
        DPSAnySdkPlatformBridge.login();
        assertEquals("nativeOnLoginFailture[7, network down]", next());
        ShadowSdkScreens.answer = "cancel";
        DPSAnySdkPlatformBridge.login();
        assertEquals("nativeOnLoginFailture[0, login cancal]", next());
    }

    @Test
    @Config(shadows = ShadowSdkScreens.class)
    public void paidAndCancelledOrders() throws InterruptedException {
        ShadowSdkScreens.answer = "paid";
        DPSAnySdkPlatformBridge.payOff("gems_60", "o1", "r1", "s1", "5", "{}");
        assertEquals("nativeOnPayOffSuccess[]", next());
        ShadowSdkScreens.answer = "cancel";
        DPSAnySdkPlatformBridge.payOff("gems_60", "o2", "r1", "s1", "5", "{}");
        // A cancelled payment reaches the game as code 0 with the text "cancel".
        assertEquals("nativeOnPayOffFailture[0, cancel]", next());
    }

    @Test
    @Config(shadows = ShadowSdkScreens.class)
    public void cancelledShare() throws InterruptedException {
        DPSAnySdkPlatformBridge.shareOtherPlatforms("facebook", 0, "https://example.com/invite");
        // A cancelled share is reported as a failure with code 0 and "onShareCancel", and the same
        // text is shown as a toast.
        assertEquals("nativeOnShareFailture[0, onShareCancel]", next());
        assertEquals("onShareCancel", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(shadows = ShadowSdkScreens.class)
    public void emptyActivityListFailsAndActivityPageAnswersReachTheGame() throws InterruptedException {
        ShadowSdkScreens.answer = "empty";
        DPSAnySdkPlatformBridge.getActivityList("r1", "s1", "10", "2", "60");
        assertEquals("nativeOnGetActivityListFail[]", next());
        ShadowSdkScreens.answer = "listed";
        DPSAnySdkPlatformBridge.getActivityList("r1", "s1", "10", "2", "60");
        // Listing "7" first lets the details call for "7" reach the SDK.
        assertEquals("nativeOnGetActivityListSuccess[[7]]", next());
        DPSAnySdkPlatformBridge.getActivityDetails("r1", "s1", "10", "2", "60", "7");
        assertEquals("nativeOnGetActivityDetailsJsAction[invite]", next());
        assertEquals("nativeOnGetActivityDetailsFail[4, expired]", next());
    }
}
