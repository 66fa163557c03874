/*
 * Loads every sound in PAD_SOUNDS into one shared SoundPool and plays one by its 1-based pad
 * index. init starts all loads and counts those that succeed. When all 36 have loaded, it sends
 * empty message 0 to the Handler given to listener, so listener must be called before the last
 * load completes.
 */
package com.prirozo.musicboard.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;

import com.prirozo.musicboard.R;

/**
 * Loads the 36 pad sounds into one SoundPool and plays them by pad index, 1 to 36.
 */
public class SoundPlayUtils {
    // Pad order, the order of MainActivity's adds: Dr_1 … Dr_6, Pe_1 … Le_6.
    private static final int[] PAD_SOUNDS = {
            R.raw.dr_1, R.raw.dr_2, R.raw.dr_3, R.raw.dr_4, R.raw.dr_5, R.raw.dr_6,
            R.raw.pe_1, R.raw.pe_2, R.raw.pe_3, R.raw.pe_4, R.raw.pe_5, R.raw.pe_6,
            R.raw.sy_1, R.raw.sy_2, R.raw.sy_3, R.raw.sy_4, R.raw.sy_5, R.raw.sy_6,
            R.raw.me_1, R.raw.me_2, R.raw.me_3, R.raw.me_4, R.raw.me_5, R.raw.me_6,
            R.raw.lo_1, R.raw.lo_2, R.raw.lo_3, R.raw.lo_4, R.raw.lo_5, R.raw.lo_6,
            R.raw.le_1, R.raw.le_2, R.raw.le_3, R.raw.le_4, R.raw.le_5, R.raw.le_6};
    private static SoundPool soundPool;
    /**
     * Slot i holds the id that load returned for PAD_SOUNDS[i]. play(1) reads slot 0 (dr_1),
     * play(36) reads slot 35 (le_6), and an index of 0 or above 36 is out of bounds.
     */
    private static int[] soundIds = new int[PAD_SOUNDS.length];
    /**
     * Only status-0 loads raise this count, so a failed load keeps it below 36 until that sound
     * loads successfully.
     */
    private static int loadedCount;
    private static Handler handler;

    public static void init(Context context) {
        // At most 10 sounds sound at once; the count is reset so that a new init starts from zero.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        loadedCount = 0;
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                // what 0 tells the board that every pad sound is ready.
                if (status == 0 && ++loadedCount == PAD_SOUNDS.length) {
                    handler.sendEmptyMessage(0);
                }
            }
        });
        for (int i = 0; i < PAD_SOUNDS.length; i++) {
            soundIds[i] = soundPool.load(context, PAD_SOUNDS[i], 1);
        }
    }

    public static void listener(Handler handler) {
        SoundPlayUtils.handler = handler;
    }

    public static void play(int index) {
        // Both channels play at full volume, at priority 0, once and at normal rate.
        soundPool.play(soundIds[index - 1], 1, 1, 0, 0, 1);
    }

    public static void release() {
        soundPool.release();
    }
}
