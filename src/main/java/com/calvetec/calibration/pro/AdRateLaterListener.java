/*
 * Later button of the rating dialog; it leaves "Valoracion" unset, so the prompt comes back after
 * the next ad closes.
 */
package com.calvetec.calibration.pro;

import android.content.DialogInterface;

class AdRateLaterListener implements DialogInterface.OnClickListener {
  final AdClosedListener listener;

  AdRateLaterListener(AdClosedListener listener) {
    this.listener = listener;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
  }
}
