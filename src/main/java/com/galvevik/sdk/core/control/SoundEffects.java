/*
 * Plays a short beep through a SoundPool held by one shared instance. init must run first: it
 * builds the pool, starts loading the beep and reads the system stream volume once. playSound then
 * plays at the ratio of that volume to its maximum, and calling it before init throws
 * NullPointerException.
 */
package com.galvevik.sdk.core.control;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

import com.galvevik.sdk.R;

import java.util.HashMap;

public class SoundEffects {
    private static SoundEffects INSTANCE = null;
    private static final String TAG = SoundEffects.class.toString();
    public static final int SOUND_BEEP = 1;
    private SoundPool soundPool;
    private HashMap<Integer, Integer> soundPoolMap;
    private int volume;
    private int maxVolume;

    int priority = 1;

    //no repeat, play once
    int no_loop = 0;

    //playback rate, 1.0 is normal speed
    float normal_playback_rate = 1f;

    //private SoundEffects ctor
    private SoundEffects() {
    }

    //Returns the instance of this SINGLETON
    public static SoundEffects getInstance() {
        synchronized (SoundEffects.class) {
            if (INSTANCE == null) {
                INSTANCE = new SoundEffects();
            }
        }
        return INSTANCE;
    }

    /*
     * Populate the SoundPool
     */
    public void init(Context context) {
        // At most four sounds play at once, and output goes to the music stream even though the
        // volume below is read from the system stream.
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
        soundPoolMap = new HashMap<>();
        // load returns the pool's sound ID and loads in the background, so a play right after init
        // may produce no sound.
        soundPoolMap.put(SOUND_BEEP, soundPool.load(context, R.raw.beep, 1));
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        volume = audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
    }

    /*
     * Play sound by SoundID
     */
    public void playSound(int resID) {
        Log.i(TAG, "!!!!!!!!!!!!!! playSound_1 !!!!!!!!!!--" + resID);
        // Example: a volume of 5 out of 15 gives 0.333 on both channels, and a zero maximum gives
        // silence instead of a division by zero.
        float gain = maxVolume > 0 ? (float) volume / maxVolume : 0f;
        // The argument is passed to SoundPool.play unchanged as the sound ID.
        soundPool.play(resID, gain, gain, priority, no_loop, normal_playback_rate);
    }

    public void playSoundBeep() {
        playSound(SOUND_BEEP);
    }
}
