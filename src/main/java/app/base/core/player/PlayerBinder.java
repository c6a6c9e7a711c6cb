/*
 * Contract between a screen and the player service it binds. The screen calls these methods on the
 * binder it receives.
 */
package app.base.core.player;

import android.content.Context;

/**
 * What a bound player service does for the screen that binds it: play a downloaded sentence at a
 * list position, play a bundled track by name, stop, pause and resume.
 */
public interface PlayerBinder {
    void playMusic(String path, int position);

    void playAsset(Context context, String path);

    void stopPlaying();

    void pause();

    void resume();
}
