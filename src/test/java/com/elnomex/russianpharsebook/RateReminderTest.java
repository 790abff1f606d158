/*
 * Robolectric tests that drive the phrasebook's main activity through its rate-the-app prompt and
 * its daily reminder. Each rate test writes a launch count and an install date into the rate
 * preference file, builds the activity and drains the main looper. It then inspects the latest
 * alert dialog and the preferences its buttons write. The reminder tests set a time in the
 * notification preference file, build the activity and read the single alarm it registers with the
 * shadow alarm manager, then fire that alarm to check the posted notification. Static fields
 * outlive a test within one JVM, so they are reset before each test.
 */
package com.elnomex.russianpharsebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.elnomex.russianpharsebook.activity.MainActivity;
import com.elnomex.russianpharsebook.reminder.AlarmReceiver;
import com.elnomex.russianpharsebook.util.AppOpenManager;
import com.google.android.gms.ads.MobileAds;
import com.learnspanish.offline.translator.R;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RateReminderTest {
    /**
     * One day in milliseconds; the long suffix keeps the product in long arithmetic.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        // Static fields keep their values from an earlier test, so they are put back before any
        // activity is built.
        rate.RateManager.instance = null;
        MobileAds.failLoads = false;
        utils.AssetUtils.adCounter = 0;
        AppOpenManager.isShowingAd = false;
    }

    private SharedPreferences prefs(String file) {
        return app.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    /** Stores the rate counters as a previous launch left them, then opens the phrasebook. */
    private MainActivity launch(long installedAgo, int launches) {
        // commit writes synchronously, so the values are stored before the activity reads them;
        // the install date is now minus the given age, e.g. 2 * DAY puts it two days back.
        prefs("android_rate_pref_file").edit().putLong("android_rate_install_date", System.currentTimeMillis() - installedAgo)
                .putInt("android_rate_launch_times", launches).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Draining the main looper lets work the activity posted during setup, such as showing the
        // dialog, run before the test looks.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static AlertDialog rateDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Fails the test when no dialog was built, or when one was built but is no longer showing.
        assertTrue(dialog != null && dialog.isShowing());
        return dialog;
    }

    private static void press(AlertDialog dialog, int button) {
        // performClick returns false when the button has no click listener, so this also checks
        // the button is wired.
        assertTrue(dialog.getButton(button).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rateDialogAfterFiveLaunchesAndTwoDays() {
        // Four stored launches plus this one makes the five the test name refers to.
        MainActivity main = launch(2 * DAY, 4);
        AlertDialog dialog = rateDialog();
        assertEquals(main.getString(R.string.rate_dialog_title), shadowOf(dialog).getTitle().toString());
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        // The default is true, so the assertion passes only if the positive button wrote false.
        assertFalse(prefs("android_rate_pref_file").getBoolean("android_rate_is_agree_show_dialog", true));
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("?id=" + app.getPackageName()));
    }

    @Test
    public void rateDialogLaterAndNeverStoreTheChoice() {
        launch(3 * DAY, 9);
        press(rateDialog(), AlertDialog.BUTTON_NEUTRAL);
        // The later button stores the time it was pressed, accepted within five seconds of now,
        // and leaves the never flag at its default.
        assertEquals(System.currentTimeMillis(), prefs("android_rate_pref_file").getLong("android_rate_remind_interval", 0), 5000);
        assertTrue(prefs("android_rate_pref_file").getBoolean("android_rate_is_agree_show_dialog", true));

        // Clearing the file removes the stored choice, so the second launch can show the dialog
        // again.
        prefs("android_rate_pref_file").edit().clear().commit();
        launch(3 * DAY, 9);
        press(rateDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertFalse(prefs("android_rate_pref_file").getBoolean("android_rate_is_agree_show_dialog", true));
    }

    @Test
    public void rateDialogWaitsForLaunchesDaysAndNotNever() {
        // Too few launches with enough days, then enough launches with only one day, then both
        // with the never flag set; the latest dialog stays null only if none of the three launches
        // shows one.
        launch(3 * DAY, 3);
        launch(DAY, 9);
        prefs("android_rate_pref_file").edit().putBoolean("android_rate_is_agree_show_dialog", false).commit();
        launch(3 * DAY, 9);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** Opens the phrasebook and returns the one alarm it scheduled. */
    private ScheduledAlarm reminder() {
        Robolectric.buildActivity(MainActivity.class).setup();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Exactly one alarm, so the next scheduled alarm is the reminder and not a leftover.
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        return shadowOf(alarms).getNextScheduledAlarm();
    }

    private long reminderAt(int hour, int minute) {
        // Hour and minute are stored as strings; the trigger time is cut to whole seconds to match
        // today().
        prefs("notification").edit().putString("hour", "" + hour).putString("minute", "" + minute).commit();
        return reminder().triggerAtTime / 1000;
    }

    private static long today(int hour, int minute, int addDays) {
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, hour);
        at.set(Calendar.MINUTE, minute);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        at.add(Calendar.DATE, addDays);
        // Seconds and milliseconds are zeroed and the result divided by 1000, so it compares
        // exactly with reminderAt.
        return at.getTimeInMillis() / 1000;
    }

    @Test
    public void dailyReminderScheduledAndPosted() throws Exception {
        ScheduledAlarm alarm = reminder();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(10 * 60, at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE)); // the default 10:00
        // The first trigger lies within the next day, with a minute of slack for a time that has
        // just passed.
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis() - 60000
                && alarm.triggerAtTime <= System.currentTimeMillis() + DAY);

        // Firing the pending intent delivers the alarm broadcast, and idling the looper lets the
        // receiver post its notification under id 1541.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(notifications).getNotification(1541);
        assertEquals(app.getString(R.string.app_name), posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(app.getString(R.string.beauty_tips_context), posted.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void reminderTodayBeforeItsTimeTomorrowAfter() {
        // 23:59 is still ahead, or is the current minute, for the whole day, so it is expected
        // today.
        long lastMinute = today(23, 59, 0);
        assertEquals(lastMinute, reminderAt(23, 59));
        // 00:00 has passed except during its own minute, which still counts as today
        Calendar now = Calendar.getInstance();
        // Example: at 14:30 the sum is 44, so one day is added; the sum is 0 only at 00:00.
        long midnight = today(0, 0, now.get(Calendar.HOUR_OF_DAY) + now.get(Calendar.MINUTE) == 0 ? 0 : 1);
        assertEquals(midnight, reminderAt(0, 0));
    }

    @Test
    public void noReminderNotificationWhenTurnedOff() {
        prefs("notification").edit().putBoolean("OnOrOff", false).commit();
        // With the switch off the broadcast is expected to post nothing, so the manager should
        // hold no notifications.
        app.sendBroadcast(new Intent(app, AlarmReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(notifications).size());
    }
}
