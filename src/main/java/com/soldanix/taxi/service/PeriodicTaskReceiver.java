/*
 * Keeps VETService started from an alarm: each broadcast it receives calls startService. iniciar
 * schedules a repeating wakeup alarm that first fires 1 second later and then every 2 seconds;
 * detener builds the same PendingIntent, with the same action and request code 0, to cancel it.
 */
package com.soldanix.taxi.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

public class PeriodicTaskReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Intent backgroundService = new Intent(context, VETService.class);
		context.startService(backgroundService);
	}
	
	public static void iniciar(Context context) {
		// With FLAG_NO_CREATE, getBroadcast returns null when no matching PendingIntent exists, so
		// the result tells whether one is already registered.
		boolean alarmaEnMarcha = (PendingIntent.getBroadcast(context, 0, new Intent(context, PeriodicTaskReceiver.class), PendingIntent.FLAG_NO_CREATE)!=null); 
		if (!alarmaEnMarcha) {
			AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
			Intent intent = new Intent(context, PeriodicTaskReceiver.class);
			intent.setAction("com.soldanix.taxi.PERIODIC_TASK_HEART_BEAT");
			PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
			// ELAPSED_REALTIME_WAKEUP counts time since boot and wakes the device. The first run
			// is at now + 1000 ms, then the alarm repeats every 2000 ms.
			am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 1000, 2000, pendingIntent);
		}
	}
	
	public static void detener(Context context) {
		boolean alarmaEnMarcha = (PendingIntent.getBroadcast(context, 0, new Intent(context, PeriodicTaskReceiver.class), PendingIntent.FLAG_NO_CREATE)!=null); 
		if (!alarmaEnMarcha) {
			AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
			Intent intent = new Intent(context, PeriodicTaskReceiver.class);
			intent.setAction("com.soldanix.taxi.PERIODIC_TASK_HEART_BEAT");
			PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
			// cancel matches by an equal intent and request code, so this intent must be built
			// exactly as in iniciar.
			am.cancel(pendingIntent);
		}
	}


}
