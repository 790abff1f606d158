package rate;

import android.content.Context;
import android.content.DialogInterface;

/**
 * "Later": stores now as the remind time, so the dialog waits the remind days again.
 */
public class RateNeutralListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final LogListener listener;

    public RateNeutralListener(Context context, LogListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit()
                .putLong("android_rate_remind_interval", System.currentTimeMillis()).apply();
        if (listener != null) {
            listener.onClickButton(which);
        }
    }
}
