/*
 * Shows a completion screen whose only button closes it. When sp.isRated() is false, a rating
 * dialog opens on top. Choosing rate records the rated flag before opening this app's store page,
 * so the dialog is not offered again even if no store app can open. Choosing later leaves the flag
 * unset, so the dialog appears again next time.
 */
package com.taltanix.chinesephrases.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.taltanix.chinesephrases.R;

public class PracticeFinishActivity extends BaseActivity {
    public Button rateButton;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_practice_finish);

        rateButton = findViewById(R.id.rateButton);
        rateButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (!sp.isRated()) {
            showRateDialog(this);
        }
    }

    public final void showRateDialog(final Context context) {

        AlertDialog ad = new AlertDialog.Builder(this)
                .setTitle(context.getString(R.string.app_rating_title))
                .setMessage(context.getString(R.string.app_rating_message))
                .setPositiveButton(context.getString(R.string.app_rating_rate), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sp.setRated(true);
                        // The market URI is built from this app's own package name. If no app can
                        // handle it, startActivity throws ActivityNotFoundException and a toast is
                        // shown instead.
                        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(myAppLinkToMarket);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(context, "Couldn't launch the market !", Toast.LENGTH_SHORT).show();
                        }
                    }

                })
                .setNegativeButton(context.getString(R.string.app_rating_later), null)
                .show();

        // AlertDialog returns its buttons only after show(), so the colouring has to come after
        // the builder chain.
        ad.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorprimary));
        ad.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.GRAY);
    }
}
