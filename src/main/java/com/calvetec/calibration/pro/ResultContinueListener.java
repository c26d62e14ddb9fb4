/*
 * Continue button of the result dialog. The remote showAlti setting picks ApInterstitial through
 * showInter; otherwise the Google interstitial shows only if the load begun in startCalibration
 * has finished.
 */
package com.calvetec.calibration.pro;

import android.content.DialogInterface;

class ResultContinueListener implements DialogInterface.OnClickListener {
  final CalibrationDoneRunnable done;

  ResultContinueListener(CalibrationDoneRunnable done) {
    this.done = done;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    if (done.calibration.table.juanRomano.showAlti) {
      done.calibration.table.showInter();
    } else if (done.calibration.table.interstitialAd.isLoaded()) {
      done.calibration.table.interstitialAd.show();
    }
  }
}
