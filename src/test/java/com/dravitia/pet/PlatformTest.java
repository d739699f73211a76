/*
 * Exercises the platform flows the game's scripts trigger: version check, sign-in, the server
 * login check, server and account switching, guest binding, billing, customer service and the
 * timed hiding of the launcher. Each test sets the platform singleton's fields to choose the
 * answer, calls a static method on pet_android, then idles the main looper so the posted answer
 * runs. Outcomes are read from toasts, view visibility, the platform's log lines and the Lua
 * calls. The longer idles advance the looper clock so delayed posts have fired.
 */
package com.dravitia.pet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.efunfun.efunfunplatformbasesdk.dto.EfunfunServerInfo;
import com.efunfun.efunfunplatformbasesdk.dto.EfunfunUser;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The test plays the game's Lua side, calling pet_android's static methods. */
public class PlatformTest extends GameTest {

    /**
     * Tag under which the platform logs each call, used to count logins and read the last pay or
     * service line.
     */
    static final String PLATFORM = "EfunfunBasePlatform";

    /**
     * idleFor advances the looper clock by the given time and runs everything due by then; idle(0)
     * runs only what is already due.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Signs in with user u1 on server s12 as the answers, then advances four seconds so the login
     * answer and anything it schedules have run.
     */
    static pet_android loggedIn() throws InterruptedException {
        pet_android activity = launch();
        platform.loginUser = new EfunfunUser("u1", "v1", "s1", "st1");
        platform.loginServer = new EfunfunServerInfo("s12", "Dragon");
        pet_android.sdkLogin();
        idle(4000);
        return activity;
    }

    @Test
    public void failedVersionCheckExits() {
        // A failed check with code 400 is expected to finish the activity during start.
        platform.versionCode = 400;
        platform.versionSuccess = false;
        assertTrue(start().isFinishing());
    }

    @Test
    public void versionCheckErrorShowsToast() {
        // Code 300 with failure is expected to show the version error toast and stop before the
        // game view, leaving two children instead of three.
        platform.versionCode = 300;
        platform.versionSuccess = false;
        pet_android activity = start();
        assertEquals(activity.getString(com.evo.magic.R.string.check_version_error), ShadowToast.getTextOfLatestToast());
        assertEquals(2, content(activity).getChildCount());
    }

    @Test
    public void loginHidesLauncherAndReportsOnce() throws Exception {
        pet_android activity = loggedIn();
        assertEquals(View.GONE, content(activity).getChildAt(1).getVisibility());
        // Lua first sees a logout, then a success whose argument joins the user's four values with
        // ampersands and appends a fixed suffix: u1, v1, s1, st1 become u1&v1&s1&st1&...
        assertEquals(Arrays.asList("onSdkLogout()", "onSdkLoginSuccess(u1&v1&s1&st1&android.getui://)"),
                luaCalls(activity));
        // A second sdkLogin while signed in must not reach the platform again, so its log still
        // holds one login.
        pet_android.sdkLogin();
        idle(4000);
        assertEquals(1, Collections.frequency(logs(PLATFORM), "login"));

        // After logout, login is expected to reach the platform again, making two.
        pet_android.sdkLogout();
        assertEquals("onSdkLogout()", last(luaCalls(activity)));
        pet_android.sdkLogin();
        idle(4000);
        assertEquals(2, Collections.frequency(logs(PLATFORM), "login"));
    }

    @Test
    public void loginWithoutServerShowsToastAndCanRetry() throws Exception {
        pet_android activity = launch();
        // With user and server both null, the answer shows the no-server toast and calls no Lua
        // function.
        pet_android.sdkLogin();
        idle(4000);
        assertEquals(activity.getString(com.evo.magic.R.string.servernull), ShadowToast.getTextOfLatestToast());
        assertTrue(luaCalls(activity).isEmpty());
        // The failed attempt must not count as signed in, so retrying calls the platform again.
        pet_android.sdkLogin();
        idle(4000);
        assertEquals(2, Collections.frequency(logs(PLATFORM), "login"));
    }

    @Test
    public void payAndCustomerServiceUseTheRole() throws Exception {
        loggedIn();
        // pay is expected to take the role name and ID from the last submitRoleInfo, logged here
        // as role Hero 7, with the signed-in user and server.
        pet_android.submitRoleInfo(7, "Hero", 10, 500, 2, "Guild", "Dragon", 12);
        pet_android.pay();
        idle(0);
        assertEquals("pay: EfunfunUser[u1] EfunfunServerInfo[s12, Dragon] role Hero 7: unpaid", last(logs(PLATFORM)));
        // sendRoleCreateInfo replaces only the name, Knight, while the ID stays 7.
        pet_android.sendRoleCreateInfo("Knight");
        pet_android.pay();
        assertEquals("pay: EfunfunUser[u1] EfunfunServerInfo[s12, Dragon] role Knight 7: unpaid", last(logs(PLATFORM)));
        // A later submitRoleInfo replaces both name and ID, and customer service reads the same
        // role name as pay.
        pet_android.submitRoleInfo(8, "Mage", 1, 0, 0, "", "Dragon", 12);
        pet_android.feedback();
        assertEquals("customer service: EfunfunUser[u1] EfunfunServerInfo[s12, Dragon] role Mage", last(logs(PLATFORM)));
        pet_android.pay();
        assertEquals("pay: EfunfunUser[u1] EfunfunServerInfo[s12, Dragon] role Mage 8: unpaid", last(logs(PLATFORM)));
    }

    @Test
    public void serverLoginCheck() throws Exception {
        pet_android activity = launch();
        // A service result of 0 counts as success and reaches Lua once.
        pet_android.serverLogin();
        idle(0);
        assertEquals(Arrays.asList("onServerLoginCheckSuccess()"), luaCalls(activity));
        // A result of 3 shows the platform's message as a toast and adds no Lua call, so the list
        // stays at one.
        platform.serviceResult = 3;
        platform.serviceMessage = "Server under maintenance";
        pet_android.serverLogin();
        idle(0);
        assertEquals("Server under maintenance", ShadowToast.getTextOfLatestToast());
        assertEquals(1, luaCalls(activity).size());
    }

    @Test
    public void serverSwitchChangesTheCurrentServer() throws Exception {
        pet_android activity = loggedIn();
        // Switching to s34 is expected to update the name and give ID 34, only the numeric part;
        // for east, which has none, the check below expects null.
        platform.changeServer = new EfunfunServerInfo("s34", "Phoenix");
        pet_android.serverSwitch();
        idle(0);
        assertEquals("Phoenix", pet_android.getServerName());
        assertEquals("34", pet_android.getServerId());
        assertEquals("onServerSwitchSuccess()", last(luaCalls(activity)));
        platform.changeServer = new EfunfunServerInfo("east", "East");
        pet_android.serverSwitch();
        idle(0);
        assertNull(pet_android.getServerId());
    }

    @Test
    public void accountSwitchAndVisitorBinding() throws Exception {
        pet_android activity = loggedIn();
        // Account switching is expected to go straight to the platform, which logs it.
        pet_android.onAccountSwitchBtnClick();
        assertEquals("switch account", last(logs(PLATFORM)));

        // With no bind user in the answer, a Not a Visitor toast is expected.
        pet_android.onVisitorBindingBtnClick();
        idle(0);
        assertEquals("Not a Visitor", ShadowToast.getTextOfLatestToast());
        // A bind answer with user g1 reaches Lua and replaces the signed-in user, as the following
        // pay logs user g1.
        platform.bindUser = new EfunfunUser("g1", "v2", "s2", "st2");
        pet_android.onVisitorBindingBtnClick();
        idle(0);
        assertEquals("onVisitorBindSuccess()", last(luaCalls(activity)));
        pet_android.submitRoleInfo(9, "Rogue", 1, 0, 0, "", "Dragon", 12);
        pet_android.pay();
        assertEquals("pay: EfunfunUser[g1] EfunfunServerInfo[s12, Dragon] role Rogue 9: unpaid", last(logs(PLATFORM)));
    }

    @Test
    public void glViewLoadedHidesLauncherAfterTwoSeconds() throws Exception {
        pet_android activity = launch();
        // The launcher must still be visible at 1999 ms and be gone at exactly 2000 ms after
        // onGLViewLoaded.
        pet_android.onGLViewLoaded();
        idle(1999);
        assertEquals(View.VISIBLE, content(activity).getChildAt(1).getVisibility());
        idle(1);
        assertEquals(View.GONE, content(activity).getChildAt(1).getVisibility());
    }

    /**
     * Throws on an empty list, so each caller expects at least one entry.
     */
    static String last(List<String> list) {
        return list.get(list.size() - 1);
    }
}
