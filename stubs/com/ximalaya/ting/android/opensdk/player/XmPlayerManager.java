package com.ximalaya.ting.android.opensdk.player;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayListControl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Ximalaya open SDK: the player, one per process. It keeps the play list, the current index,
 * the play state and the position, which runs with the clock while playing (no audio device). Listeners hear
 * what a player reports, on the calling thread: onSoundSwitch, onSoundPrepared, onPlayStart, onPlayPause,
 * onPlayProgress every second, onSoundPlayComplete at a track's end (then the play mode picks the next),
 * onPlayStop when the list ends. Positions and durations are in ms (Track.getDuration() is in seconds);
 * a radio is live and has no duration.
 */
public class XmPlayerManager {
    public interface IConnectListener {
        void onConnected();
    }

    private static XmPlayerManager instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<IXmPlayerStatusListener> listeners = new ArrayList<>();
    private List<PlayableModel> playList = new ArrayList<>();
    private int index = -1;
    private boolean playing;
    private int position;      // ms, up to startedAt while playing
    private long startedAt;
    private XmPlayListControl.PlayMode playMode = XmPlayListControl.PlayMode.PLAY_MODEL_LIST;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            int pos = getPlayCurrPositon(), duration = getDuration();
            for (IXmPlayerStatusListener l : listeners()) l.onPlayProgress(pos, duration);
            if (duration > 0 && pos >= duration) complete();
            else handler.postDelayed(this, 1000);
        }
    };

    public static synchronized XmPlayerManager getInstance(Context context) {
        if (instance == null) instance = new XmPlayerManager();
        return instance;
    }

    /** Nothing to start: there is no player service, so the manager is connected from the start. */
    public void init(int id, Notification notification) {
    }

    public boolean isConnected() {
        return true;
    }

    /** Already connected, so the listener hears onConnected at once and is not kept. */
    public void addOnConnectedListerner(IConnectListener l) {
        l.onConnected();
    }

    public void removeOnConnectedListerner(IConnectListener l) {
    }

    public void addPlayerStatusListener(IXmPlayerStatusListener l) {
        if (!listeners.contains(l)) listeners.add(l);
    }

    public void removePlayerStatusListener(IXmPlayerStatusListener l) {
        listeners.remove(l);
    }

    public void setPlayMode(XmPlayListControl.PlayMode mode) {
        playMode = mode;
    }

    public void playList(List<Track> list, int startIndex) {
        load(new ArrayList<PlayableModel>(list), startIndex);
    }

    public void playRadio(Radio radio) {
        load(new ArrayList<PlayableModel>(Collections.singletonList(radio)), 0);
    }

    /** Switches to the sound at i of the play list and starts it; an index outside the list does nothing. */
    public void play(int i) {
        if (i >= 0 && i < playList.size()) switchTo(getCurrSound(), i);
    }

    /** Resumes the current sound (from the start if it had ended). */
    public void play() {
        if (playing || getCurrSound() == null) return;
        if (getDuration() > 0 && position >= getDuration()) position = 0;
        start();
    }

    public void pause() {
        if (!playing) return;
        halt();
        for (IXmPlayerStatusListener l : listeners()) l.onPlayPause();
    }

    public void playNext() {
        if (index + 1 < playList.size()) play(index + 1);
        else if (playMode == XmPlayListControl.PlayMode.PLAY_MODEL_LIST_LOOP) play(0);
    }

    public void playPre() {
        if (index > 0) play(index - 1);
        else if (playMode == XmPlayListControl.PlayMode.PLAY_MODEL_LIST_LOOP) play(playList.size() - 1);
    }

    public void seekTo(int ms) {
        int duration = getDuration();
        position = Math.max(0, duration > 0 ? Math.min(ms, duration) : ms);
        if (playing) startedAt = SystemClock.elapsedRealtime();
    }

    public boolean isPlaying() {
        return playing;
    }

    public int getCurrentIndex() {
        return index;
    }

    public PlayableModel getCurrSound() {
        return index >= 0 && index < playList.size() ? playList.get(index) : null;
    }

    public int getDuration() {
        PlayableModel sound = getCurrSound();
        return sound instanceof Track ? ((Track) sound).getDuration() * 1000 : 0;
    }

    public int getPlayCurrPositon() {
        long pos = playing ? position + SystemClock.elapsedRealtime() - startedAt : position;
        int duration = getDuration();
        return (int) (duration > 0 ? Math.min(pos, duration) : pos);
    }

    private void load(List<PlayableModel> list, int i) {
        if (i < 0 || i >= list.size()) return;
        PlayableModel last = getCurrSound();
        halt();
        playList = list;
        switchTo(last, i);
    }

    private void switchTo(PlayableModel last, int i) {
        halt();
        index = i;
        position = 0;
        for (IXmPlayerStatusListener l : listeners()) l.onSoundSwitch(last, playList.get(i));
        for (IXmPlayerStatusListener l : listeners()) l.onSoundPrepared();
        start();
    }

    private void start() {
        playing = true;
        startedAt = SystemClock.elapsedRealtime();
        for (IXmPlayerStatusListener l : listeners()) l.onPlayStart();
        handler.postDelayed(tick, 1000);
    }

    /** Stops the clock, keeping the position. */
    private void halt() {
        position = getPlayCurrPositon();
        playing = false;
        handler.removeCallbacks(tick);
    }

    private void complete() {
        halt();
        for (IXmPlayerStatusListener l : listeners()) l.onSoundPlayComplete();
        if (index + 1 < playList.size() || playMode == XmPlayListControl.PlayMode.PLAY_MODEL_LIST_LOOP) {
            playNext();
        } else {
            for (IXmPlayerStatusListener l : listeners()) l.onPlayStop();
        }
    }

    /** A copy, so a listener may remove itself while hearing. */
    private List<IXmPlayerStatusListener> listeners() {
        return new ArrayList<>(listeners);
    }
}
