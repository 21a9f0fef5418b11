/*
 * Exercises the small helper classes of the unnamed package under Robolectric: ad-cache ordering
 * and config caching, device-id callbacks, a web client, a Volley listener, an animator, a click
 * debouncer, and string and JSON helpers. Callbacks in several tests write into the shared heard
 * list, so assertions read results in the order they were delivered. The web tests observe the
 * client only through the activity's public flags and the WebView shadow's last loaded URL and
 * headers.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.SystemClock;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.airbnb.lottie.parser.moshi.JsonReader;
import com.android.volley.VolleyError;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.yao.guang.SmDeviceIdManager;
import com.yao.guang.adcore.ad.controller.PositionConfigController;
import com.yao.guang.adcore.ad.controller.PositionConfigRequest;
import com.yao.guang.adcore.ad.data.PositionConfigBean;
import com.yao.guang.adcore.ad.listener.IPositionConfigListener;
import com.yao.guang.adcore.ad.loader.AdLoader;
import com.yao.guang.adcore.ad.loader.cache.AdCacheEntry;
import com.yao.guang.adcore.ad.loader.cache.AdConfigCache;
import com.yao.guang.adcore.core.launch.strategy.BaseLaunchHandle;
import com.yao.guang.adcore.core.launch.strategy.FirstLaunchHandle;
import com.yao.guang.adcore.core.launch.strategy.LastLaunchHandle;
import com.yao.guang.adcore.core.launch.strategy.SecondLaunchHandle;
import com.yao.guang.adcore.core.launch.strategy.ThirdLaunchHandle;
import com.yao.guang.pack.activity.YGSdkWebActivity;

import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import okio.Okio;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ad SDK's, Lottie's, XPopup's and Volley users' pieces in unnamed/. */
@RunWith(RobolectricTestRunner.class)
public class UnnamedPiecesTest {

    /**
     * JUnit builds a new instance for each test method, so every test starts with an empty list,
     * and the sizes and indexes below count only that test's deliveries.
     */
    private final List<Object> heard = new ArrayList<>();

    @Test
    @SuppressWarnings("unchecked")
    public void ecpmComparatorPutsHigherEcpmThenHigherPriorityFirst() {
        // By the expected order, the double given to AdLoader is compared first and the int breaks
        // ties, larger first: (5.0, 3), then (5.0, 0), then (1.0, 9), whose 9 does not lift it
        // above a larger double.
        AdCacheEntry cheap = new AdCacheEntry(new AdLoader(1.0), 9);
        AdCacheEntry dear = new AdCacheEntry(new AdLoader(5.0), 0);
        AdCacheEntry dearFirst = new AdCacheEntry(new AdLoader(5.0), 3);
        List<AdCacheEntry> entries = new ArrayList<>(Arrays.asList(cheap, dear, dearFirst));
        Collections.sort(entries, EcpmComparator.INSTANCE);
        assertEquals(Arrays.asList(dearFirst, dear, cheap), entries);
        // An equal double and int give 0 even for different loader and entry objects.
        assertEquals(0, EcpmComparator.INSTANCE.compare(dear, new AdCacheEntry(new AdLoader(5.0), 0)));
    }

    @Test
    public void launchChainRunsFirstToLast() {
        // Walks the chain from its static head. assertSame on Class objects requires the exact
        // classes, not subclasses, and the final null check makes LastLaunchHandle the end of the
        // chain.
        BaseLaunchHandle handle = LaunchHandleChain.head;
        Class<?>[] order = {FirstLaunchHandle.class, SecondLaunchHandle.class, ThirdLaunchHandle.class, LastLaunchHandle.class};
        for (Class<?> expected : order) {
            assertSame(expected, handle.getClass());
            handle = handle.getNextLaunchHandle();
        }
        assertNull(handle);
    }

    /**
     * The listener records a success as the bean itself and a failure as code and message joined,
     * so a test sees exactly what reached the caller.
     */
    private PositionConfigRequest request(String positionId, Map<String, Double> prices) {
        PositionConfigRequest request = new PositionConfigRequest();
        request.positionId = positionId;
        request.priceMap = prices;
        request.listener = new IPositionConfigListener() {
            @Override public void onGetConfigFail(int code, String message) { heard.add(code + message); }
            @Override public void onGetConfigSuccess(PositionConfigBean configBean) { heard.add(configBean); }
        };
        return request;
    }

    /**
     * Hands a bean with the three given flags to a fresh cache listener, as if the config request
     * had succeeded, and returns the bean for identity checks.
     */
    private PositionConfigBean deliver(String positionId, Map<String, Double> prices, boolean bid, boolean preStg, boolean preset) {
        PositionConfigBean bean = new PositionConfigBean();
        bean.bidStrategy = bid;
        bean.usePreStg = preStg;
        bean.usePresetCache = preset;
        new PositionConfigCacheListener(new PositionConfigController(), request(positionId, prices)).onGetConfigSuccess(bean);
        return bean;
    }

    @Test
    public void positionConfigIsPersistedOnlyWithoutReasonsToKeepItInMemory() {
        // p1 is the only delivery expected in persisted: bidding on, a non-empty price map, and
        // usePreStg and usePresetCache off. p2 has no prices, p3 has an empty map with usePreStg,
        // and p4 has no prices, no bidding and usePresetCache; each is expected in memory only.
        PositionConfigBean saved = deliver("p1", Collections.singletonMap("a", 1.0), true, false, false);
        assertSame(saved, AdConfigCache.persisted.get("p1"));
        deliver("p2", null, true, false, false);
        deliver("p3", Collections.emptyMap(), false, true, false);
        deliver("p4", null, false, false, true);
        for (String memoryOnly : new String[]{"p2", "p3", "p4"}) {
            assertTrue(AdConfigCache.memory.containsKey(memoryOnly));
            assertFalse(AdConfigCache.persisted.containsKey(memoryOnly));
        }
        // All four successes are forwarded whether persisted or not, and the first is the very
        // bean that was delivered.
        assertEquals(4, heard.size());
        assertSame(saved, heard.get(0));

        PositionConfigCacheListener listener = new PositionConfigCacheListener(new PositionConfigController(), request("p5", null));
        // A null bean is not cached but is still forwarded as null, and a failure is forwarded as
        // 7 joined to its message, landing at indexes 4 and 5.
        listener.onGetConfigSuccess(null);
        listener.onGetConfigFail(7, "down");
        assertFalse(AdConfigCache.memory.containsKey("p5"));
        assertEquals(Arrays.asList(null, "7down"), heard.subList(4, 6));
    }

    @Test
    public void deviceIdResultsReachTheCallerOnce() {
        // The manager's own result callback writes into heard. Both ResultCallbacks share one
        // AtomicBoolean, so once the first result sets it the second is dropped.
        SmDeviceIdManager manager = new SmDeviceIdManager(heard::add);
        AtomicBoolean completed = new AtomicBoolean();
        new ResultCallback(manager, heard::add, completed).onResult("first");
        new ResultCallback(manager, heard::add, completed).onResult("second");
        assertEquals(Collections.singletonList("first"), heard);
        assertTrue(completed.get());

        // run() is called directly, so the task finishes on the test thread before the checks. The
        // manager's deviceId must equal SmAntiFraud.getDeviceId(), and that id is delivered to
        // heard as its second entry.
        new BackgroundTask(new SmDeviceIdManager.ServerSmidCallback(manager), System.currentTimeMillis()).run();
        assertEquals(com.ishumei.smantifraud.SmAntiFraud.getDeviceId(), manager.deviceId);
        assertEquals(manager.deviceId, heard.get(1));
    }

    /**
     * The latch is counted down before run, so the task is expected to return at once; the timeout
     * turns a task that keeps waiting into a failure instead of a hung build.
     */
    @Test(timeout = 5000)
    public void latchTaskEndsWhenTheDownloadsAreDone() {
        CountDownLatch latch = new CountDownLatch(1);
        latch.countDown();
        new BackgroundTask(latch, System.currentTimeMillis()).run();
        assertEquals(0, latch.getCount());
    }

    private WebResourceRequest request(boolean mainFrame) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse("https://page.test/a.png"); }
            @Override public boolean isForMainFrame() { return mainFrame; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void webClientKeepsPageFlagsAndLoads() {
        YGSdkWebActivity activity = Robolectric.buildActivity(YGSdkWebActivity.class).create().get();
        WebView view = new WebView(activity);
        YGSdkWebViewClient client = new YGSdkWebViewClient(activity);
        activity.pageReady = activity.hasLoadError = activity.pageHandled = true;
        client.onPageStarted(view, "https://page.test/", null);
        assertFalse(activity.pageReady || activity.hasLoadError || activity.pageHandled);

        // With no injectScriptUrl nothing is loaded. Once it is set, onPageFinished loads a
        // javascript: URL that sets window.phead and adds a script element whose src is that URL.
        client.onPageFinished(view, "https://page.test/");
        assertNull(shadowOf(view).getLastLoadedUrl());
        activity.injectScriptUrl = "https://page.test/sdk.js";
        client.onPageFinished(view, "https://page.test/");
        String script = shadowOf(view).getLastLoadedUrl();
        assertTrue(script.startsWith("javascript:window.phead={'channel'"));
        assertTrue(script.contains("newscript.src=\"https://page.test/sdk.js\""));

        // Returning true means the client loads the URL itself; either a plain loadUrl or one with
        // an empty header map passes the check below.
        assertTrue(client.shouldOverrideUrlLoading(view, "https://page.test/plain"));
        assertEquals("https://page.test/plain", shadowOf(view).getLastLoadedUrl());
        assertTrue(shadowOf(view).getLastAdditionalHttpHeaders() == null
                || shadowOf(view).getLastAdditionalHttpHeaders().isEmpty());

        // With injectHeader set, the load carries an adHead header that includes the app's package
        // name.
        activity.injectHeader = true;
        client.shouldOverrideUrlLoading(view, "https://page.test/head");
        assertEquals("https://page.test/head", shadowOf(view).getLastLoadedUrl());
        assertTrue(shadowOf(view).getLastAdditionalHttpHeaders().get("adHead").contains(activity.getPackageName()));

        // With useHandlerLoad and extraParams set, the URL gains a params query value whose JSON
        // keeps the given phead.
        activity.useHandlerLoad = true;
        activity.extraParams = "{\"phead\":\"mine\"}";
        client.shouldOverrideUrlLoading(view, "https://page.test/handler");
        assertTrue(Uri.parse(shadowOf(view).getLastLoadedUrl()).getQueryParameter("params").contains("\"phead\":\"mine\""));
    }

    @Test
    public void webClientMarksMainFrameErrorsAndCancelsSslErrors() {
        YGSdkWebActivity activity = Robolectric.buildActivity(YGSdkWebActivity.class).create().get();
        WebView view = new WebView(activity);
        YGSdkWebViewClient client = new YGSdkWebViewClient(activity);
        WebResourceError error = new WebResourceError() {
            @Override public int getErrorCode() { return -2; }
            @Override public CharSequence getDescription() { return "down"; }
        };
        // Neither a sub-frame error nor the older int-code overload sets hasLoadError; only a
        // main-frame request does.
        client.onReceivedError(view, request(false), error);
        client.onReceivedError(view, -2, "down", "https://page.test/");
        assertFalse(activity.hasLoadError);
        client.onReceivedError(view, request(true), error);
        assertTrue(activity.hasLoadError);

        SslErrorHandler handler = new SslErrorHandler() {
            @Override public void cancel() { heard.add("cancel"); }
            @Override public void proceed() { heard.add("proceed"); }
        };
        // With a null SslError, the handler is cancelled once and never told to proceed.
        client.onReceivedSslError(view, handler, null);
        assertEquals(Collections.singletonList("cancel"), heard);
    }

    @Test
    public void jsonListenerPassesObjectsOrData() throws Exception {
        com.android.volley.Response.ErrorListener errors = error -> heard.add(error.getMessage());
        // With 0 as the last argument, text that parses is passed on as a JSONObject and anything
        // else as the raw String.
        new JsonResponseListener(heard::add, errors, 0).onResponse("{\"a\":1}");
        assertEquals(1, ((JSONObject) heard.remove(0)).getInt("a"));
        new JsonResponseListener(heard::add, errors, 0).onResponse("not json");
        assertTrue(heard.remove(0) instanceof String);

        // With 1, the data object is unwrapped. A reply without data, or text that is not JSON,
        // goes to the error listener with one fixed message, so after the removes heard holds just
        // those two messages.
        new JsonResponseListener(heard::add, errors, 1).onResponse("{\"data\":{\"vip\":true}}");
        assertTrue(((JSONObject) heard.remove(0)).getBoolean("vip"));
        new JsonResponseListener(heard::add, errors, 1).onResponse("{\"code\":500}");
        new JsonResponseListener(heard::add, errors, 1).onResponse("<html>");
        assertEquals(Arrays.asList("网络异常", "网络异常"), heard);
    }

    @Test
    public void photoViewerBackgroundBlendsByFraction() {
        ImageViewerPopupView popup = new ImageViewerPopupView(RuntimeEnvironment.getApplication());
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        // setCurrentFraction positions the animator without starting it, so the updater reads a
        // fixed fraction of 0.5.
        animator.setCurrentFraction(0.5f);
        PhotoViewBackgroundUpdater updater = new PhotoViewBackgroundUpdater(popup, Color.BLACK, Color.WHITE);
        updater.onAnimationUpdate(animator);
        // Android blends in linear light: halfway from black to white is a light grey, about 0xBB
        int half = ((ColorDrawable) popup.photoViewContainer.getBackground()).getColor();
        assertEquals(Color.red(half), Color.blue(half));
        assertTrue(Color.red(half) > 0xB0 && Color.red(half) < 0xC0);
        animator.setCurrentFraction(1f);
        updater.onAnimationUpdate(animator);
        assertEquals(Color.WHITE, ((ColorDrawable) popup.photoViewContainer.getBackground()).getColor());
    }

    @Test
    public void antiShakeDropsAQuickRepeatOfTheSameView() {
        View view = new View(RuntimeEnvironment.getApplication());
        view.setId(41);
        View other = new View(RuntimeEnvironment.getApplication());
        other.setId(42);
        // The first click on a view passes, an immediate repeat on the same view is dropped, and a
        // different view right after still passes.
        assertFalse(ViewAntiShakeUtils.isAntiShake(view));
        assertTrue(ViewAntiShakeUtils.isAntiShake(view));
        assertFalse(ViewAntiShakeUtils.isAntiShake(other));
        // Idling the paused main looper advances Robolectric's clock by 600 ms, so the next click
        // on other counts as new.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(ViewAntiShakeUtils.isAntiShake(other));
    }

    @Test
    public void smallHelpersKeepTheirContracts() throws Exception {
        // appendClassName adds the class's getName after the builder's contents. concatStrings
        // turns null into "null", as Java string concatenation does.
        assertEquals("xjava.lang.String", ClassNameAppender.appendClassName(String.class, new StringBuilder("x")));
        assertEquals("anull", ConcatUtils.concatStrings("a", null));
        JsonReader reader = JsonReader.of(Okio.buffer(Okio.source(new ByteArrayInputStream("{\"hd\":1,\"nm\":2}".getBytes()))));
        reader.beginObject();
        // selectName returns the name's position in the options: hd is at 3 and nm at 0, so these
        // checks pin the order of shapeOptions. skipValue drops hd's value so the reader reaches
        // nm.
        assertEquals(3, reader.selectName(ShapeJsonOptions.shapeOptions));
        reader.skipValue();
        assertEquals(0, reader.selectName(ShapeJsonOptions.shapeOptions));
    }
}
