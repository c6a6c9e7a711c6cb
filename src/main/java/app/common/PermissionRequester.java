/*
 * request picks the permission set by SDK level and passes it to requestPermissions. That method
 * asks for the whole set at once if any member is missing, and the answer reaches the activity's
 * onRequestPermissionsResult with REQUEST_CODE. download and handleDownloadUrls start a
 * FileDownloader with the application context and a main-looper handler that only logs the
 * outcome.
 */
package app.common;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.taltanix.chinesephrases.utils.ProjectApplication;

/**
 * Asks for the storage (before 13) or media audio (13 on) permission that downloaded lesson files
 * need, and downloads a file a screen got a URL for.
 */
public class PermissionRequester {
    /**
     * The activity compares this code in its result callback to recognise this request.
     */
    public static final int REQUEST_CODE = 1001;

    public static void request(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestMediaAudioPermission(activity);
        } else {
            requestStoragePermission(activity);
        }
    }

    public static void requestMediaAudioPermission(Activity activity) {
        requestPermissions(activity, Manifest.permission.READ_MEDIA_AUDIO);
    }

    public static void requestStoragePermission(Activity activity) {
        requestPermissions(activity, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void requestPermissions(Activity activity, String... permissions) {
        for (String permission : permissions) {
            // Stops at the first missing permission and asks for the full list, including any
            // already granted. When all are granted, no dialog appears.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
                return;
            }
        }
    }

    /**
     * Downloads the file at url into the downloads folder, under its own name.
     */
    public static void download(String url) {
        // Only the application context is held, so no Activity is kept alive during the download.
        // The result is logged, and no caller is told.
        new FileDownloader(ProjectApplication.getAppContext(), new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Log.i("PermissionRequester", "downloadFinish fileName:" + msg.obj + " ,result:" + msg.arg1);
            }
        }).download(url);
    }

    /**
     * Takes one URL and passes it straight to download.
     */
    public static void handleDownloadUrls(String url) {
        download(url);
    }
}
