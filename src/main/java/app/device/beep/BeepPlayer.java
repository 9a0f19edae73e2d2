/*
 * Holds one shared BeepPlayer, created on the first getInstance call, because the JVM initializes
 * SingletonHolder only when it is first used.
 */
package app.device.beep;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * 声音管理类（单例模式）
 */

public class BeepPlayer {
    private MediaPlayer mPlayer;

    /**
     * Private so getInstance is the only way to get a player.
     */
    private BeepPlayer() {
    }

    private static class SingletonHolder {
        private static final BeepPlayer INSTANCE = new BeepPlayer();
    }

    public static final BeepPlayer getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void play(Context context) {

    }

    public void playResource(Context context, int resId) {

    }

    public void stop(Context context) {

    }

    public void release() {

    }
}
