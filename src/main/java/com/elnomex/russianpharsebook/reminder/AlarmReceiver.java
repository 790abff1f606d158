/*
 * Posts a reminder notification when a broadcast arrives, unless notifications are switched off in
 * preferences; tapping the notification opens MainActivity.
 */
package com.elnomex.russianpharsebook.reminder;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.learnspanish.offline.translator.R;
import com.elnomex.russianpharsebook.activity.MainActivity;

public class AlarmReceiver extends BroadcastReceiver {
    /**
     * A fixed id, so a new notification replaces one still showing from an earlier broadcast
     * instead of stacking.
     */
    public int notificationId = 1541;

    @Override
    public final void onReceive(Context context, Intent intent) {

        System.out.println("====AlarmREceiverThird:onReceived");

        long when = System.currentTimeMillis();
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel;
        // From API 26 on, notifications need a channel, so it is created on every broadcast before
        // posting, with badges turned off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "alarm_channel_beauty_care";
            CharSequence name = context.getResources().getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setShowBadge(false);
            notificationManager.createNotificationChannel(channel);
        }

        Intent mainIntent = new Intent(context, MainActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Newer Android versions require a mutability flag on a PendingIntent; FLAG_UPDATE_CURRENT
        // refreshes an existing matching intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 444, mainIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The builder starts without a channel; the setChannelId call below must use the same
        // string as CHANNEL_ID, or the notification is not shown on API 26 and up.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, null);
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        notificationBuilder.setContentTitle(context.getResources().getString(R.string.app_name));
        notificationBuilder.setContentText(context.getResources().getString(R.string.beauty_tips_context));
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setWhen(when);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setSound(alarmSound);
        notificationBuilder.setChannelId("alarm_channel_beauty_care");

        SharedPreferences sharedpreferences = context.getSharedPreferences("notification", Context.MODE_PRIVATE);
        // A missing key counts as enabled, so notifications are posted until the preference is set
        // to false. The notification is still built when disabled; only posting is skipped.
        boolean enabled = sharedpreferences.getBoolean("OnOrOff", true);
        if (enabled)
            notificationManager.notify(notificationId, notificationBuilder.build());
    }
}
