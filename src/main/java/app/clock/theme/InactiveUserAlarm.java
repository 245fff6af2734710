package app.clock.theme;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import org.garvivo.android.mochipandigitalclock.receiver.LocalPushAlarmReceiver;

import n1.AlarmScheduler;

/**
 * Handles the local push reminder alarm.
 *
 */
public class InactiveUserAlarm {
    /**
     * Schedules a reminder alarm to trigger after 3 days.
     *
     * @param context The application context
     */
    public static void scheduleInactiveReminder(Context context) {
        AlarmScheduler scheduler = new AlarmScheduler(context);
        // 3 days is 259,200,000 ms, inside int range; the product is widened to long only when
        // added to the current time.
        long timeInMillis = System.currentTimeMillis() + 3 * 1000 * 86400;
        scheduler.set(AlarmManager.RTC_WAKEUP, timeInMillis, createPendingIntent(context));
    }

    /**
     * Cancels any scheduled reminder alarm.
     *
     * @param context The application context
     */
    public static void cancel(Context context) {
        AlarmScheduler scheduler = new AlarmScheduler(context);
        scheduler.cancel(createPendingIntent(context));
    }

    /**
     * Creates a PendingIntent for the reminder alarm receiver.
     *
     * @param context The application context
     * @return PendingIntent for LocalPushAlarmReceiver
     */
    private static PendingIntent createPendingIntent(Context context) {
        Intent intent = new Intent(context, LocalPushAlarmReceiver.class);
        // This action differs from the bonus alarm action, so the two alarms to the same receiver
        // are separate and cancelling one leaves the other.
        intent.setAction("org.garvivo.android.mochipandigitalclock.alarm.ALARM_LOCALPUSH");
        intent.setPackage(context.getPackageName());
        int requestCode = 0;
        int flag = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        return PendingIntent.getBroadcast(context, requestCode, intent, flag);
    }

}
