/*
 * Handles the rate dialog's positive button. It opens the app's store listing, then turns off the
 * preference flag that lets the dialog show, and finally passes the button code to an optional log
 * listener.
 */
package rate;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * "Rate": opens this app's store page; the dialog is not shown again.
 */
public class RatePositiveListener implements DialogInterface.OnClickListener {
    public final RateDialogConfig config;
    public final Context context;
    public final LogListener listener;

    public RatePositiveListener(RateDialogConfig config, Context context, LogListener listener) {
        this.config = config;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The listing URL is built from the running package name. If starting the view throws, the
        // preference below is never written and the listener is not called.
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
        context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit()
                .putBoolean("android_rate_is_agree_show_dialog", false).apply();
        // The listener may be null; when present it receives the button code unchanged.
        if (listener != null) {
            listener.onClickButton(which);
        }
    }
}
