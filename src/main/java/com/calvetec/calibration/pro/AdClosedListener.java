/*
 * Asks for an app rating after the Google interstitial closes, until the user accepts once. It
 * reads the "Valoracion" flag from the private "pref" preferences. Only while that flag is false
 * does it build a non-cancelable dialog. The accept button (AdRateYesListener) opens the store and
 * sets the flag; the later button (AdRateLaterListener) does nothing, so the prompt returns after
 * the next close.
 */
package com.calvetec.calibration.pro;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.ads.AdListener;

class AdClosedListener extends AdListener {
  final Table2 table;

  AdClosedListener(Table2 table) {
    this.table = table;
  }

  @Override public void onAdClosed() {
    SharedPreferences prefs = table.getContext().getSharedPreferences("pref", Context.MODE_PRIVATE);
    boolean appRated = prefs.getBoolean("Valoracion", false);
    if (!appRated) {
      // Get shared preferences editor
      SharedPreferences.Editor editor = prefs.edit();
      // Get dialog builder
      AlertDialog.Builder builder = new AlertDialog.Builder(table.getContext());
      // Set title
      builder.setTitle(R.string.valoranos_botn);
      // Not cancelable
      builder.setCancelable(false);
      builder.setMessage(R.string.pedir_valoracio);
      // Rate yes button
      builder.setPositiveButton(R.string.aceptar_btn, new AdRateYesListener(this, editor));
      // Rate later button
      builder.setNegativeButton(R.string.luego_btn, new AdRateLaterListener(this));
      // Create dialog and show
      table.dialog = builder.create();
      table.dialog.show();
    }
  }
}
