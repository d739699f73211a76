/*
 * Checks pet_android's activity-level behaviour through its static methods once the game view is
 * up. It covers the quit dialog on back and the fixed platform and build identifiers. It also
 * covers the network type and device id lookups with their empty-string results, the derived
 * device UUID, the social page intent and event logging. Each test begins with launch from
 * GameTest, so host has reset the shared setup and the content view already holds its three
 * children.
 */
package com.dravitia.pet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

public class ActivityTest extends GameTest {

    @Test
    public void backButtonAsksBeforeExit() throws Exception {
        pet_android activity = launch();
        activity.onBackPressed();
        // getLatestDialog returns whatever dialog was shown last, so the cast only holds if
        // onBackPressed shows an AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Magic Pet", shadowOf(dialog).getTitle().toString());
        assertEquals("Do you want to quit the game?", shadowOf(dialog).getMessage().toString());
        // The negative button is expected to dismiss without quitting; idling the main looper runs
        // any work the click posted before the activity is checked.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        // A second back press must show a fresh dialog, and its positive button is expected to
        // finish the activity.
        activity.onBackPressed();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deviceAndAppInfo() throws Exception {
        pet_android activity = launch();
        assertEquals(1, pet_android.getPlatformID());
        assertEquals(2, pet_android.getChannelID());
        assertEquals(3, pet_android.getRkChannelID());
        assertEquals(4, pet_android.getRkGid());
        assertEquals("googleplay", pet_android.getChannelName());
        assertEquals("1.0", pet_android.getVersionName());
        // Derived strings: the OS version is the release prefixed with android-, and the device
        // name joins manufacturer and product with a hyphen, so manufacturer X with product Y
        // gives X-Y.
        assertEquals("android-" + Build.VERSION.RELEASE, pet_android.getOsVersion());
        assertEquals(Build.MANUFACTURER + "-" + Build.PRODUCT, pet_android.getDeviceName());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // newInstance takes no type name, so the name is written by reflection; getNetType is
        // expected to return it unchanged.
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(connectivity).setActiveNetworkInfo(wifi);
        assertEquals("WIFI", pet_android.getNetType());
        // With no active network the result is an empty string, not null.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals("", pet_android.getNetType());

        TelephonyManager phone = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setDeviceId("356938035643809");
        assertEquals("356938035643809", pet_android.getImei());
        // A null device id likewise comes back as an empty string.
        shadowOf(phone).setDeviceId(null);
        assertEquals("", pet_android.getImei());

        // The UUID inputs are set on the application's telephony service rather than the
        // activity's.
        phone = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setDeviceId("356938035643809");
        shadowOf(phone).setSimSerialNumber("8901");
        // getDeviceUID is expected to equal getUUID, and changing only the SIM serial from 8901 to
        // 8902 must change the UUID, so the serial feeds into it.
        String uuid = pet_android.getUUID();
        assertEquals(uuid, pet_android.getDeviceUID());
        shadowOf(phone).setSimSerialNumber("8902");
        assertNotEquals(uuid, pet_android.getUUID());
    }

    @Test
    public void facebookButtonOpensThePage() throws Exception {
        pet_android activity = launch();
        // The call is static, yet the intent appears on this activity's shadow, so it must start
        // from the launched activity.
        pet_android.onFacebookBtnClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://www.facebook.com/examplegame/", intent.getDataString());
    }

    @Test
    public void recordEventLogsIt() throws Exception {
        launch();
        // Category and action are joined by a space and the float is expected in its default form,
        // so 1.5f appears as 1.5 under the Test tag.
        pet_android.recordEvent("shop", "buy", 1.5f);
        assertTrue(logs("Test").contains("RecordEvent:shop buy 1.5"));
    }
}
