/*
 * Replaces MediaPlayer on the host with Robolectric's shadow plus one stored PlaybackParams. The
 * getter returns that object and the setter replaces it, so code that sets a speed and reads it
 * back sees the value it set.
 */
package com.taltanix.chinesephrases;

import android.media.MediaPlayer;
import android.media.PlaybackParams;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's MediaPlayer (registered in robolectric.properties): Robolectric's, which also keeps
 * the playback parameters (speed) a player is set to, as a device's does.
 */
@Implements(MediaPlayer.class)
public class HostMediaPlayer extends ShadowMediaPlayer {
    /**
     * Starts at speed 1 so a read before any set returns the normal rate instead of null.
     */
    private PlaybackParams playbackParams = new PlaybackParams().setSpeed(1f);

    @Implementation
    protected PlaybackParams getPlaybackParams() {
        return playbackParams;
    }

    /**
     * Stores the given object itself, so a later get returns that same instance.
     */
    @Implementation
    protected void setPlaybackParams(PlaybackParams params) {
        playbackParams = params;
    }
}
