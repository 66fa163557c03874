/*
 * Robolectric tests for MainActivity. Each test builds a resumed activity and waits until musicId
 * holds 41 entries. It then drives clicks, a ringing call or the lifecycle. Finally it inspects
 * the shadowed SoundPool, MediaPlayer and MediaRecorder, read by reflection from the fields
 * soundPool, mp and mediaRecorder.
 */
package com.prirozo.musicboard.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.lafonapps.common.ad.BannerView;
import com.prirozo.musicboard.R;
import com.prirozo.musicboard.utils.RecordUtils;
import com.prirozo.musicboard.utils.SoundPlayUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws InterruptedException {
        // Every source a MediaPlayer opens reports a 1000 ms duration and prepares with no delay,
        // so players can prepare and play without real audio data.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // setup runs create, start and resume, so the activity is fully shown before the wait
        // below.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The sounds load on a thread of the activity's own; the pads are mapped once it is done.
        for (int i = 0; i < 100 && activity.musicId.size() < 41; i++) Thread.sleep(50);
        assertEquals(41, activity.musicId.size());
    }

    /**
     * The field is read on each call, so this always reflects the pool from the latest init.
     */
    private ShadowSoundPool pool() {
        return shadowOf((SoundPool) ReflectionHelpers.getStaticField(SoundPlayUtils.class, "soundPool"));
    }

    private void idle() {
        // Runs the main looper's pending work, such as handler messages and posted runnables,
        // before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void ring() {
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // The shadow passes the ringing state and number to listeners registered on this
        // TelephonyManager; idle lets their work run.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "123");
        idle();
    }

    private CheckBox checkBox(int id) {
        return activity.findViewById(id);
    }

    private MediaPlayer player() {
        // Re-read after each loop switch, since a switch leaves a new player in mp.
        return ReflectionHelpers.getField(activity, "mp");
    }

    private MediaRecorder recorder() {
        // Null when no recording is in progress, because stopRecord and a failed start both clear
        // it.
        return ReflectionHelpers.getStaticField(RecordUtils.class, "mediaRecorder");
    }

    @Test
    public void overlayStaysUntilEveryPadSoundLoadedThenBannerShows() {
        View overlay = activity.findViewById(R.id.main_progressbar_bg);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        int[] sounds = ReflectionHelpers.getStaticField(SoundPlayUtils.class, "PAD_SOUNDS");
        assertEquals(36, sounds.length);
        // Sound 0 reports a failure and the other 35 succeed, so the success count stops one short
        // of 36 and the overlay must stay.
        pool().notifyResourceLoaded(sounds[0], false);
        for (int i = 1; i < sounds.length; i++) pool().notifyResourceLoaded(sounds[i], true);
        idle();
        assertEquals(View.VISIBLE, overlay.getVisibility());

        // A later successful load of sound 0 brings the count to 36, which sends message 0.
        pool().notifyResourceLoaded(sounds[0], true);
        idle();
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.main_progressbar).getVisibility());
        ViewGroup banner = activity.findViewById(R.id.banner_contianer);
        // Exactly one child: the banner is the container's only view.
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof BannerView);
    }

    @Test
    public void padsPlayTheirOwnSounds() {
        // Dr_1 and Le_6 are the first and last entries of PAD_SOUNDS, so these clicks check both
        // ends of the pad-to-sound mapping.
        activity.findViewById(R.id.Dr_1).performClick();
        assertTrue(pool().wasResourcePlayed(R.raw.dr_1));
        assertFalse(pool().wasResourcePlayed(R.raw.le_6));
        activity.findViewById(R.id.Le_6).performClick();
        assertTrue(pool().wasResourcePlayed(R.raw.le_6));
    }

    @Test
    public void backOpensHomeAndFinishes() {
        activity.findViewById(R.id.button_back).performClick();
        idle();
        assertEquals(RootActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loopsReplaceEachOtherAndPauseWhenClickedAgain() {
        checkBox(R.id.BGM_1).performClick();
        MediaPlayer first = player();
        assertTrue(checkBox(R.id.BGM_1).isChecked());
        assertTrue(first.isPlaying() && first.isLooping());

        checkBox(R.id.BGM_2).performClick();
        assertFalse(checkBox(R.id.BGM_1).isChecked());
        assertTrue(checkBox(R.id.BGM_2).isChecked());
        // The replaced player is released (state END), not merely paused, and the new one loops.
        assertFalse(first.isPlaying());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertTrue(player().isPlaying() && player().isLooping());

        // Clicking the checked loop again unchecks it and pauses its player rather than stopping
        // or releasing it.
        checkBox(R.id.BGM_2).performClick();
        assertFalse(checkBox(R.id.BGM_2).isChecked());
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player()).getState());

        checkBox(R.id.BGM_1).performClick();
        assertTrue(checkBox(R.id.BGM_1).isChecked());
        assertTrue(player().isPlaying());
    }

    @Test
    public void recordStartsThenStopsWithButtonHeldForASecond() throws InterruptedException {
        CheckBox record = checkBox(R.id.button_recode);
        record.performClick();
        MediaRecorder recorder = recorder();
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(recorder).getState());
        // The file goes under the app's files directory, where RecordUtils creates it.
        assertTrue(shadowOf(recorder).getOutputPath().startsWith(activity.getFilesDir().getPath()));
        assertFalse(record.isEnabled());
        // Real time has to pass here. The button is still disabled at 500 ms, then it is polled
        // every 100 ms, for up to 3 seconds, until it is enabled again.
        Thread.sleep(500);
        idle();
        assertFalse(record.isEnabled());
        for (int i = 0; i < 30 && !record.isEnabled(); i++) {
            Thread.sleep(100);
            idle();
        }
        assertTrue(record.isEnabled());

        record.performClick();
        // The second click releases the recorder, and the static field is cleared.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
        assertNull(recorder());
    }

    @Test
    public void ringingCallStopsMusicAndRecording() {
        checkBox(R.id.BGM_1).performClick();
        checkBox(R.id.button_recode).performClick();
        MediaRecorder recorder = recorder();

        ring();
        // A ringing call stops the loop's player without releasing it, while the recorder is
        // released.
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(player()).getState());
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
    }

    @Test
    public void destroyReleasesPlayerAndRecorder() {
        checkBox(R.id.BGM_1).performClick();
        checkBox(R.id.button_recode).performClick();
        MediaRecorder recorder = recorder();
        controller.pause().stop().destroy();
        // Destroying the activity releases the player (state END) and the recorder.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player()).getState());
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());

        // A device's player throws when it is used after release.
        shadowOf(player()).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        // With ASSERT set, this ring fails the test if anything still calls the released player.
        ring();
    }
}
