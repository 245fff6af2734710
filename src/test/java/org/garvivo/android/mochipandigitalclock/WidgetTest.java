/*
 * Tests the home-screen widget under the custom widget-host shadow. The widget draws the design
 * stored under pref_clock_index and opens the launcher activity when tapped. A minute alarm with
 * the UPDATE_WIDGET action redraws it and rearms itself, set exact only when exact alarms are
 * allowed. The service registers receivers for the minute tick, screen-on, time and time-zone
 * changes that redraw the widget, and on destroy removes them, the alarm and its instance.
 */
package org.garvivo.android.mochipandigitalclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import java.util.Arrays;
import java.util.Calendar;

import app.clock.theme.ThemeManager;

import org.garvivo.android.mochipandigitalclock.activity.ClockMainActivity;
import org.garvivo.android.mochipandigitalclock.provider.ClockWidgetProvider;
import org.garvivo.android.mochipandigitalclock.receiver.TimerReceiver;
import org.garvivo.android.mochipandigitalclock.service.MainService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetHostShadow.class)
public class WidgetTest {
    /**
     * Same order as the eight entries buildDigitImages returns: four digits, colon, left, right
     * and background.
     */
    private static final int[] VIEW_IDS = {R.id.ImageHour10, R.id.ImageHour01, R.id.ImageMinute10,
            R.id.ImageMinute01, R.id.ImageColon, R.id.ImageLeft, R.id.ImageRight, R.id.ImageBackground};

    private static final String[] CLOCK_ACTIONS = {Intent.ACTION_TIME_TICK, Intent.ACTION_SCREEN_ON,
            Intent.ACTION_TIME_CHANGED, Intent.ACTION_TIMEZONE_CHANGED};

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppWidgetManager awm = AppWidgetManager.getInstance(app);

    private void storeDesign(int index) {
        // Writes the design index straight into the preferences file; commit saves it before the
        // next draw reads it.
        app.getSharedPreferences("app_preferences", Context.MODE_PRIVATE).edit()
                .putInt("pref_clock_index", index).commit();
    }

    private int placeWidget() {
        return shadowOf(awm).createWidget(ClockWidgetProvider.class, R.layout.widget_clock);
    }

    /** Asserts the widget shows the given design's digits at the time before or after drawing. */
    private void assertShowsDesign(int widgetId, int design, Calendar before) {
        View view = shadowOf(awm).getViewFor(widgetId);
        int[] shown = new int[8];
        for (int i = 0; i < 8; i++) {
            shown[i] = shadowOf(((ImageView) view.findViewById(VIEW_IDS[i])).getDrawable()).getCreatedFromResId();
        }
        // A minute can turn during the test, so the images may match the time either before or
        // after drawing.
        Calendar after = Calendar.getInstance();
        int[] expectedBefore = ThemeManager.buildDigitImages(design, false,
                before.get(Calendar.HOUR_OF_DAY), before.get(Calendar.MINUTE));
        int[] expectedAfter = ThemeManager.buildDigitImages(design, false,
                after.get(Calendar.HOUR_OF_DAY), after.get(Calendar.MINUTE));
        // Compares resource ids, taken from the resource each drawable was created from.
        assertTrue(Arrays.toString(shown), Arrays.equals(shown, expectedBefore) || Arrays.equals(shown, expectedAfter));
    }

    private static long secondsAhead(ScheduledAlarm alarm) {
        // Whole seconds until the alarm fires; integer division drops the remainder.
        return (alarm.triggerAtTime - System.currentTimeMillis()) / 1000;
    }

    @Test
    public void placedWidgetShowsStoredDesignAndOpensApp() {
        storeDesign(5);
        Calendar now = Calendar.getInstance();
        int id = placeWidget();

        assertShowsDesign(id, 5, now);
        assertNotNull(Alarms.find("UPDATE_WIDGET"));

        shadowOf(awm).getViewFor(id).findViewById(R.id.layout_widget).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ClockMainActivity.class.getName(), started.getComponent().getClassName());

        Intent disabled = new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED)
                .setComponent(new ComponentName(app, ClockWidgetProvider.class));
        // Sends the disabled broadcast to the provider as the system would after the last widget
        // goes; the minute alarm must then be gone.
        shadowOf(awm).getAppWidgetProviderFor(id).onReceive(app, disabled);
        assertNull(Alarms.find("UPDATE_WIDGET"));
    }

    @Test
    public void minuteAlarmRedrawsAndArmsNextMinute() {
        int id = placeWidget();
        // Stored after placing, so the redraw from the fired alarm must read the new index.
        storeDesign(7);
        Calendar now = Calendar.getInstance();
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

        shadowOf(am).fireAlarm(Alarms.find("UPDATE_WIDGET"));
        ShadowLooper.idleMainLooper();

        assertShowsDesign(id, 7, now);
        long ahead = secondsAhead(Alarms.find("UPDATE_WIDGET"));
        // The rearmed alarm must fall 4 to 65 seconds ahead, not at the current moment.
        assertTrue("next in " + ahead, ahead >= 4 && ahead <= 65);
    }

    @Test
    public void minuteAlarmIsExactOnlyWhenAllowed() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        placeWidget();
        // The shadow records setExact with WINDOW_EXACT and a plain set with WINDOW_HEURISTIC.
        assertEquals(ShadowAlarmManager.WINDOW_EXACT, Alarms.find("UPDATE_WIDGET").getWindowLengthMs());

        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        placeWidget();
        assertEquals(ShadowAlarmManager.WINDOW_HEURISTIC, Alarms.find("UPDATE_WIDGET").getWindowLengthMs());
    }

    @Test
    public void minuteAlarmWithoutWidgetArmsNothing() {
        // Delivers the alarm's action with no widget placed; hasWidgets is false, so nothing is
        // redrawn or armed.
        app.sendBroadcast(new Intent(Alarms.PREFIX + "UPDATE_WIDGET").setClass(app, TimerReceiver.class));
        ShadowLooper.idleMainLooper();

        assertNull(Alarms.find("UPDATE_WIDGET"));
    }

    @Test
    public void serviceRunsClockOnSystemTicksUntilDestroyed() {
        int id = placeWidget();
        // Creating the service must register all four clock receivers, arm the minute alarm and
        // publish its instance.
        ServiceController<MainService> service = Robolectric.buildService(MainService.class).create();
        ShadowApplication shadowApp = shadowOf(app);

        for (String action : CLOCK_ACTIONS) {
            assertTrue(action, shadowApp.hasReceiverForIntent(new Intent(action)));
        }
        assertNotNull(Alarms.find("UPDATE_WIDGET"));
        assertSame(service.get(), MainService.getInstance());

        storeDesign(9);
        Calendar now = Calendar.getInstance();
        // The system tick reaches TimerReceiver through the service's registration and redraws
        // with design 9.
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        ShadowLooper.idleMainLooper();
        assertShowsDesign(id, 9, now);

        // Destroying must undo each registration; a receiver left registered would still redraw
        // after the service is gone.
        service.destroy();
        for (String action : CLOCK_ACTIONS) {
            assertFalse(action, shadowApp.hasReceiverForIntent(new Intent(action)));
        }
        assertNull(Alarms.find("UPDATE_WIDGET"));
        assertNull(MainService.getInstance());
    }
}
