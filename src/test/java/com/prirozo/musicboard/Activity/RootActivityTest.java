/*
 * Robolectric tests for RootActivity's three buttons, its rating dialog and its back key. Each
 * test builds a resumed activity and reads started intents from the shadowed application.
 */
package com.prirozo.musicboard.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Button;

import com.prirozo.musicboard.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RootActivityTest {
    private RootActivity activity;
    private ShadowApplication application;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(RootActivity.class).setup().get();
        // The shadow application records each started intent; getNextStartedActivity returns them
        // in order, oldest first.
        application = shadowOf(activity.getApplication());
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // ButterKnife's debouncing listener takes clicks again once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mainAndWaveOpenTheBoard() {
        click(R.id.root_main);
        assertEquals(MainActivity.class.getName(),
                application.getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // The activity is already finishing, yet the wave button still starts MainActivity,
        // because clickWave goes through clickMain.
        click(R.id.root_wave);
        assertEquals(MainActivity.class.getName(),
                application.getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Opens the rating dialog, checks its title, message and both button labels, then presses the
     * positive button and runs the looper.
     */
    private void rateAndSure() {
        click(R.id.root_user);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.Comment), shadowOf(dialog).getTitle());
        assertEquals(activity.getString(R.string.Rate_Us), shadowOf(dialog).getMessage());
        assertEquals(activity.getString(R.string.Cancel),
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        Button sure = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals(activity.getString(R.string.Sure), sure.getText());
        sure.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rateOpensTheMarketPage() {
        rateAndSure();
        Intent started = application.getNextStartedActivity();
        // With activity checks off, Robolectric records the market intent as started even though
        // no app handles it.
        assertEquals(Uri.parse("market://details?id=com.prirozo.musicboard"), started.getData());
    }

    @Test
    public void rateFallsBackToTheWebStoreWithoutMarketApp() {
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.prirozo.musicboard"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web URL resolves, to a fake browser. With checkActivities on, starting an
        // intent that nothing resolves throws ActivityNotFoundException, so the market intent
        // fails and the web URL is expected instead.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        application.checkActivities(true);

        rateAndSure();
        assertEquals(web.getData(), application.getNextStartedActivity().getData());
    }

    @Test
    public void firstBackShowsToastAndStays() {
        // A true result means the key was consumed: the first back press only shows the toast.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(activity.getString(R.string.press_again_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
