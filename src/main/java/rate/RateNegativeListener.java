/*
 * Handles the rate dialog's "never" button: writes false for the show-dialog preference in the
 * rate preference file, asynchronously through apply, then reports the pressed button to the
 * listener when one was given.
 */
package rate;

import android.content.Context;
import android.content.DialogInterface;

/**
 * "Never": the dialog is not shown again.
 */
public class RateNegativeListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final LogListener listener;

    public RateNegativeListener(Context context, LogListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit()
                .putBoolean("android_rate_is_agree_show_dialog", false).apply();
        if (listener != null) {
            listener.onClickButton(which);
        }
    }
}
