/*
 * Runs each bridge entry point with the risk-control SDK absent and checks that each one returns
 * or calls back quietly instead of throwing. AppContextHolder is given the test application before
 * every test. Results are collected in heard, which must stay empty wherever the SDK never
 * answers.
 */
package cn.zenbedex.mobrisk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.robolectric.RuntimeEnvironment;

import cn.zenbedex.mobrisk.bridge.CaptchaBridge;
import cn.zenbedex.mobrisk.bridge.LivenessLauncher;
import cn.zenbedex.mobrisk.bridge.SdkBridge;
import cn.zenbedex.mobrisk.bridge.SdkInitializer;
import cn.zenbedex.mobrisk.bridge.SignBridge;
import cn.zenbedex.mobrisk.bridge.TraceReporter;
import cn.zenbedex.mobrisk.reflect.AppContextHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The bridge's jobs as they run with the risk-control SDK absent: none throws to its caller. */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() {
        AppContextHolder.setAppContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void initSdkAndDeviceInfoPassQuietly() {
        // Initialising with default options has no visible effect, and the device info comes back
        // null.
        SdkBridge.initSdk(new TDRiskOption());
        assertNull(SdkBridge.getDeviceInfo());
    }

    @Test
    public void riskCallbackHearsTheFailureAsJson() throws Exception {
        // The failure is reported at once, while the callback is being set, as a single non-empty
        // JSON object.
        SdkBridge.setRiskCallback(heard::add);
        assertEquals(1, heard.size());
        assertTrue(new JSONObject(heard.get(0)).length() > 0);
        // Clears the callback so it is not kept past this test.
        SdkBridge.setRiskCallback(null);
    }

    @Test
    public void errorCodeCallbackIsNotCalledWithoutTheSdk() {
        SdkBridge.setErrorCodeCallback((code, message) -> heard.add(message));
        // Unlike the risk callback, this one is not called back at once.
        assertTrue(heard.isEmpty());
    }

    @Test
    public void captchaFailsQuietlyAndLeavesTheFlagClear() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CaptchaBridge.launch(activity, new TDRiskOption(), new TDRiskCaptchaCallback() {
            @Override public void onReady() { heard.add("ready"); }
            @Override public void onSuccess(String token) { heard.add(token); }
            @Override public void onFailed(int code, String message) { heard.add(message); }
        });
        // When the launch fails, the launched flag stays false and none of the three callbacks
        // hears anything.
        assertFalse(CaptchaBridge.launched);
        assertTrue(heard.isEmpty());
    }

    @Test
    public void livenessFailsQuietly() {
        // With an empty argument and no SDK, neither success nor error is reported.
        LivenessLauncher.launch(new TDRiskOption(), "", new TDRiskLivenessCallback() {
            @Override public void onSuccess(String result) { heard.add(result); }
            @Override public void onError(String code, String message, String sequenceId) { heard.add(code); }
        });
        assertTrue(heard.isEmpty());
    }

    @Test
    public void signingGivesTheDefaultResult() {
        TDAPISignResult byParams = SignBridge.signWithParams(RuntimeEnvironment.getApplication(), "biz", "env");
        TDAPISignResult byMap = SignBridge.signWithMap(RuntimeEnvironment.getApplication(), "biz", new HashMap<>());
        // Both signing paths return code 4002 with an empty token when the SDK is missing.
        assertEquals(4002, byParams.getCode());
        assertEquals("", byParams.getToken());
        assertEquals(4002, byMap.getCode());
    }

    @Test
    public void initializerAndTraceReporterPassQuietly() {
        SdkInitializer.initialize(new TDRiskOption());
        SdkInitializer.close();
        // Commands are accepted without an error, empty ones included.
        TraceReporter.dispatchCommand("start");
        TraceReporter.dispatchCommand("");
    }
}
