/*
 * Plays one raw sound resource at a time on the music stream and raises that stream to its maximum
 * volume before each start.
 */
package com.zenderel.lunar.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

public class SoundPlayer {

    private Context context;
    private MediaPlayer player;


    public SoundPlayer(Context context) {
        this.context = context;
    }


    public void startPlayer(int raw) {
        // release the last player, which stops a sound that is still playing, before starting
        // the new one
        if (player != null) {
            player.release();
        }
        // MediaPlayer.create returns a prepared player, so start can follow without a prepare
        // call.
        player = MediaPlayer.create(context, raw);
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Flag 0 shows no volume UI. This sets the device's music volume, and stopPlayer does not
        // restore it.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0);
        player.start();

    }

    /**
     * Stops playback only if the sound is still playing. The player is kept until the next
     * startPlayer call releases it.
     */
    public void stopPlayer() {
        if (player != null && player.isPlaying()) {
            player.stop();
        }
    }

}
