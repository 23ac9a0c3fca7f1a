package dps.any.sdk;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Android launches AppActivity, then the native game makes its first call, login(),
 * and prints what it receives. Run it with: mvn test -Dtest=AppActivityExample
 */
@RunWith(RobolectricTestRunner.class)
public class AppActivityExample {

    @Test
    public void startAndLogIn() throws InterruptedException {
        Robolectric.buildActivity(AppActivity.class).setup();
        String init = ShadowNativeGame.received.poll(5, TimeUnit.SECONDS);

        DPSAnySdkPlatformBridge.login();
        String login = ShadowNativeGame.received.poll(5, TimeUnit.SECONDS);

        assertTrue(init + ", " + login, "nativeOnInitSuccess[]".equals(init) && login.startsWith("nativeOnLoginSuccess[google_play, "));
    }
}
