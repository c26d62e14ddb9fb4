/*
 * Fragment that shows battery statistics and runs a timed calibration sequence followed by ads.
 * While resumed, it receives battery broadcasts, and setUpStats refreshes the views on mUiHandler
 * and stores deviceName and root for the progress messages. The calibrate button's confirmation
 * leads to startCalibration, which loads the Google interstitial and runs CalibrationRunnable on
 * its own thread. The result dialog then shows an ad from one of two networks, and closing that ad
 * can bring up the rating prompt.
 */
package com.calvetec.calibration.pro;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ap.ApInterstitial;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class Table2 extends Fragment {

  /**
   * Raw "level" extra from the last battery broadcast; the percent text and setBatteryImage treat
   * it as 0 to 100.
   */
  int batteryLevel = 0;
  /**
   * Handler() binds to the looper of the thread constructing the fragment; BatteryInfoTask posts
   * through it to get back from the worker thread.
   */
  Handler mUiHandler = new Handler();
  InterstitialAd interstitialAd;
  JuanRomano juanRomano;

  private BroadcastReceiver batteryInfoReceiver = new BatteryReceiver(this);
  private Button boton_calibrar;

  TextView tvBatteryLevel;
  TextView tvHealth;
  TextView tvTech;
  TextView tvTemp;
  TextView tvVoltage;

  /**
   * Filled by setUpStats, so deviceName and root stay null and false until the first battery
   * broadcast arrives.
   */
  String deviceName;
  FrameLayout imgBattery;
  ImageView imgBatteryCharge;
  boolean root;
  /**
   * Shared by the result, rating and cancel-enable code; each new result or rating dialog
   * overwrites it.
   */
  AlertDialog dialog;

  @Override public void onPause() {
    super.onPause();
    // Paired with onResume, so the receiver is registered only while the fragment is resumed.
    getActivity().unregisterReceiver(batteryInfoReceiver);
  }

  @Override public void onResume() {
    super.onResume();
    // ACTION_BATTERY_CHANGED is sticky, so registering delivers the current battery state at once
    // and the views fill on every resume.
    getActivity().registerReceiver(batteryInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.table2, container, false);
    // The application object must be a JuanRomano, or this cast throws ClassCastException.
    juanRomano = (JuanRomano) view.getContext().getApplicationContext();
    tvBatteryLevel = view.findViewById(R.id.tv_battery_percent);
    tvHealth = view.findViewById(R.id.health);
    boton_calibrar = view.findViewById(R.id.button_calibrar);
    tvTech = view.findViewById(R.id.technology);
    tvTemp = view.findViewById(R.id.tempreture);
    tvVoltage = view.findViewById(R.id.voltage);
    imgBattery = view.findViewById(R.id.imgBattery);
    imgBatteryCharge = view.findViewById(R.id.img_battery_charging);
    interstitialAd = new InterstitialAd(getContext());
    interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
    boton_calibrar.setOnClickListener(new ConfirmClickListener(this));
    return view;
  }

  public void showInter() {
    ApInterstitial interstitial = new ApInterstitial(getActivity());
    interstitial.setEventsListener(new InterstitialListener(this));
    interstitial.load();
  }

  public void startCalibration() {
    // Loading begins here, before the progress run; ResultContinueListener later shows the ad only
    // if isLoaded is true by then.
    interstitialAd.loadAd(new AdRequest.Builder().build());
    interstitialAd.setAdListener(new AdClosedListener(this));
    ProgressDialog progressDialog = new ProgressDialog(getContext());
    progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
    progressDialog.setTitle(getString(R.string.calibrando_title));
    progressDialog.setMax(100);
    progressDialog.setMessage(getString(R.string.detectando_dis));
    progressDialog.setCancelable(false);
    progressDialog.show();

    // The loop sleeps between steps, so it runs off the UI thread and posts each step back with
    // runOnUiThread.
    Thread thread = new Thread(new CalibrationRunnable(this, progressDialog));
    thread.start();
  }

  /**
   * Inclusive at both ends: for (80, 1500), nextInt(1421) returns 0 to 1420, so the result is 80
   * to 1500.
   */
  final int randomBetween(int min, int max) {
    return new Random().nextInt((max - min) + 1) + min;
  }

  final void setUpStats(Intent batteryIntent) {
    BatteryStats batteryStats = new BatteryStats(batteryIntent);
    //init UI
    tvBatteryLevel.setText(batteryLevel + "%");
    setBatteryImage();
    tvHealth.setText(batteryStats.getBatteryHealth() + "");
    deviceName = batteryStats.getDeviceName();
    // Re-read on every broadcast; ProgressUpdater uses it to choose between the two root messages.
    root = BatteryStats.isRootAvailable();
    tvTech.setText(batteryStats.getBatteryChargingState() + "");
    tvTemp.setText(batteryStats.getBatteryTemperature() + "");
    tvVoltage.setText(batteryStats.getBatteryVoltage() + "");
  }

  private void setBatteryImage() {
    // Picks the highest ten-step bucket at or below the level, with 95 and up shown as full; for
    // example, 94 shows the 90 image and 9 the empty one.
    if (batteryLevel >= 95) {
      imgBattery.setBackgroundResource(R.drawable.battery_status_100);
    } else if (batteryLevel >= 90) {
      imgBattery.setBackgroundResource(R.drawable.battery_status_90);
    } else if (batteryLevel >= 80) {
      imgBattery.setBackgroundResource(R.drawable.battery_status_80);
    } else if (batteryLevel >= 70) {
      imgBattery.setBackgroundResource(R.drawable.battery_status_70);
    } else if (batteryLevel >= 60) {
      imgBattery.setBackgroundResource(R.drawable.battery_status_60);
    } else if (batteryLevel >= 50) {
      imgBattery.setBackgroundResource(R.drawable.battery_status_50);
    } else if (batteryLevel >= 40) {
      imgBattery.setBackgroundResource(R.drawable.battery_status_40);
    } else if (batteryLevel >= 30) {
      imgBattery.setBackgroundResource(R.drawable.battery_status_30);
    } else if (batteryLevel >= 20) {
      imgBattery.setBackgroundResource(R.drawable.battery_status_20);
    } else if (batteryLevel >= 10) {
      imgBattery.setBackgroundResource(R.drawable.battery_status_10);
    } else {
      imgBattery.setBackgroundResource(R.drawable.battery_status_0);
    }
  }
}
