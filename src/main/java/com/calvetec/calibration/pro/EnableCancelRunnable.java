/*
 * Posted by CalibrationDoneRunnable with a 10-second delay to enable the result dialog's cancel
 * button; it reads Table2.dialog when it fires, whichever dialog is stored there then.
 */
package com.calvetec.calibration.pro;

import android.app.AlertDialog;

class EnableCancelRunnable implements Runnable {
  final CalibrationDoneRunnable done;

  EnableCancelRunnable(CalibrationDoneRunnable done) {
    this.done = done;
  }

  @Override public void run() {
    done.calibration.table.dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setEnabled(true);
  }
}
