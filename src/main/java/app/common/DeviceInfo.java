/*
 * Static helpers with no shared state. They read the app version from PackageManager and the
 * brand, OS and model from Build, and the language from the default Locale. They also build a
 * device identifier from Build fields and ANDROID_ID, check free space on the data partition, and
 * copy a stream to a file.
 */
package app.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import com.taltanix.chinesephrases.utils.ProjectApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * Device and app facts sent with registration and feedback, and file helpers. The methods without
 * a Context use the application context, so they need ProjectApplication.onCreate to have run.
 */
public class DeviceInfo {
    /**
     * Space a download needs on the data partition: 100 MB.
     */
    public static final long MIN_FREE_SPACE = 100L * 1024 * 1024;

    /**
     * "" when the package cannot be found.
     */
    public static String getVersionName(Context context) {
        try {
            // versionName can also be null when the manifest declares none, and that null is
            // returned as is.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * The system's language code, such as "en" or "zh".
     */
    public static String getSystemLanguage() {
        // Reads the process default Locale, so the result changes if anything calls
        // Locale.setDefault at runtime.
        return Locale.getDefault().getLanguage();
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * The same text on every call on one device: its build names joined with its ANDROID_ID.
     */
    public static String getDeviceId() {
        // Concatenates the values without separators. ANDROID_ID is fixed per app signing key and
        // user from Android O on, and can change after a factory reset, which changes this text
        // too.
        String androidId = Settings.Secure.getString(ProjectApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return Build.BRAND + Build.MODEL + Build.DEVICE + Build.BOARD + androidId;
    }

    public static boolean hasFreeSpace() {
        // Must be strictly above 100 MB. Usable space excludes space the system reserves, so it
        // can be lower than the raw free space.
        return Environment.getDataDirectory().getUsableSpace() > MIN_FREE_SPACE;
    }

    /**
     * Writes the whole stream to file, replacing what was there, and closes the stream.
     */
    public static void copyToFile(InputStream inputStream, File file) throws IOException {
        // Creating the output stream makes or truncates the file before any byte is read, so an
        // earlier copy is lost even if the read then fails.
        OutputStream outputStream = new FileOutputStream(file);
        try {
            // read may fill only part of the buffer, so each pass writes just length bytes. A
            // return of -1 marks the end of the stream.
            byte[] buffer = new byte[8192];
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
        } finally {
            // Both streams are closed whether the copy finishes or throws, the output first.
            outputStream.close();
            inputStream.close();
        }
    }
}
