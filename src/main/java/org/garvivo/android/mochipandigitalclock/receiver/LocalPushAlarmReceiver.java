/*
 * Dispatches the two local-push alarm actions: the bonus action hands off to
 * LocalPushHelper.sendDueNotification, the other posts the reminder notification, and any other
 * action is ignored.
 */
package org.garvivo.android.mochipandigitalclock.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.clock.theme.LocalPushHelper;
import app.clock.theme.NotificationHelper;

/**
 * Receives the daily bonus alarm and the inactive-user reminder alarm.
 */
public class LocalPushAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Calling equals on the constant also handles an intent with a null action.
        if ("org.garvivo.android.mochipandigitalclock.alarm.BOUNS_NOTIFICATION".equals(action)) {
            LocalPushHelper.sendDueNotification(context);
        } else if ("org.garvivo.android.mochipandigitalclock.alarm.ALARM_LOCALPUSH".equals(action)) {
            NotificationHelper.showLocalPushNotification(context);
        }
    }
}
