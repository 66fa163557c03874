/*
 * Checks that the manifest's launcher intent resolves to RootActivity. It also checks that, once
 * that activity starts, the Application is MyApplication and AdConfig.config holds the values it
 * sets.
 */
package com.prirozo.musicboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.lafonapps.common.ad.AdConfig;
import com.prirozo.musicboard.Activity.RootActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherIsRootActivityWithAdSettingsInPlace() {
        Application app = RuntimeEnvironment.getApplication();
        // This is the MAIN/LAUNCHER intent the manifest declares; without one it is null and
        // getComponent fails the test.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(RootActivity.class.getName(), launch.getComponent().getClassName());

        // AdConfig.config is read only after the app has been set up by starting the launcher
        // activity.
        Robolectric.buildActivity(RootActivity.class, launch).setup();
        assertTrue(app instanceof MyApplication);
        assertEquals("YOUR_ADMOB_APP_ID", AdConfig.config.admobAppId);
        assertEquals(5, AdConfig.config.retryCount);
        assertEquals(6, AdConfig.config.testDeviceIds.length);
        assertEquals("YOUR_UMENG_APP_KEY", AdConfig.config.umengKey);
    }
}
