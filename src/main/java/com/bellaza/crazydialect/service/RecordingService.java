package com.bellaza.crazydialect.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.IBinder;

import java.io.File;
import java.io.IOException;

/**
 * Records the microphone to CRecorder/<objectId>.mp3 under the folder CrazyDialogAty plays from,
 * from start until the service is stopped.
 */
public class RecordingService extends Service {

    private MediaRecorder mRecorder;
    private String mFilePath;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String basePath = getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath()).getAbsolutePath();
        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mFilePath = basePath + "/CRecorder/" + intent.getStringExtra("objectId") + ".mp3";
        mRecorder.setOutputFile(mFilePath);
        try {
            mRecorder.prepare();
            mRecorder.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (mRecorder != null) {
            try {
                mRecorder.stop();
            } catch (RuntimeException e) {
                // Nothing was recorded (prepare or start failed, or no audio came yet), so the
                // file would not play: it goes, and the row shows no recording.
                new File(mFilePath).delete();
            }
            mRecorder.release();
            mRecorder = null;
        }
        super.onDestroy();
    }
}
