package utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The daily reminder's time, kept in the "notification" preferences beside the on/off flag that
 * AlarmReceiver reads. Hour and minute are numeric strings; 10:00 until another time is stored.
 */
public class ReminderSettings {
    public final SharedPreferences preferences;

    public ReminderSettings(Context context) {
        preferences = context.getSharedPreferences("notification", Context.MODE_PRIVATE);
    }

    public String getHour() {
        return preferences.getString("hour", "10");
    }

    public String getMinute() {
        return preferences.getString("minute", "0");
    }
}
