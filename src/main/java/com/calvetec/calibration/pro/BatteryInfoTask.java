/*
 * Runs on the worker thread that BatteryReceiver starts, and only hands the broadcast intent to
 * the fragment's handler as a BatteryInfoUpdate.
 */
package com.calvetec.calibration.pro;

import android.content.Intent;

class BatteryInfoTask implements Runnable {
  final BatteryReceiver receiver;
  final Intent intent;

  BatteryInfoTask(BatteryReceiver receiver, Intent intent) {
    this.receiver = receiver;
    this.intent = intent;
  }

  @Override public void run() {
    receiver.table.mUiHandler.post(new BatteryInfoUpdate(this));
  }
}
