package com.prirozo.musicboard.utils;

import android.content.Context;
import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

/**
 * Records the microphone into the app's own storage, one file per recording, named by the time it
 * started.
 */
public class RecordUtils {
    private static MediaRecorder mediaRecorder;

    public static void startRecord(Context context) {
        File file = new File(context.getFilesDir(), System.currentTimeMillis() + ".3gp");
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        mediaRecorder.setOutputFile(file.getAbsolutePath());
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException e) {
            e.printStackTrace();
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    /**
     * Stops and saves the recording in progress; does nothing when none runs.
     */
    public static void stopRecord(Context context) {
        if (mediaRecorder == null) return;
        mediaRecorder.stop();
        mediaRecorder.release();
        mediaRecorder = null;
    }
}
