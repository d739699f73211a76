/*
 * Sets up each Robolectric test for pet_android and offers the helpers the test classes share.
 * host runs before every test and resets the device identity and the platform singleton. start
 * creates the activity, and launch also waits until the content view has its three children.
 * luaCalls drains the GL thread's queue before reading the Lua bridge's log lines, so it sees
 * every call queued so far. Tests change platform fields after host and before start or launch.
 */
package com.dravitia.pet;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.Signature;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;

import com.efunfun.efunfunplatformbasesdk.util.EfunfunBasePlatform;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Launches pet_android in Robolectric as a phone would, with a signing certificate and an ANDROID_ID. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

    /**
     * One instance serves the whole run, and its answers come from these fields, so host must
     * reset every one or a value left by one test would leak into the next.
     */
    static EfunfunBasePlatform platform = EfunfunBasePlatform.getInstance();

    @Before
    public void host() {
        Application app = RuntimeEnvironment.getApplication();
        // Without a signature the package info has none to read; LaunchTest expects a KeyHash log
        // line after launch.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("308201")};
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        // These defaults make the version check pass; PlatformTest varies them to 300 and 400 to
        // reach the failure paths.
        platform.versionCode = 200;
        platform.versionSuccess = true;
        // Null user and server make a login answer carry no account until a test sets one.
        platform.loginUser = null;
        platform.loginServer = null;
        platform.serviceResult = 0;
        platform.serviceMessage = "";
        platform.changeServer = null;
        platform.bindUser = null;
    }

    /** Creates and shows the activity and lets the version check answer. */
    static pet_android start() {
        pet_android activity = Robolectric.buildActivity(pet_android.class).setup().get();
        // setup drives create, start and resume; the version-check answer arrives as a posted
        // main-thread message, so it is only seen after this idle.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static ViewGroup content(pet_android activity) {
        return activity.findViewById(android.R.id.content);
    }

    /** Starts the activity and waits, within a bound, until InitTask has attached the game view. */
    static pet_android launch() throws InterruptedException {
        pet_android activity = start();
        // Polls up to 1000 times at 10 ms, about ten seconds, idling the looper each round so work
        // posted from the background start-up reaches the views. Three children means the game
        // frame, the launcher image and the web view are all attached.
        for (int i = 0; i < 1000 && content(activity).getChildCount() < 3; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test instead of returning a half-started activity when the bound runs out.
        assertTrue("game view attached", content(activity).getChildCount() == 3);
        return activity;
    }

    /** Waits until the GL thread has run what was queued so far, then lists the Lua calls made. */
    static List<String> luaCalls(pet_android activity) throws InterruptedException {
        final CountDownLatch latch = new CountDownLatch(1);
        // The GL thread runs queued events in order, so when this runnable counts down, everything
        // queued before it has already run.
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                latch.countDown();
            }
        });
        // The five-second bound makes a GL thread that never runs fail the test rather than block
        // it.
        assertTrue(latch.await(5, TimeUnit.SECONDS));
        // Each bridge call is one log entry in the form name(argument), in the order made.
        return logs("Cocos2dxLuaJavaBridge");
    }

    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        // Keeps only the message text, in logged order.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
