/*
 * Replaces MediaRecorder on the host with Robolectric's shadow, but after the shadow's own stop it
 * leaves a file at the output path. Tests can then check that a take was written.
 */
package com.taltanix.chinesephrases;

import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The host's MediaRecorder (registered in robolectric.properties): Robolectric's, which also
 * leaves the take in its output file when it stops, as a device's does.
 */
@Implements(MediaRecorder.class)
public class HostMediaRecorder extends ShadowMediaRecorder {

    @Implementation
    @Override
    protected void stop() {
        super.stop();
        try {
            // Opening and closing the stream creates an empty file, or truncates one already
            // there. stop declares no checked exception, so an IOException is rethrown unchecked.
            new FileOutputStream(getOutputPath()).close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
