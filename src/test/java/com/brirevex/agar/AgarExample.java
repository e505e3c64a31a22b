package com.brirevex.agar;

import android.app.Activity;
import android.os.Environment;

import com.brirevex.server.UpdateServerStandIn;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Example host: starts Agar against the update and analytics stand-in, registers a listener, resumes an
 * activity, sends a control message, and prints the events that the playback script sends back and the
 * analytics that reach the stand-in.
 * Run: mvn -q test -Dtest=AgarExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperManagerShadow.class)
public class AgarExample {

    @Test
    public void run() throws Exception {
        UpdateServerStandIn server = new UpdateServerStandIn();
        // A developer config in external storage overrides the built-in one: point Agar at the stand-in.
        File dir = new File(Environment.getExternalStorageDirectory(), ".brirevex");
        dir.mkdirs();
        FileWriter config = new FileWriter(new File(dir, "config.json"));
        config.write("{\"UPDATE_JSON_URL\": \"" + server.getUpdateUrl() + "\", \"SALMIAKKI_URL\": \""
                + server.getEventsUrl() + "\", \"ANALYTICS_DISPATCH_INTERVAL\": 1}");
        config.close();

        final CountDownLatch answered = new CountDownLatch(1);
        Agar.registerListener(new EventListener() {
            public void onEvent(String event, Map<?, ?> data) {
                System.out.println("event " + event + " " + data);
                if (event.equals("control")) {
                    answered.countDown();
                }
            }
        });
        Agar.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Agar.onResumeActivity(activity);
        Agar.control("device_info", (String) null);
        answered.await(30, TimeUnit.SECONDS);

        // Analytics go out after their dispatch interval: let it pass on the test clock.
        for (int i = 0; i < 50 && server.getBatches().isEmpty(); i++) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            Thread.sleep(100);
        }
        for (String request : server.getRequestLog()) {
            System.out.println("stand-in " + request);
        }
        for (String batch : server.getBatches()) {
            System.out.println("analytics " + batch);
        }
        server.stop();
    }
}
