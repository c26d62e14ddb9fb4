/*
 * Cancel button of the calibration confirmation dialog; it does nothing, so the dialog just closes
 * and no calibration starts.
 */
package com.calvetec.calibration.pro;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
  final ConfirmClickListener confirm;

  CancelClickListener(ConfirmClickListener confirm) {
    this.confirm = confirm;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
  }
}
