/*
 * The same loading dialog as LoadingDialog, over the same layout and ids, with the indicator shown
 * and hidden together with the dialog; only the order of the constructor steps differs.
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

public class LoadingDialogAlt extends Dialog {

    public RelativeLayout container;
    public AVLoadingIndicatorView loadingIndicator;
    public TextView messageView;

    public LoadingDialogAlt(Context context, int themeResId) {
        super(context, themeResId);
        // Here the transparent window background is set before the content view, the reverse of
        // LoadingDialog; both act on the dialog's own window.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_loading);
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
