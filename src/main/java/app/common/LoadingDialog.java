/*
 * A loading dialog whose animated indicator follows the dialog: show starts the indicator once the
 * dialog is up, and dismiss hides it after the dialog is gone.
 */
package app.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltanix.chinesephrases.R;
import com.wang.avi.AVLoadingIndicatorView;

public class LoadingDialog extends Dialog {

    public RelativeLayout container;
    public AVLoadingIndicatorView loadingIndicator;
    public TextView messageView;

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        // The content view must be set before the findViewById calls below, or they would find
        // nothing; the layout must hold bg_view, av_loading and message.
        setContentView(R.layout.dialog_loading);
        // A transparent window, so only the layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        container=findViewById(R.id.bg_view);
        loadingIndicator=findViewById(R.id.av_loading);
        messageView=findViewById(R.id.message);
    }

    @Override
    public void dismiss() {
        Log.i("LoadingDialog","转圈移除");
        super.dismiss();
        loadingIndicator.hide();
    }

    @Override
    public void show() {
        Log.i("LoadingDialog","转圈加载");
        super.show();
        loadingIndicator.show();
    }
}
