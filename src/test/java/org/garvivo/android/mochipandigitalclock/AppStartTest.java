/*
 * Starts the launcher activity with one widget placed and checks what start-up does. The clock
 * service is started, notification permission is requested with code 100, the bonus alarm is armed
 * one day ahead and the last-shown time is stored. Stopping the activity then arms the inactive
 * reminder three days ahead.
 */
package org.garvivo.android.mochipandigitalclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;

import org.garvivo.android.mochipandigitalclock.activity.ClockMainActivity;
import org.garvivo.android.mochipandigitalclock.provider.ClockWidgetProvider;
import org.garvivo.android.mochipandigitalclock.service.MainService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import n1.AppPreferences;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetHostShadow.class)
public class AppStartTest {
    /**
     * One day in milliseconds: 86400 seconds times 1000.
     */
    private static final long DAY = 86400 * 1000L;

    @Test
    public void startWithWidgetArmsBonusAndStopArmsReminder() {
        Application app = RuntimeEnvironment.getApplication();
        // The widget is placed before the activity starts; the custom shadow routes provider
        // updates to it.
        shadowOf(AppWidgetManager.getInstance(app)).createWidget(ClockWidgetProvider.class, R.layout.widget_clock);
        // Taken before setup so each alarm time can be bounded on both sides: between this moment
        // and the time just after setup, each plus its delay.
        long before = System.currentTimeMillis();
        ActivityController<ClockMainActivity> controller =
                Robolectric.buildActivity(ClockMainActivity.class).setup();

        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(MainService.class.getName(), service.getComponent().getClassName());
        PermissionsRequest request = shadowOf(controller.get()).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        ScheduledAlarm bonus = Alarms.find("BOUNS_NOTIFICATION");
        assertTrue(bonus.triggerAtTime >= before + DAY && bonus.triggerAtTime <= System.currentTimeMillis() + DAY);
        assertTrue(AppPreferences.getInstance().getLastShownTime() >= before);
        // While the activity is resumed, no reminder alarm may be armed.
        assertNull(Alarms.find("ALARM_LOCALPUSH"));

        // pause then stop drives the activity into onStop, which arms the reminder.
        controller.pause().stop();
        ScheduledAlarm reminder = Alarms.find("ALARM_LOCALPUSH");
        assertNotNull(reminder);
        // The reminder delay is three days, bounded the same way as the bonus alarm.
        assertTrue(reminder.triggerAtTime >= before + 3 * DAY && reminder.triggerAtTime <= System.currentTimeMillis() + 3 * DAY);
    }
}
