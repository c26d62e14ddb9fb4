package com.calvetec.calibration.pro;

import android.app.Activity;
import android.app.ProgressDialog;

class CalibrationRunnable implements Runnable {
  final Table2 table;
  final ProgressDialog progressDialog;
  int iteracion;

  CalibrationRunnable(Table2 table, ProgressDialog dialog) {
    this.table = table;
    this.progressDialog = dialog;
    iteracion = 0;
  }

  @Override public void run() {
    while (iteracion < 100) {
      // Sleep a random interval between steps
      try {
        Thread.sleep(table.randomBetween(80, 1500));
        // Once the screen is gone the fragment has no activity, and the calibration ends there
        Activity activity = table.getActivity();
        if (activity == null) {
          return;
        }
        // Update progress of dialog on main thread
        activity.runOnUiThread(new ProgressUpdater(this));
        //incrementa
        iteracion++;
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
    // Dismiss progress dialog
    progressDialog.dismiss();
    // Show the results dialog on the main thread
    Activity activity = table.getActivity();
    if (activity != null) {
      activity.runOnUiThread(new CalibrationDoneRunnable(this));
    }
  }
}
