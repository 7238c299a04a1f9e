/*
 * Covers the runtime's helper modules under Robolectric: the level-gated logger, main-thread and
 * background task helpers, JSON copy, merge and conversion helpers, array functions that call a
 * Value per item, bridge functions that read an Environment and SDK state, event dispatch, and the
 * bridge command handler's module data. SdkSettings2 is a process-wide singleton, so tests that
 * change its log level, forced logging or dispatcher rely on resetSettings to restore them. Log
 * output is read from ShadowLog and the main looper is driven by hand through its shadow.
 */
package com.ironsource.adqualitysdk.sdk.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;

import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ModulesTest {
    private static final Config AT = new Config(1, 1);
    private static final String TAG = "modulesTest";

    private static IdentifierExpression id(String name) {
        return new IdentifierExpression(name, AT);
    }

    /**
     * A mutable list, unlike the fixed-size one Arrays.asList returns.
     */
    private static List<Object> args(Object... values) {
        return new ArrayList<>(Arrays.asList(values));
    }

    /**
     * Collects, in order, the priority of each log line whose tag ends with TAG, then clears
     * ShadowLog so the next call sees only new lines.
     */
    private static List<Integer> loggedPriorities() {
        List<Integer> priorities = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.endsWith(TAG)) {
                priorities.add(item.type);
            }
        }
        ShadowLog.clear();
        return priorities;
    }

    @After
    public void resetSettings() {
        // Restores INFO, unforced logging and no dispatcher, since later tests read the same
        // singleton.
        SdkSettings2.getInstance().setLogLevel(ISAdQualityLogLevel.INFO);
        SdkSettings2.getInstance().setForceLogEnabled(false);
        SdkSettings2.getInstance().setEventDispatcher(null);
    }

    /**
     * One call per logger method in a fixed order, plus an error report, so the priorities can be
     * read position by position.
     */
    private static void logAtEachLevel() {
        AdQualityLogger.logError(TAG, "e");
        AdQualityLogger.logWarning(TAG, "w");
        AdQualityLogger.logInfo(TAG, "i");
        AdQualityLogger.logInfoConditional(TAG, "c");
        AdQualityLogger.logDebug(TAG, "d");
        AdQualityLogger.logDebugWithObject(TAG, "o", 1);
        AdQualityLogger.logVerbose(TAG, "v");
        ErrorReporter.report(TAG, "r", new RuntimeException(), true);
    }

    @Test
    public void loggerPrintsTheLevelsUpToTheSetOneOrAllWhenForced() {
        ShadowLog.clear();
        SdkSettings2.getInstance().setLogLevel(ISAdQualityLogLevel.ERROR);
        logAtEachLevel();
        // At ERROR only logError and the error report print.
        assertEquals(Arrays.asList(Log.ERROR, Log.ERROR), loggedPriorities());

        SdkSettings2.getInstance().setLogLevel(ISAdQualityLogLevel.INFO);
        logAtEachLevel();
        // At INFO logInfo joins them, while the warning and the conditional info stay silent.
        assertEquals(Arrays.asList(Log.ERROR, Log.INFO, Log.ERROR), loggedPriorities());

        SdkSettings2.getInstance().setLogLevel(ISAdQualityLogLevel.VERBOSE);
        logAtEachLevel();
        // At VERBOSE both debug calls and the verbose one print too; the warning and the
        // conditional info still do not.
        assertEquals(Arrays.asList(Log.ERROR, Log.INFO, Log.DEBUG, Log.DEBUG, Log.VERBOSE, Log.ERROR),
                loggedPriorities());

        // Forced logging prints the warnings and the conditional info too, whatever the level.
        SdkSettings2.getInstance().setLogLevel(ISAdQualityLogLevel.ERROR);
        SdkSettings2.getInstance().setForceLogEnabled(true);
        logAtEachLevel();
        // Eight lines for the eight calls: the warning comes out at ERROR priority and the
        // conditional info at INFO.
        assertEquals(Arrays.asList(Log.ERROR, Log.ERROR, Log.INFO, Log.INFO, Log.DEBUG, Log.DEBUG,
                Log.VERBOSE, Log.ERROR), loggedPriorities());
    }

    @Test
    public void mainThreadTasksRunNowOrWhenTheLooperReachesThem() throws Exception {
        List<String> ran = new ArrayList<>();
        // Called on the main thread, so the task runs at once.
        HandlerUtils.runOnMainThread(() -> ran.add("now"));
        assertEquals(Arrays.asList("now"), ran);

        // From another thread the task is only queued; join makes sure it was posted before the
        // checks.
        Thread other = new Thread(() -> HandlerUtils.runOnMainThread(() -> ran.add("from other")));
        other.start();
        other.join();
        // postToMainThread queues even from the main thread, and the delayed task waits for the
        // looper clock.
        HandlerUtils.postToMainThread(() -> ran.add("posted"));
        HandlerUtils.postToMainThreadDelayed(() -> ran.add("delayed"), 1000);
        assertEquals(1, ran.size());
        // Runs the queued tasks in posting order, but not the one due in 1000 ms.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("now", "from other", "posted"), ran);
        // Advancing the clock by 1000 ms makes the delayed task due, and it runs fourth.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("delayed", ran.get(3));
    }

    @Test
    public void cryptoUtilsRunsReportsOnAnotherThreadAndJoinsLists() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Thread> thread = new AtomicReference<>();
        // The latch lets the test wait up to five seconds for the task, then compare the thread it
        // ran on.
        CryptoUtils.runAsync(() -> {
            thread.set(Thread.currentThread());
            done.countDown();
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertNotSame(Thread.currentThread(), thread.get());

        // union gives each element once: {a, b} and {b, c} give a, b, c, compared as sets since
        // order is not checked; a null list counts as empty and the duplicate a collapses to one.
        assertEquals(new HashSet<>(Arrays.asList("a", "b", "c")),
                new HashSet<>(CryptoUtils.union(Arrays.asList("a", "b"), Arrays.asList("b", "c"))));
        assertEquals(Arrays.asList("a"), CryptoUtils.union(Arrays.asList("a", "a"), null));
    }

    @Test
    public void jsonCopiesAndMergesKeepOrStripTheStrippedKey() throws Exception {
        JSONObject source = new JSONObject().put("a", new JSONObject().put("b", 1)).put(JsonKeys.STRIPPED_KEY, 2);
        // copyJson copies nested objects too, so changing b in the copy leaves the source's b at
        // 1; the stripped key is kept unless copyJsonStrippingKey drops it, and a null source
        // gives an empty object.
        JSONObject copy = JsonUtils.copyJson(source);
        copy.getJSONObject("a").put("b", 5);
        assertEquals(1, source.getJSONObject("a").getInt("b"));
        assertEquals(2, copy.getInt(JsonKeys.STRIPPED_KEY));
        assertFalse(JsonUtils.copyJsonStrippingKey(source, true).has(JsonKeys.STRIPPED_KEY));
        assertEquals(0, JsonUtils.copyJson(null).length());

        JSONObject target = new JSONObject().put("a", 0).put("c", 3);
        // Source keys replace the target's (a becomes the nested object, keeping its place), keys
        // only in the target stay (c), and new keys come at the end, as the exact string shows.
        JsonUtils.mergeJson(target, source);
        assertEquals("{\"a\":{\"b\":1},\"c\":3,\"" + JsonKeys.STRIPPED_KEY + "\":2}", target.toString());
        // The stripping merge removes the stripped key from the target though this source lacks
        // it, and still adds d.
        JsonUtils.mergeJsonStripping(target, new JSONObject().put("d", 4), true);
        assertFalse(target.has(JsonKeys.STRIPPED_KEY));
        assertEquals(4, target.getInt("d"));
    }

    @Test
    public void jsonConvertsArraysAndObjects() throws Exception {
        JSONObject object = new JSONObject().put("list", new JSONArray().put("x").put("y")).put("n", 1);
        // toStringList and toStringMap give null for null input; getStringList returns the same
        // fallback instance when the key is absent.
        assertEquals(Arrays.asList("x", "y"), JsonUtils.toStringList(object.getJSONArray("list")));
        assertNull(JsonUtils.toStringList(null));
        assertEquals(Arrays.asList("x", "y"), JsonUtils.getStringList(object, "list", null));
        List<String> fallback = Collections.singletonList("z");
        assertSame(fallback, JsonUtils.getStringList(object, "missing", fallback));

        // Each value becomes its JSON text, so the array turns into ["x","y"] and the number into
        // 1.
        Map<String, String> expected = new HashMap<>();
        expected.put("list", "[\"x\",\"y\"]");
        expected.put("n", "1");
        assertEquals(expected, JsonUtils.toStringMap(object));
        assertNull(JsonUtils.toStringMap(null));
    }

    @Test
    public void truncateStringsKeepsShortValuesExcludedKeysAndEmptyValues() throws Exception {
        String longText = "0123456789";
        JSONObject object = new JSONObject()
                .put("short", "abc")
                .put("kept", longText)
                .put("empty", "")
                .put("nested", new JSONObject().put("s", "de").put("e", ""))
                .put("array", new JSONArray().put("fg").put(new JSONObject().put("e", "")));
        // With a limit of 3 every string stays as it is: abc is exactly 3 long, de and fg are
        // shorter, empty values are left alone at every depth, and kept is excluded by name
        // despite its 10 characters.
        JsonUtils.truncateStrings(object, 3, Arrays.asList("kept"));
        assertEquals("{\"short\":\"abc\",\"kept\":\"" + longText + "\",\"empty\":\"\","
                + "\"nested\":{\"s\":\"de\",\"e\":\"\"},\"array\":[\"fg\",{\"e\":\"\"}]}", object.toString());
    }

    @Test
    public void mapAndFilterArrayCallTheValueForEachItem() {
        EvalScope scope = new EvalScope();
        scope.set("k", 10);
        // A full Environment whose scope holds k = 10; passing it among the extra arguments lets
        // the Value read k, which the plain one cannot.
        Environment environment = new Environment("t", new HashMap<String, Value>(), scope, null, null,
                new JSONObject(), null);
        Environment plain = new Environment("t", new HashMap<String, Value>());
        JsArrayFunctions functions = new JsArrayFunctions();
        List<Object> items = args(1, 2, 3);

        Value times = new Value(Arrays.asList("x", "y"), new MultiplicationOps(id("x"), id("y"), AT));
        // Arguments after the list and the Value follow each item into the Value: x * 2 gives 2,
        // 4, 6; with the environment the Value reads k = 10; with the environment and 3 it gives
        // 3, 6, 9, so the environment is not passed on as an argument.
        assertEquals(Arrays.asList(2, 4, 6), functions.mapArray(plain, args(items, times, 2)));
        Value timesK = new Value(Arrays.asList("x"), new MultiplicationOps(id("x"), id("k"), AT));
        assertEquals(Arrays.asList(10, 20, 30), functions.mapArray(plain, args(items, timesK, environment)));
        assertEquals(Arrays.asList(3, 6, 9), functions.mapArray(plain, args(items, times, environment, 3)));

        Value atLeast = new Value(Arrays.asList("x", "y"), new ComparisonExpression(id("x"), id("y"), AT));
        // filterArray keeps the items for which x >= y holds: with 2 that is 2 and 3, with 3 only
        // 3.
        assertEquals(Arrays.asList(2, 3), functions.filterArray(plain, args(items, atLeast, 2)));
        assertEquals(Arrays.asList(3), functions.filterArray(plain, args(items, atLeast, environment, 3)));
    }

    @Test
    public void bridgeFunctionsReadTheEnvironmentAndTheSdk() throws Exception {
        JSONObject params = new JSONObject().put("p", 1);
        // The seven arguments are name, functions, scope, context, the session Args, params and a
        // supplier of the target name, matching the getters checked below.
        Environment environment = new Environment("t", new HashMap<String, Value>(), new EvalScope(),
                RuntimeEnvironment.getApplication(), new Environment.Args("token", "key", "event", "cb"),
                params, () -> "target");

        assertEquals("token", JsBridgeHandlers.getSessionToken(environment));
        assertEquals("key", JsBridgeHandlers.getAppKey(environment));
        assertEquals("event", JsBridgeHandlers.getEventName(environment));
        assertEquals("cb", JsBridgeHandlers.getCallbackId(environment));
        assertSame(environment.getArgs(), JsBridgeHandlers.getArgs(environment));
        assertSame(RuntimeEnvironment.getApplication(), JsBridgeHandlers.getContext(environment));
        assertEquals("target", JsBridgeHandlers.getTargetName(environment));
        assertSame(params, JsBridgeHandlers.getParams(environment));
        // The timestamp only has to be within a minute of the current time.
        assertTrue(Math.abs(System.currentTimeMillis() - JsBridgeHandlers.getTimestamp()) < 60000);
        assertEquals(IronSourceAdQuality.getSDKVersion(), JsBridgeHandlers.getSdkVersion());
        assertSame(SdkRuntime.getInstance().getConfig(), JsBridgeHandlers.getConfig());
        // Expected readings in this test process: disabled, not test mode, ratio 0, elapsed time
        // -1 and no current activity.
        assertFalse(JsBridgeHandlers.isEnabled());
        assertFalse(JsBridgeHandlers.isTestMode());
        assertEquals(0.0, JsBridgeHandlers.getRatio(), 0.0);
        assertEquals(-1L, JsBridgeHandlers.getElapsedTime());
        assertNull(JsBridgeHandlers.getCurrentActivity());
        assertNotNull(JsBridgeHandlers.newPendingResult());
        assertNotNull(JsBridgeHandlers.newResultBuilder());
        assertNotNull(JsBridgeHandlers.newMessageHandler());
        assertNotNull(JsBridgeHandlers.newBridgeCommandHandler());
        // Ad type 2 maps to interstitial, and a code with no name, such as 99, to unknown.
        assertEquals("interstitial", JsBridgeHandlers.getAdTypeName(args(2)));
        assertEquals("unknown", JsBridgeHandlers.getAdTypeName(args(99)));

        JSONObject report = new JSONObject().put("r", 2);
        // storeJson puts the object into the environment's own params under the given name, so the
        // same params object now holds this report.
        JsBridgeHandlers.storeJson(environment, args("report", report));
        assertSame(report, JsBridgeHandlers.getParams(environment).get("report"));
    }

    @Test
    public void scheduleTaskRunsTheCallbackLaterOnTheMainThread() {
        EvalScope scope = new EvalScope();
        scope.set("ran", false);
        scope.set("yes", true);
        Environment environment = new Environment("t", new HashMap<String, Value>());
        // When run, the callback sets ran to yes in the scope passed to scheduleTask.
        Value callback = new Value(Collections.<String>emptyList(), new KeyedExpression(id("ran"), id("yes"), AT));
        new JsBridgeHandlers().scheduleTask(environment, args(callback), scope);
        // Nothing runs until the main looper is idled, so the task is posted rather than run
        // inline.
        assertEquals(false, scope.getValue("ran"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, scope.getValue("ran"));
        // With no callback argument scheduleTask returns null.
        assertNull(new JsBridgeHandlers().scheduleTask(environment, args(), scope));
    }

    @Test
    public void dispatchEventHandsNameAndArgumentsToTheSetDispatcher() {
        JsBridgeHandlers handlers = new JsBridgeHandlers();
        // With no dispatcher set the event goes nowhere and nothing is thrown; it is not delivered
        // to a dispatcher set later.
        handlers.dispatchEvent(args("lost", 1));
        List<Object> received = new ArrayList<>();
        SdkSettings2.getInstance().setEventDispatcher((name, eventArgs) -> {
            received.add(name);
            received.add(eventArgs);
        });
        handlers.dispatchEvent(args("shown", 1, "x"));
        // The first argument is the event name and the rest arrive as one list.
        assertEquals(Arrays.asList("shown", Arrays.asList(1, "x")), received);
    }

    @Test
    public void bridgeCommandHandlerWritesItsSetValuesAsModuleData() throws Exception {
        BridgeCommandHandler handler = new BridgeCommandHandler();
        // Nothing set gives an empty object, and an unknown command dispatches to null.
        assertEquals(0, handler.toJson().length());
        assertNull(handler.dispatch("no such command", args(), new CallContext()));

        handler.setTargetUrl("page");
        // Set values go under the module data key, and only those that were set appear.
        assertEquals("{\"" + JsonKeys.TARGET_URL + "\":\"page\"}",
                handler.toJson().getJSONObject(JsonKeys.MODULE_DATA).toString());

        handler.setRequestId("r1");
        handler.setScaleFactor(2.5);
        handler.setHidden(true);
        JSONObject data = handler.toJson().getJSONObject(JsonKeys.MODULE_DATA);
        assertEquals("r1", data.getString(JsonKeys.REQUEST_ID));
        assertEquals(2.5, data.getDouble(JsonKeys.SCALE_FACTOR), 0.0);
        assertTrue(data.getBoolean(JsonKeys.HIDDEN));
        // Four values set so far, four keys: target URL, request id, scale factor and hidden.
        assertEquals(4, data.length());
    }
}
