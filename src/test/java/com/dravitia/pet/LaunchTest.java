/*
 * Checks the state one launch leaves behind. It expects the content view's three children in
 * order, the screen-on flag, sensor landscape orientation and cleared notifications. It also
 * expects a KeyHash log line, resources unpacked into the files folder and a GAID Get log line.
 */
package com.dravitia.pet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.opengl.GLSurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evo.magic.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LaunchTest extends GameTest {

    @Test
    public void launchShowsLauncherUnpacksResourcesAndAttachesGameView() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posted before launch, so the empty count checked later proves launch cancels
        // notifications that were already showing.
        notifications.notify(7, new Notification());

        pet_android activity = launch();

        ViewGroup content = content(activity);
        // Children are expected in attach order: the game frame at index 0 holding only the GL
        // surface, the launcher image showing img_loading at 1, and the hidden web view at 2.
        ImageView launcher = (ImageView) content.getChildAt(1);
        assertEquals(View.VISIBLE, launcher.getVisibility());
        assertEquals(R.drawable.img_loading, shadowOf(launcher.getDrawable()).getCreatedFromResId());
        FrameLayout game = (FrameLayout) content.getChildAt(0);
        assertEquals(1, game.getChildCount());
        assertEquals(GLSurfaceView.class, game.getChildAt(0).getClass());
        WebView web = (WebView) content.getChildAt(2);
        assertEquals(View.GONE, web.getVisibility());

        // Tests the single flag bit rather than equality, since the window carries other flags as
        // well.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(0, shadowOf(notifications).size());
        assertFalse(logs("KeyHash:").isEmpty());
        // Reads main.lua back from the scripts subfolder and compares it as UTF-8 text, proving
        // the archive was unpacked with its folders kept.
        assertEquals("-- placeholder for the game's packed scripts and art\n",
                new String(Files.readAllBytes(new File(activity.getFilesDir(), "scripts/main.lua").toPath()), "UTF-8"));
        assertTrue(logs("Test").toString().contains("GAID Get:"));
    }
}
