/*
 * Later button of the ApInterstitial rating dialog; it leaves "Valoracion" unset, so the prompt
 * returns after the next close.
 */
package com.calvetec.calibration.pro;

import android.content.DialogInterface;

class ApRateLaterListener implements DialogInterface.OnClickListener {
  final InterstitialListener listener;

  ApRateLaterListener(InterstitialListener listener) {
    this.listener = listener;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
  }
}
