/*
 * Plays the list in Globle.mList from Globle.position through the shared XmPlayerManager and
 * mirrors the player's state on screen. init fills the album section from Globle.album, registers
 * the status listener, and either starts the list or, when the chosen track already plays, only
 * redraws it. Player callbacks then drive the play/pause icon, loading spinner, seek bar and time
 * labels. showTrack runs both at start and on every track switch, and it keeps Globle.position
 * equal to the player's index. The listener is removed in onDestroy.
 */
package com.bellaza.crazydialect.wt.aty;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bellaza.crazydialect.R;
import com.bellaza.crazydialect.base.BaseAty;
import com.bellaza.crazydialect.utils.GlobalVar;
import com.bellaza.crazydialect.utils.Globle;
import com.bellaza.crazydialect.utils.GlideRoundTransform;
import com.bellaza.crazydialect.utils.ToolUtil;
import com.warkiz.widget.IndicatorSeekBar;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;

/**
 * Plays Globle.mList from Globle.position: the track's cover and title, play/pause, previous/next and a
 * seek bar between the time played and the track's length, then the album below. Opened again while
 * that track plays (the global-play button), it shows it without starting it over.
 */
public class AlbumPlayAty extends BaseAty {
    private Toolbar toolbar;
    private ImageView ivCover, ivAlbumCover, ivPlayPause, ivPre, ivNext;
    private TextView tvTitle, tvContentTitle, tvAlbumTitle, tvAlbumAuthor, tvContent, tvBeginTime, tvEndTime;
    private ProgressBar pbLoading;
    private IndicatorSeekBar seekBar;
    private XmPlayerManager xmPlayerManager;

    /**
     * Status callbacks come from the player, so the screen follows every change, including ones
     * caused by prev/next or by a track ending. A track switch goes through showTrack, which
     * refreshes the title, cover and Globle.position.
     */
    private IXmPlayerStatusListener mPlayerStatusListener = new IXmPlayerStatusListener() {
        @Override
        public void onPlayStart() {
            ivPlayPause.setImageResource(R.drawable.pause);
        }

        @Override
        public void onPlayPause() {
            ivPlayPause.setImageResource(R.drawable.play);
        }

        @Override
        public void onPlayStop() {
            ivPlayPause.setImageResource(R.drawable.play);
        }

        @Override
        public void onSoundPlayComplete() {
        }

        @Override
        public void onSoundPrepared() {
        }

        @Override
        public void onSoundSwitch(PlayableModel lastModel, PlayableModel curModel) {
            showTrack();
        }

        @Override
        public void onBufferingStart() {
            pbLoading.setVisibility(View.VISIBLE);
        }

        @Override
        public void onBufferingStop() {
            pbLoading.setVisibility(View.GONE);
        }

        @Override
        public void onBufferProgress(int percent) {
        }

        // The maximum is set again on every tick, so the bar scales to whichever track is playing.
        // For example, currPos 30 of duration 180 puts the thumb one sixth of the way along.
        @Override
        public void onPlayProgress(int currPos, int duration) {
            seekBar.setMax(duration);
            tvEndTime.setText(ToolUtil.formatTime(duration));
            seekBar.setProgress(currPos);
            tvBeginTime.setText(ToolUtil.formatTime(currPos));
        }

        @Override
        public boolean onError(XmPlayerException e) {
            // After an error the play icon is shown, so a tap takes the play() branch of the
            // toggle.
            ivPlayPause.setImageResource(R.drawable.play);
            return false;
        }
    };

    @Override
    protected int setLayout() {
        return R.layout.activity_album_play_aty;
    }

    @Override
    protected void initView() {
        toolbar = fvbi(R.id.toolbar);
        ivCover = fvbi(R.id.ivCover);
        ivAlbumCover = fvbi(R.id.ivAlbumCover);
        ivPlayPause = fvbi(R.id.ivPlayPause);
        ivPre = fvbi(R.id.ivPre);
        ivNext = fvbi(R.id.ivNext);
        tvTitle = fvbi(R.id.tvTitle);
        tvContentTitle = fvbi(R.id.tvContentTitle);
        tvAlbumTitle = fvbi(R.id.tvAlbumTitle);
        tvAlbumAuthor = fvbi(R.id.tvAlbumAuthor);
        tvContent = fvbi(R.id.tvContent);
        tvBeginTime = fvbi(R.id.tvBeginTime);
        tvEndTime = fvbi(R.id.tvEndTime);
        pbLoading = fvbi(R.id.pbLoading);
        seekBar = fvbi(R.id.seekBar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The toggle asks the player whether it is playing instead of reading the icon, so a stale
        // icon cannot make the tap do the wrong thing.
        ivPlayPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (xmPlayerManager.isPlaying()) {
                    xmPlayerManager.pause();
                } else {
                    xmPlayerManager.play();
                }
            }
        });
        ivPre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves within the list given to playList. The new track is drawn when
                // onSoundSwitch calls showTrack, not here.
                xmPlayerManager.playPre();
            }
        });
        ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xmPlayerManager.playNext();
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only when the thumb is released, not on each change while dragging. The
                // start label is updated at once instead of waiting for the next progress tick.
                // The progress uses the duration scale set in onPlayProgress.
                xmPlayerManager.seekTo(seekBar.getProgress());
                tvBeginTime.setText(ToolUtil.formatTime(seekBar.getProgress()));
            }
        });
    }

    @Override
    protected void init() {
        // Tells WtFragment's global play button to reopen this screen rather than the radio one.
        GlobalVar.whatPlay = "album";
        // Globle.album must be set before this screen starts, because its fields are read without
        // a check.
        tvTitle.setText(Globle.album.getAlbumTitle());
        tvAlbumTitle.setText(Globle.album.getAlbumTitle());
        tvAlbumAuthor.setText(Globle.album.getAnnouncer());
        tvContent.setText(Globle.album.getAlbumIntro());
        Glide.with(this).load(Globle.album.getCoverUrlLarge()).placeholder(R.drawable.img_loading)
                .error(R.drawable.img_lost).transform(new GlideRoundTransform(this, 4)).into(ivAlbumCover);
        xmPlayerManager = XmPlayerManager.getInstance(this);
        // Registered before playList, so the start and buffering callbacks of the new list reach
        // this screen.
        xmPlayerManager.addPlayerStatusListener(mPlayerStatusListener);
        // A track other than the one chosen (or a radio) plays: start the album's list there.
        PlayableModel sound = xmPlayerManager.getCurrSound();
        // Globle.mList must be non-empty and Globle.position within its range, or get throws. For
        // example, if the screen is reopened while item 3 plays and position is still 3, the ids
        // match and only showTrack runs.
        if (sound == null || sound.getDataId() != Globle.mList.get(Globle.position).getDataId()) {
            xmPlayerManager.playList(Globle.mList, Globle.position);
        } else {
            showTrack();
        }
    }

    private void showTrack() {
        // Keeps Globle.position equal to the player's index, so the id check in init matches the
        // track actually playing the next time the screen opens.
        Globle.position = xmPlayerManager.getCurrentIndex();
        Track track = (Track) xmPlayerManager.getCurrSound();
        tvContentTitle.setText(track.getTrackTitle());
        Glide.with(this).load(track.getCoverUrlSmall()).placeholder(R.drawable.img_loading)
                .error(R.drawable.img_lost).into(ivCover);
        // Fills the bar and labels from the player at once instead of waiting for onPlayProgress,
        // so a paused track still shows its position and length.
        seekBar.setMax(xmPlayerManager.getDuration());
        seekBar.setProgress(xmPlayerManager.getPlayCurrPositon());
        tvBeginTime.setText(ToolUtil.formatTime(xmPlayerManager.getPlayCurrPositon()));
        tvEndTime.setText(ToolUtil.formatTime(xmPlayerManager.getDuration()));
        // The icon comes from the actual state, because a track that is already paused gets no
        // onPlayStart or onPlayPause callback.
        ivPlayPause.setImageResource(xmPlayerManager.isPlaying() ? R.drawable.pause : R.drawable.play);
    }

    @Override
    protected void onDestroy() {
        // The manager comes from getInstance and is not released here. Removing the listener stops
        // callbacks from reaching the views of a finished screen.
        xmPlayerManager.removePlayerStatusListener(mPlayerStatusListener);
        super.onDestroy();
    }
}
