package org.garvivo.android.mochipandigitalclock;

import android.app.Application;

import app.clock.theme.NotificationHelper;
import app.clock.theme.ThemeManager;

import n1.AppPreferences;

/**
 * Prepares what every entry point relies on: the preferences, the unlocked designs and the
 * notification channels.
 */
public class ClockApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Must run first: getInstance returns null until init, and the calls below and every entry
        // point rely on it.
        AppPreferences.init(this);
        ThemeManager.getInstance().loadPreferences();
        NotificationHelper.createChannels(this);
    }
}
