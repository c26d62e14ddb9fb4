package com.calvetec.calibration.pro;

import android.app.AlertDialog;
import android.os.Handler;

class CalibrationDoneRunnable implements Runnable {
  final CalibrationRunnable calibration;

  CalibrationDoneRunnable(CalibrationRunnable calibration) {
    this.calibration = calibration;
  }

  @Override public void run() {
    AlertDialog.Builder builder = new AlertDialog.Builder(calibration.table.getContext());
    // Set title
    builder.setTitle(calibration.table.juanRomano.findText("felicidad"));
    // Not cancelable
    builder.setCancelable(false);
    builder.setMessage(calibration.table.juanRomano.findText("ulti_messag"));
    // Continue button
    builder.setPositiveButton(calibration.table.juanRomano.findText("btn_continu"), new ResultContinueListener(this));
    // Cancel button
    builder.setNegativeButton(R.string.btn_cancel, new ResultCancelListener(this));
    // Create dialog
    calibration.table.dialog = builder.create();
    // Delay 10 seconds before enabling cancel button
    new Handler().postDelayed(new EnableCancelRunnable(this), 10000);
    // Show dialog
    calibration.table.dialog.show();
    // Disable cancel button until delay as expired
    calibration.table.dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setEnabled(false);
  }
}
