/*
 * Cancel button of the result dialog, enabled only after ten seconds; it closes the dialog without
 * showing any ad.
 */
package com.calvetec.calibration.pro;

import android.content.DialogInterface;

class ResultCancelListener implements DialogInterface.OnClickListener {
  final CalibrationDoneRunnable done;

  ResultCancelListener(CalibrationDoneRunnable done) {
    this.done = done;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
  }
}
