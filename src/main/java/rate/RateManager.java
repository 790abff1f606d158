package rate;

import android.content.Context;

/**
 * The rate dialog's conditions (launches, days since install, days since "later") and settings.
 */
public class RateManager {
    public static RateManager instance;
    public final Context context;
    public final RateDialogConfig config = new RateDialogConfig();
    public int daysAfterInstall = 10;
    public int launchTimes = 10;
    public int remindDays = 1;
    public boolean forceShow;

    public RateManager(Context context) {
        this.context = context;
    }
}
