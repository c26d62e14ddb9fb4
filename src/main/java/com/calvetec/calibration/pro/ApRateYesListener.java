/*
 * Accept button of the rating dialog shown after an ApInterstitial closes; it opens the app's
 * store page, then records that the user rated.
 */
package com.calvetec.calibration.pro;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class ApRateYesListener implements DialogInterface.OnClickListener {
  final InterstitialListener listener;
  final SharedPreferences.Editor editor;

  ApRateYesListener(InterstitialListener listener, SharedPreferences.Editor editor) {
    this.listener = listener;
    this.editor = editor;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    Oficina.mercado(listener.table.getContext(), "https://play.google.com/store/apps/details?id=" + listener.table.getContext().getPackageName(),
        "market://details?id=" + listener.table.getContext().getPackageName());
    // apply() updates the in-memory preferences at once and writes to disk in the background, so
    // the next onClosed already reads true.
    editor.putBoolean("Valoracion", true);
    editor.apply();
  }
}
