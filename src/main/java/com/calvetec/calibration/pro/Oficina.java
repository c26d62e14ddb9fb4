/*
 * Opens a link in whichever app views it, as a new task, and tries a second link when no activity
 * can handle the first; if the second has no handler either, its ActivityNotFoundException reaches
 * the caller.
 */
package com.calvetec.calibration.pro;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

class Oficina {

  /** Opens the first address, or the second when no app can open the first. */
  static void mercado(Context context, String primero, String segundo) {
    try {
      context.startActivity(vista(primero));
    } catch (ActivityNotFoundException e) {
      context.startActivity(vista(segundo));
    }
  }

  private static Intent vista(String address) {
    // Started from the application context, outside any task.
    return new Intent(Intent.ACTION_VIEW, Uri.parse(address)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
  }
}
