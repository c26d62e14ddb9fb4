/*
 * Runs on the fragment's handler thread and sets batteryLevel from "level" (0 if absent) first,
 * because setUpStats reads it for the text and image.
 */
package com.calvetec.calibration.pro;

class BatteryInfoUpdate implements Runnable {
  final BatteryInfoTask task;

  BatteryInfoUpdate(BatteryInfoTask task) {
    this.task = task;
  }

  @Override public void run() {
    task.receiver.table.batteryLevel = task.intent.getIntExtra("level", 0);
    task.receiver.table.setUpStats(task.intent);
  }
}
