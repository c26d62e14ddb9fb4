package com.calvetec.calibration.pro;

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
        int rnd = table.gerardo(80, 1500);
        Thread.sleep(rnd);
        // Update progress of dialog on main thread
        table.getActivity().runOnUiThread(new ProgressUpdater(this));
        //incrementa
        iteracion++;
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
    // Dismiss progress dialog
    progressDialog.dismiss();
    // Show the results dialog on the main thread
    table.getActivity().runOnUiThread(new CalibrationDoneRunnable(this));
  }
}
