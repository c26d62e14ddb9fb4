/*
 * Receives the battery-change broadcasts that Table2 registers while resumed; each broadcast
 * starts a new thread running BatteryInfoTask, which posts the view update back.
 */
package com.calvetec.calibration.pro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BatteryReceiver extends BroadcastReceiver {
  final Table2 table;

  BatteryReceiver(Table2 table) {
    this.table = table;
  }

  @Override public void onReceive(Context context, Intent intent) {
    Runnable runnable = new BatteryInfoTask(this, intent);
    Thread t = new Thread(runnable);
    t.start();
  }
}
