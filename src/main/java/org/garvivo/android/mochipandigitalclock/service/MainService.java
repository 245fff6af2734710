/*
 * Ties clock updating to this service's lifetime: creation stores the instance in a static field,
 * registers it, starts the clock updater and refreshes widgets; destruction reverses each step.
 */
package org.garvivo.android.mochipandigitalclock.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.garvivo.android.mochipandigitalclock.ClockUpdater;
import org.garvivo.android.mochipandigitalclock.ServiceRegistrar;

import app.clock.theme.WidgetUpdater;

public class MainService extends Service {
	/**
	 * Null until onCreate runs, and again once onDestroy runs.
	 */
	private static MainService instance = null;
	public static MainService getInstance() {
		return instance;
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means no client can bind; the service only runs when started.
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Set first, so getInstance already returns this service while the calls below run.
		MainService.instance = this;
		ServiceRegistrar.register(this.getApplicationContext(), this);
		
		ClockUpdater.start(this.getApplicationContext());
		WidgetUpdater.scheduleNextMinute(this.getApplicationContext());
		WidgetUpdater.updateIfHasWidgets(this.getApplicationContext());
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		ServiceRegistrar.unregister(this.getApplicationContext(), this);
		
		ClockUpdater.stop(this.getApplicationContext());
		WidgetUpdater.scheduleUpdate(this.getApplicationContext());
		// Cleared last, so getInstance still returns this service during the teardown calls above.
		MainService.instance = null;
	}
}
