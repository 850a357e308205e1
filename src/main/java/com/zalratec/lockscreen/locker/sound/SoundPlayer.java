/*
 * Wraps a SoundPool that plays one bundled tone. The constructor builds the pool, using
 * SoundPool.Builder on API 21 and later and the older constructor before that, and starts loading
 * the tone. play starts the tone and remembers its stream, stop ends that stream, and release
 * frees the pool.
 */
package com.zalratec.lockscreen.locker.sound;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import com.neroxial.blackpink.R;

public class SoundPlayer {

    SoundPool soundPool = null;

    Context context = null;

    /**
     * Holds -1 until load returns, and -1 for streamId until play is first called.
     */
    int soundId = -1;

    int streamId = -1;

    public SoundPlayer(Context context) {
        this.context = context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            // Up to five streams can play at once from this pool.
            soundPool = new SoundPool.Builder().setMaxStreams(5).setAudioAttributes(audioAttributes).build();
        } else {
            soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        }
        // load() returns a sound ID for play(); play() returns the stream ID that stop() needs.
        soundId = soundPool.load(context, R.raw.tone, 1);
    }

    public void release() {
        if (soundPool != null) {
            soundPool.release();
        }
    }

    public void stop() {
        if (soundPool != null) {
            // Only the most recently started stream is stopped, since each play overwrites
            // streamId.
            soundPool.stop(streamId);
        }
    }

    public void stopAndRelease() {
        stop();
        release();
    }

    public void play() {
        // Plays at half volume on both channels with priority 1, no loop and normal rate. Loading
        // is asynchronous, so a play soon after construction may be silent. A failed play returns
        // 0, which becomes streamId.
        streamId = soundPool.play(soundId, 0.5f, 0.5f, 1, 0, 1.0f);
    }

}
