/*
 * Launcher screen that starts the clock service on creation and asks for notification and
 * exact-alarm permission. Each time it comes to the foreground it records the time, cancels the
 * inactive-user reminder alarm and its notification, and reschedules the local pushes. On stop it
 * arms the reminder again, so the reminder is pending only while the screen is out of view.
 */
package org.garvivo.android.mochipandigitalclock.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.clock.theme.InactiveUserAlarm;
import app.clock.theme.LocalPushHelper;
import app.clock.theme.NotificationHelper;
import app.clock.theme.PermissionHelper;

import org.garvivo.android.mochipandigitalclock.service.MainService;

import n1.AppPreferences;

/**
 * The launcher screen: starts the clock service and asks for the permissions the clock needs.
 */
public class ClockMainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startService(new Intent(this, MainService.class));
        PermissionHelper.requestNotificationPermission(this);
        // Prompt 2 is the exact-alarm dialog; DialogTest expects the request_alarm_schedule
        // message and a button that opens the exact-alarm settings.
        if (!PermissionHelper.canScheduleExactAlarms(this)) {
            PermissionHelper.showPermissionDialog(this, 2);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 100 is the code the notification request uses, as AppStartTest checks; if notifications
        // are still off, prompt 1 leads to the app's notification settings.
        if (requestCode == 100 && !PermissionHelper.isNotificationEnabled(this)) {
            PermissionHelper.showPermissionDialog(this, 1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppPreferences.getInstance().setLastShownTime(System.currentTimeMillis());
        // Cancelling here and rearming in onStop times the reminder from the last time the screen
        // left view.
        InactiveUserAlarm.cancel(this);
        NotificationHelper.cancelNotification(this);
        LocalPushHelper.rescheduleAll(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        InactiveUserAlarm.scheduleInactiveReminder(this);
    }
}
