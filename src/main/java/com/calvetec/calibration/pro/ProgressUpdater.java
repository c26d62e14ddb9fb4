/*
 * Advances the calibration progress dialog by one step per call and picks its message from the new
 * value. CalibrationRunnable posts it to the UI thread once per loop pass, up to 100 times.
 */
package com.calvetec.calibration.pro;

class ProgressUpdater implements Runnable {
  final CalibrationRunnable calibration;

  ProgressUpdater(CalibrationRunnable calibration) {
    this.calibration = calibration;
  }

  @Override public void run() {
    calibration.progressDialog.incrementProgressBy(1);
    // Bounds are exclusive, so at 21, 41, 61, 81 and 100 no branch matches and the previous
    // message stays. For example, 41 keeps the device text from 40, and 1 to 21 keep the initial
    // text set in startCalibration.
    if (calibration.progressDialog.getProgress() > 21 && calibration.progressDialog.getProgress() < 41) {
      calibration.progressDialog.setMessage(String.format(calibration.table.getString(R.string.dis_detectado), calibration.table.deviceName));
    } else if (calibration.progressDialog.getProgress() > 41 && calibration.progressDialog.getProgress() < 61) {
      calibration.progressDialog.setMessage(calibration.table.getString(R.string.detectando_root));
    } else if (calibration.progressDialog.getProgress() > 61 && calibration.progressDialog.getProgress() < 81) {
      if (calibration.table.root) {
        calibration.progressDialog.setMessage(calibration.table.getString(R.string.siroot));
      } else {
        calibration.progressDialog.setMessage(calibration.table.getString(R.string.noroot));
      }
    } else if (calibration.progressDialog.getProgress() > 81 && calibration.progressDialog.getProgress() < 100) {
      calibration.progressDialog.setMessage(calibration.table.getString(R.string.finali_calibra));
    }
  }
}
