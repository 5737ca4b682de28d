package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the iFlytek MSC SDK's SpeechRecognizer, acting as the microphone and the cloud:
 * startListening writes half a second of silence (16 kHz mono 16-bit; a WAV when audio_format is
 * "wav") to asr_audio_path and reports the beginning of speech; after vad_eos milliseconds, or at
 * stopListening, it reports the end of speech and one last result whose text is the system
 * property iflytek.text (default 你好), in the MSC dictation JSON. Callbacks run on the main thread.
 */
public class SpeechRecognizer {
    private final Map<String, String> mParams = new HashMap<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private RecognizerListener mListener;
    private final Runnable mFinish = this::finish;

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            recognizer.mHandler.post(() -> listener.onInit(ErrorCode.SUCCESS));
        }
        return recognizer;
    }

    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) {
            mParams.clear();
        } else if (value == null) {
            mParams.remove(key);
        } else {
            mParams.put(key, value);
        }
        return true;
    }

    public int startListening(RecognizerListener listener) {
        cancel();
        mListener = listener;
        writeAudio(mParams.get(SpeechConstant.ASR_AUDIO_PATH));
        mHandler.post(listener::onBeginOfSpeech);
        long eos = 1000;
        try {
            eos = Long.parseLong(mParams.get(SpeechConstant.VAD_EOS));
        } catch (NumberFormatException e) {
            // default end-of-speech silence
        }
        mHandler.postDelayed(mFinish, eos);
        return ErrorCode.SUCCESS;
    }

    public void stopListening() {
        if (mListener != null) {
            mHandler.removeCallbacks(mFinish);
            mHandler.post(mFinish);
        }
    }

    public void cancel() {
        mHandler.removeCallbacks(mFinish);
        mListener = null;
    }

    public boolean destroy() {
        cancel();
        return true;
    }

    public boolean isListening() {
        return mListener != null;
    }

    private void finish() {
        RecognizerListener listener = mListener;
        if (listener == null) {
            return;
        }
        mListener = null;
        String text = System.getProperty("iflytek.text", "你好");
        StringBuilder ws = new StringBuilder();
        for (int i = 0; i < text.length(); i = text.offsetByCodePoints(i, 1)) {
            String word = JSONObject.quote(text.substring(i, text.offsetByCodePoints(i, 1)));
            ws.append(i == 0 ? "" : ",").append("{\"bg\":0,\"cw\":[{\"sc\":0,\"w\":").append(word).append("}]}");
        }
        listener.onEndOfSpeech();
        listener.onResult(new RecognizerResult("{\"sn\":1,\"ls\":true,\"bg\":0,\"ed\":0,\"ws\":[" + ws + "]}"), true);
    }

    private void writeAudio(String path) {
        if (path == null) {
            return;
        }
        int dataSize = 16000;
        boolean wav = "wav".equals(mParams.get(SpeechConstant.AUDIO_FORMAT));
        ByteBuffer audio = ByteBuffer.allocate((wav ? 44 : 0) + dataSize).order(ByteOrder.LITTLE_ENDIAN);
        if (wav) {
            // RIFF header and fmt chunk: PCM, 1 channel, 16000 Hz, 32000 bytes/s, block 2, 16 bits
            audio.put("RIFF".getBytes()).putInt(36 + dataSize).put("WAVEfmt ".getBytes()).putInt(16)
                    .putShort((short) 1).putShort((short) 1).putInt(16000).putInt(32000)
                    .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(dataSize);
        }
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(audio.array());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
