package com.calvetec.calibration.pro;

import android.app.AlertDialog;
import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
  final Table2 table;

  ConfirmClickListener(Table2 table) {
    this.table = table;
  }

  @Override public void onClick(View v) {
    // Get dialog builder
    AlertDialog.Builder builder = new AlertDialog.Builder(table.getContext());
    // Set title
    builder.setTitle(R.string.titleateatencion);
    // We can't cancel
    builder.setCancelable(false);
    // Set message
    builder.setMessage(table.getString(R.string.calibrar_comenzar));
    // Continue calibration
    builder.setPositiveButton(R.string.continuar_boton, new ContinueClickListener(this));
    // Cancel alert
    builder.setNegativeButton(R.string.cancelar_boton, new CancelClickListener(this));
    // Show the alert.
    builder.show();
  }
}
