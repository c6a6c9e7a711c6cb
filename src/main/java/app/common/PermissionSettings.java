/*
 * Shows a dialog with cancel and open buttons. Open starts the system's app-details settings
 * screen for this package, where the user can grant a permission the runtime prompt no longer
 * offers. Cancel only dismisses the dialog.
 */
package app.common;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.taltanix.chinesephrases.R;

/**
 * Tells the user a refused permission can be granted in the app's system settings, and opens
 * them on request.
 */
public class PermissionSettings {

    public static void showSettingsDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.permission_settings_title)
                .setMessage(R.string.permission_settings_message)
                .setNegativeButton(R.string.permission_settings_cancel, null)
                .setPositiveButton(R.string.permission_settings_open, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package URI picks this app's own details page, not the general
                        // settings list.
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                })
                .show();
    }
}
