/*
 * Test helper that scans Robolectric's scheduled alarms for one whose pending intent carries a
 * given action under the app's alarm prefix, returning the first match or null.
 */
package org.garvivo.android.mochipandigitalclock;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/** Finds the app's scheduled alarms by the action of their intent. */
final class Alarms {
    static final String PREFIX = "org.garvivo.android.mochipandigitalclock.alarm.";

    static ScheduledAlarm find(String action) {
        AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        for (ScheduledAlarm alarm : shadowOf(am).getScheduledAlarms()) {
            // Callers pass only the suffix, so find("UPDATE_WIDGET") matches the full action
            // PREFIX + UPDATE_WIDGET.
            if ((PREFIX + action).equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                return alarm;
            }
        }
        // Null means no such alarm is armed, which tests use to check cancellation.
        return null;
    }

    private Alarms() {}
}
