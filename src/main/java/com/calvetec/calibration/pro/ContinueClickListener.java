/*
 * Continue button of the dialog that ConfirmClickListener builds; Table2.startCalibration then
 * loads the ad, shows progress and starts the calibration thread.
 */
package com.calvetec.calibration.pro;

import android.content.DialogInterface;

class ContinueClickListener implements DialogInterface.OnClickListener {
  final ConfirmClickListener confirm;

  ContinueClickListener(ConfirmClickListener confirm) {
    this.confirm = confirm;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    confirm.table.startCalibration();
  }
}
