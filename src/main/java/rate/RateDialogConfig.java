package rate;

import java.lang.ref.Reference;

/**
 * What the rate dialog shows and whom it tells.
 */
public class RateDialogConfig {
    public int promptDays;
    public boolean showNeutral = true;
    public boolean cancelable;
    public Reference<LogListener> listener;
    public int titleResId;
    public int messageResId;
    public int neutralTextResId;
    public int negativeTextResId;
    public int positiveTextResId;
}
