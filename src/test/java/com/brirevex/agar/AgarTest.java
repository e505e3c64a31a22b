package com.brirevex.agar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Environment;

import com.brirevex.server.UpdateServerStandIn;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Agar's jobs through its public calls, as a host makes them, against the update and analytics stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperManagerShadow.class)
public class AgarTest {
    UpdateServerStandIn server;
    Application app;
    String updates;
    final List<String> events = new ArrayList<String>();

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new UpdateServerStandIn();
        updates = "/updates/" + app.getPackageName() + "/";
        File dir = new File(Environment.getExternalStorageDirectory(), ".brirevex");
        dir.mkdirs();
        FileWriter w = new FileWriter(new File(dir, "config.json"));
        w.write("{\"UPDATE_JSON_URL\":\"" + server.getUpdateUrl() + "\",\"SALMIAKKI_URL\":\"" + server.getEventsUrl()
                + "\",\"TIME_ACCEL\":1,\"ANALYTICS_DISPATCH_INTERVAL\":1,\"JSON_UPDATE_CHECK\":0}");
        w.close();
    }

    /** Agar starts once a process: stop its threads and set its state back for the next test. */
    @After
    public void stopAgar() throws Exception {
        if (Agar.mHandler != null) {
            Agar.mHandler.getLooper().quit();
            Agar.looperThread.join(5000);
        }
        synchronized (SlowOperations.syncpoint) {
            if (SlowOperations.mHandler != null) {
                SlowOperations.mHandler.getLooper().quit();
            }
            SlowOperations.mHandler = null;
            SlowOperations.mHandlerThread = null;
        }
        Agar.mApp = null;
        Agar.mHandler = null;
        Agar.mMiniPython = null;
        Agar.mEventListener = null;
        Agar.mEventListenerJSON = null;
        Agar.mAppVisible = Agar.Visibility.Invisible;
        Agar.mLastStateReport = false;
        Agar.mSessionMessages.clear();
        Agar.mAccumulatedSessionTime = 0;
        Agar.mCurrentInteractivityStart = 0;
        Agar.mNetworkingPermitted = true;
        Agar.mSavedControlMessages = null;
        Agar.mMiniPythonEpoch = 0;
        Agar.mGestures = null;
        Agar.mPlayer = null;
        HostAudioTracker.mMediaPlayers.clear();
        Analytics.SALMIAKKI_ENABLED = true;
        Analytics.SALMIAKKI_ALL = false;
        server.stop();
    }

    void start() throws Exception {
        Agar.registerListener(new EventListener() {
            public void onEvent(String event, Map<?, ?> data) {
                synchronized (events) {
                    events.add(event + " " + data);
                }
            }
        });
        Agar.init(app);
        await("start ");
    }

    Activity resume() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Agar.onResumeActivity(activity);
        await("interactivity {'interactive': True}");
        return activity;
    }

    int count(String prefix) {
        int n = 0;
        synchronized (events) {
            for (String e : events) {
                if (e.startsWith(prefix)) {
                    n++;
                }
            }
        }
        return n;
    }

    String await(String prefix) throws InterruptedException {
        for (int i = 0; i < 600; i++) {
            synchronized (events) {
                for (String e : events) {
                    if (e.startsWith(prefix)) {
                        return e;
                    }
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no event " + prefix + " in " + events);
    }

    /** Advance the clock a second at a time until a batch holding text reaches the stand-in. */
    String awaitBatch(String text) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (String batch : server.getBatches()) {
                if (batch.contains(text)) {
                    return batch;
                }
            }
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            Thread.sleep(100);
        }
        throw new AssertionError("no batch with " + text + " in " + server.getBatches());
    }

    /** The next update check: the checked time is kept in whole seconds. */
    void nextUpdateCheck(String file) throws InterruptedException {
        int before = requests(file);
        Thread.sleep(1100);
        for (int i = 0; i < 100 && requests(file) == before; i++) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            Thread.sleep(100);
        }
    }

    int requests(String file) {
        int n = 0;
        for (String r : server.getRequestLog()) {
            if (r.contains(updates + file)) {
                n++;
            }
        }
        return n;
    }

    String lastRequest(String file) {
        String last = null;
        for (String r : server.getRequestLog()) {
            if (r.contains(file)) {
                last = r;
            }
        }
        return last;
    }

    long storedEvents(String event) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("brirevex.1.db").getPath(), null, 0);
        try {
            return DatabaseUtils.queryNumEntries(db, "event", "json_text LIKE ?", new String[] {"%\"event\":\"" + event + "\"%"});
        } finally {
            db.close();
        }
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new HashMap<String, Object>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    String playbackAsset() throws Exception {
        return Util.inputStreamToString(app.getAssets().open("brirevex/playback.jmp"));
    }

    @Test
    public void startRunsThePlaybackAndSendsItsEventsToHostAndAnalytics() throws Exception {
        start();
        assertEquals("start {'load_count': 0, 'starts': 1}", await("start "));
        resume();
        String batch = awaitBatch("\"event\":\"interactivity\"");
        assertTrue(batch, batch.contains("\"event\":\"session\""));
        assertTrue(batch, batch.contains("\"starts\":1,\"event\":\"start\"") || batch.contains("\"event\":\"start\""));
        assertTrue(batch, batch.contains("\"project_id\":\"fishfarm\""));
        assertEquals(0, storedEvents("session"));
    }

    @Test
    public void jsonListenerGetsTheEventsAsJson() throws Exception {
        final List<JSONObject> got = new ArrayList<JSONObject>();
        Agar.registerListener(new EventListenerJSON() {
            public void onEvent(String event, JSONObject data) {
                synchronized (events) {
                    events.add(event);
                    got.add(data);
                }
            }
        });
        Agar.init(app);
        await("start");
        Agar.control("hello", "{\"n\": 1, \"list\": [1, null]}");
        await("control");
        JSONObject data = got.get(1);
        assertEquals("hello", data.getString("event"));
        assertEquals(1, data.getJSONObject("extra").getInt("n"));
        assertTrue(data.getJSONObject("extra").getJSONArray("list").isNull(1));
        assertTrue(data.isNull("result"));
    }

    @Test
    public void pauseWithoutResumeEndsInteractivity() throws Exception {
        start();
        Activity activity = resume();
        Agar.onPauseActivity(activity);
        ShadowSystemClock.advanceBy(Duration.ofMillis(1100));
        await("interactivity {'interactive': False}");
        assertFalse(Agar.isAppInteractive());
        Agar.onResumeActivity(activity);
        for (int i = 0; i < 100 && count("interactivity {'interactive': True}") < 2; i++) {
            Thread.sleep(50);
        }
        assertEquals(2, count("interactivity {'interactive': True}"));
    }

    @Test
    public void controlMessagesReachTheScriptAndAreReplayedIntoANewPlayback() throws Exception {
        start();
        Agar.control("hello", map("n", 1));
        await("control {'result': None, 'extra': {u'n': 1}, 'event': u'hello'}");
        server.put(updates + "playback.jmp", playbackAsset() + "\n# next version\n");
        resume();
        await("start {'load_count': 1");
        assertEquals(1, count("new_playback "));
        await("control {'result': None, 'extra': None, 'event': u'playback_replay_finish'}");
        synchronized (events) {
            int start = events.indexOf("control {'result': None, 'extra': None, 'event': u'playback_replay_start'}");
            assertEquals("control {'result': None, 'extra': {u'n': 1}, 'event': u'hello'}", events.get(start + 1));
        }
    }

    @Test
    public void updatesFollowTheEtag() throws Exception {
        server.put(updates + "playback.jmp", playbackAsset() + "\n# next version\n");
        start();
        resume();
        await("start {'load_count': 1");
        assertTrue(lastRequest("playback.jmp"), lastRequest("playback.jmp").endsWith(" 200"));

        nextUpdateCheck("playback.jmp");
        assertTrue(lastRequest("playback.jmp"), lastRequest("playback.jmp").endsWith(" 304"));
        Thread.sleep(200);
        assertEquals(1, count("new_playback "));

        server.remove(updates + "playback.jmp");
        nextUpdateCheck("playback.jmp");
        assertTrue(lastRequest("playback.jmp"), lastRequest("playback.jmp").endsWith(" 404"));
        // A missing file is no update: the check time is kept, so the next check waits its turn.
        for (int i = 0; i < 50 && (Integer) Agar.mBrirevexModule.get_persistent_value("brirevex.playback.jmp.lastcheck", 0) == 0; i++) {
            Thread.sleep(50);
        }
        assertNotEquals(0, Agar.mBrirevexModule.get_persistent_value("brirevex.playback.jmp.lastcheck", 0));
        assertEquals(1, count("new_playback "));
    }

    @Test
    public void networkingSwitchStopsAndRestartsDownloads() throws Exception {
        // Without analytics nothing else starts the slow-operations thread.
        FileWriter w = new FileWriter(new File(Environment.getExternalStorageDirectory(), ".brirevex/config2.json"));
        w.write("{\"SALMIAKKI_ENABLED\": false}");
        w.close();
        server.put(updates + "config.json", "{}");
        Agar.permitNetworking(false);
        start();
        resume();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        Thread.sleep(300);
        assertEquals(0, requests("config.json"));

        Agar.permitNetworking(true);
        await("control {'result': None, 'extra': {u'permit': True}, 'event': u'permitNetworking'}");
        for (int i = 0; i < 100 && requests("config.json") == 0; i++) {
            Thread.sleep(50);
        }
        assertEquals(1, requests("config.json"));

        Agar.permitNetworking(false);
        await("control {'result': None, 'extra': {u'permit': False}, 'event': u'permitNetworking'}");
        assertFalse(Agar.mNetworkingPermitted);
    }

    @Test
    public void mediaIsPrefetchedAndPlayedWithTheHostAudioLowered() throws Exception {
        String url = server.getBaseUrl() + "/media/chime.ogg";
        server.put("/media/chime.ogg", new byte[] {1, 2, 3});
        server.put(updates + "config.json", "{\"extra\": {\"downloads\": [\"" + url + "\"]}}");
        server.put(updates + "playback.jmp", playbackAsset() + "\n# next version\n");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        MediaPlayer host = new MediaPlayer();
        HostAudioTracker.register(host);
        start();
        resume();
        for (int i = 0; i < 100 && !Agar.urlToFile(url).isFile(); i++) {
            Thread.sleep(50);
        }
        assertTrue(server.getRequestLog().toString(), Agar.urlToFile(url).isFile());
        assertEquals(1, Agar.getInternalState().get("MediaTotal"));

        Agar.control("play_audio", map("url", url, "loweredvolume", 30));
        await("audio_start {'name': u'chime.ogg'}");
        await("control {'result': 500");
        assertEquals(0.3f, shadowOf(host).getLeftVolume(), 0.001f);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        await("audio_end {'name': u'chime.ogg'}");
        assertEquals(1f, shadowOf(host).getLeftVolume(), 0.001f);
    }

    @Test
    public void leavingTheAppAbortsTheAudio() throws Exception {
        String url = "http://127.0.0.1/chime.ogg";
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        start();
        Activity activity = resume();
        FileWriter media = new FileWriter(Agar.urlToFile(url));
        media.write("chime");
        media.close();
        Agar.control("play_audio", map("url", url));
        await("audio_start {'name': u'chime.ogg'}");
        Agar.onPauseActivity(activity);
        ShadowSystemClock.advanceBy(Duration.ofMillis(1100));
        await("audio_aborted {'name': u'chime.ogg'}");
        String batch = awaitBatch("\"event\":\"audioabort\"");
        assertTrue(batch, batch.contains("\"reason\":\"adabortedvisibility\""));
    }

    @Test
    public void developerPlaybackComesBeforeTheDownloadedOne() throws Exception {
        File developer = new File(new File(Environment.getExternalStorageDirectory(), ".brirevex"), "playback.jmp");
        FileWriter w = new FileWriter(developer);
        w.write("def on_start():\n    brirevex.java_event('start', {'from': 'developer'})\n");
        w.close();
        File downloaded = new File(app.getCacheDir(), "brirevex/playback.jmp");
        downloaded.getParentFile().mkdirs();
        w = new FileWriter(downloaded);
        w.write("def on_start():\n    brirevex.java_event('start', {'from': 'download'})\n");
        w.close();
        start();
        assertEquals("start {'from': 'developer'}", await("start "));
    }

    @Test
    public void shakeReachesTheScript() throws Exception {
        SensorManager sensors = (SensorManager) app.getSystemService(Application.SENSOR_SERVICE);
        ShadowSensorManager shadowSensors = shadowOf(sensors);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowSensors.addSensor(accelerometer);
        start();
        resume();
        Agar.control("set_shake", map("on", true));
        await("control {'result': None, 'extra': {u'on': True}");
        for (int i = 0; i < 60; i++) {
            shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                    .setTimestamp(i * 50000000L).setValues(new float[] {i % 2 == 0 ? 20f : -20f, 0f, 9.8f}).build());
        }
        assertTrue(await("shake {'force': ").matches("shake \\{'force': \\d+\\}"));
    }

    @Test
    public void scriptTimerFiresInSessionTime() throws Exception {
        start();
        resume();
        Agar.control("set_timer", map("seconds", 60));
        await("control {'result': None, 'extra': {u'seconds': 60}");
        Thread.sleep(200);
        assertEquals(0, count("timer "));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        assertEquals("timer {'session_length': 1}", await("timer "));
    }

    @Test
    public void scriptPlatformCallsAnswer() throws Exception {
        start();
        resume();
        Agar.control("device_info", (String) null);
        String info = await("control {'result': {");
        assertTrue(info, info.contains("'api_level': 35"));
        assertTrue(info, info.contains("'package': u'" + app.getPackageName() + "'"));
        assertTrue(info, info.contains("'connected': True"));

        Agar.control("start_activity", map("url", "http://127.0.0.1/offer"));
        await("control {'result': True");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("http://127.0.0.1/offer", started.getDataString());
    }

    @Test
    public void scriptErrorsAreReportedToAnalytics() throws Exception {
        start();
        resume();
        Agar.control("start_activity", map("url", "http://127.0.0.1/offer", "bad", new ArrayList<Object>()));
        String batch = awaitBatch("\"event\":\"exception\"");
        assertTrue(batch, batch.contains("ValueError: Can't make intent extra key bad value type list"));
        assertTrue(batch, batch.contains("File \\\"playback.jmp\\\", line"));
        assertEquals(0, count("control "));
    }

    @Test
    public void analyticsAreKeptAndRetriedWhenTheServerFails() throws Exception {
        server.setEventsStatus(500);
        start();
        resume();
        for (int i = 0; i < 100 && lastRequest("/api/v1/events") == null; i++) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            Thread.sleep(100);
        }
        assertTrue(lastRequest("/api/v1/events").endsWith(" 500"));
        assertEquals(1, storedEvents("session"));
        server.setEventsStatus(200);
        awaitBatch("\"event\":\"session\"");
        assertEquals(0, storedEvents("session"));
    }

    @Test
    public void installReferrerIsStoredAndReportedAtStart() throws Exception {
        Intent referrer = new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=brirevex");
        new InstallMultiplex().onReceive(app, referrer);
        assertEquals("utm_source=brirevex", app.getSharedPreferences("brirevex.installs", 0).getString("0", null));
        start();
        awaitBatch("\"referrer\":\"utm_source=brirevex\"");
        assertTrue(app.getSharedPreferences("brirevex.installs", 0).getAll().isEmpty());
        assertEquals(true, Agar.getInternalStateJSON().getBoolean("WorkerRunning"));
    }
}
