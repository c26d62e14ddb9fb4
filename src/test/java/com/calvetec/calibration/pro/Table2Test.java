/*
 * Drives the Calibrate tab, Table2, inside a real MainActivity. It covers battery broadcasts and
 * the pictures they pick, the confirm, progress and result dialogs of a calibration, tearing the
 * activity down mid-run, and the interstitial and rate dialogs that follow. Battery state arrives
 * as sticky broadcasts and calibration work runs on background threads, so results are waited for
 * with Until, which runs the main looper while polling. Ads and the alternative network come from
 * the classes under stubs, whose ads load at once and close as soon as they are shown.
 */
package com.calvetec.calibration.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.BatteryManager;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class Table2Test {
  final JuanRomano app = (JuanRomano) RuntimeEnvironment.getApplication();
  /**
   * JUnit makes a new instance per test, so each test gets its own resumed MainActivity.
   */
  final ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
  /**
   * Page 1 is the Calibrate tab; its fragment already has a view because ViewPager builds the page
   * next to the current one.
   */
  final Table2 table = (Table2) ((TabAdapter) ((ViewPager) main.get().findViewById(R.id.viewPager)).getAdapter()).getItem(1);

  /** Each battery broadcast shows the battery's details while the tab is resumed. */
  @Test public void showsBatteryDetailsWhileResumed() throws Exception {
    battery(55, BatteryManager.BATTERY_PLUGGED_USB);
    assertEquals("55%", text(R.id.tv_battery_percent));
    assertEquals("Good", text(R.id.health));
    // The view with id technology shows the plug state.
    assertEquals("USB", text(R.id.technology));
    // EXTRA_TEMPERATURE is in tenths of a degree, so 315 becomes "31.5 °C".
    assertEquals("31.5 \u00B0C", text(R.id.tempreture));
    assertEquals("4200mV", text(R.id.voltage));
    // Level 55 falls in the band drawn by battery_status_50.
    assertEquals(R.drawable.battery_status_50, picture());

    main.pause();
    main.get().sendStickyBroadcast(batteryIntent(20, 0));
    // Gives any delivery time to arrive; the text must stay 55% because the tab takes no battery
    // updates while paused.
    Thread.sleep(300);
    ShadowLooper.idleMainLooper();
    assertEquals("55%", text(R.id.tv_battery_percent));
    main.resume();
    // No new broadcast is sent. A sticky broadcast is handed to a receiver as it registers, so
    // resuming alone must bring in the 20% level.
    Until.done(() -> "20%".equals(text(R.id.tv_battery_percent)), 5000);
  }

  /** The picture follows the level's band: 95 and up is full, below 10 is empty. */
  @Test public void batteryPictureFollowsTheLevelsBand() throws Exception {
    // Pairs of level and picture at the edges of bands: 95 is the lowest full level, 94 the
    // highest level of the 90 picture, 10 the lowest level of the 10 picture, and 9 is already
    // empty.
    int[][] bands = {{95, R.drawable.battery_status_100},
        {94, R.drawable.battery_status_90}, {10, R.drawable.battery_status_10}, {9, R.drawable.battery_status_0}};
    for (int[] band : bands) {
      battery(band[0], BatteryManager.BATTERY_PLUGGED_AC);
      assertEquals("level " + band[0], band[1], picture());
    }
  }

  /** Cancel closes the confirm dialog; Continue runs the calibration to its result dialog. */
  @Test public void calibrationRunsToResultDialog() throws Exception {
    battery(80, BatteryManager.BATTERY_PLUGGED_AC);
    table.getView().findViewById(R.id.button_calibrar).performClick();
    AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(app.getString(R.string.titleateatencion), shadowOf(confirm).getTitle());
    // Cancel closes the dialog and opens nothing else, so it is still the latest dialog.
    click(confirm, DialogInterface.BUTTON_NEGATIVE);
    assertFalse(confirm.isShowing());
    assertSame(confirm, ShadowDialog.getLatestDialog());

    table.getView().findViewById(R.id.button_calibrar).performClick();
    // Continue starts the calibration, whose ProgressDialog becomes the latest dialog.
    click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
    final ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
    final List<CharSequence> messages = new ArrayList<>();
    // Records each message once, in order, as it changes. It stops when a newer dialog has
    // appeared and the progress dialog is gone; the limit is generous because the calibration
    // steps run on their own thread.
    Until.done(() -> {
      CharSequence message = shadowOf(progress).getMessage();
      if (messages.isEmpty() || !messages.get(messages.size() - 1).equals(message)) {
        messages.add(message);
      }
      return ShadowDialog.getLatestDialog() != progress && !progress.isShowing();
    }, 200000);
    assertEquals(100, progress.getProgress());
    assertEquals(Arrays.asList(app.getString(R.string.detectando_dis), "Device detected: Robolectric",
        app.getString(R.string.detectando_root), app.getString(BatteryStats.isRootAvailable() ? R.string.siroot : R.string.noroot),
        app.getString(R.string.finali_calibra)), messages);

    AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(app.getString(R.string.felicidad), shadowOf(result).getTitle());
    assertEquals(app.getString(R.string.ulti_messag), shadowOf(result).getMessage());
    assertEquals(app.getString(R.string.btn_continu), result.getButton(DialogInterface.BUTTON_POSITIVE).getText());
    // The negative button starts disabled.
    assertFalse(result.getButton(DialogInterface.BUTTON_NEGATIVE).isEnabled());
    // Moves Robolectric's clock 10 seconds on and runs what was delayed until then; the negative
    // button is enabled by that point.
    ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
    assertTrue(result.getButton(DialogInterface.BUTTON_NEGATIVE).isEnabled());
  }

  /** Leaving the screen during the calibration ends it without a crash on its thread. */
  @Test public void calibrationEndsWhenTheScreenGoes() throws Exception {
    final List<Throwable> crashes = new ArrayList<>();
    Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
    // Collects uncaught exceptions from any thread, including the calibration thread, instead of
    // letting them end the run; the old handler is put back in finally.
    Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
    try {
      table.getView().findViewById(R.id.button_calibrar).performClick();
      click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
      main.pause().stop().destroy();
      // Gives the calibration thread time to reach the work it would do on the closed screen.
      Thread.sleep(3000);
    } finally {
      Thread.setDefaultUncaughtExceptionHandler(before);
    }
    // Compares with an empty list, so a failure prints the crashes.
    assertEquals(new ArrayList<Throwable>(), crashes);
  }

  /** The interstitial closes to the rate dialog; Rate opens the store page, and then no more asking. */
  @Test public void interstitialThenRateOnce() {
    // The InterstitialAd under stubs counts as loaded at once; AdClosedListener turns its closing
    // into the rate dialog.
    table.interstitialAd.loadAd(new AdRequest.Builder().build());
    table.interstitialAd.setAdListener(new AdClosedListener(table));
    // Continue on the result dialog shows the interstitial, which closes straight away.
    click(resultDialog(), DialogInterface.BUTTON_POSITIVE);
    AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(app.getString(R.string.valoranos_botn), shadowOf(rate).getTitle());
    click(rate, DialogInterface.BUTTON_POSITIVE);
    Intent store = shadowOf(app).getNextStartedActivity();
    assertEquals("https://play.google.com/store/apps/details?id=com.calvetec.calibration.pro", store.getDataString());
    // Rating is remembered as Valoracion in the pref preferences.
    assertTrue(app.getSharedPreferences("pref", 0).getBoolean("Valoracion", false));

    table.interstitialAd.loadAd(new AdRequest.Builder().build());
    AlertDialog again = resultDialog();
    click(again, DialogInterface.BUTTON_POSITIVE);
    // The ad was shown, which clears isLoaded, yet no rate dialog follows, so the latest alert
    // dialog is still the result dialog.
    assertFalse(table.interstitialAd.isLoaded());
    assertSame(again, ShadowAlertDialog.getLatestAlertDialog());
  }

  /** With showAlti the alternative network's interstitial runs; Later just closes the rate dialog. */
  @Test public void alternativeInterstitialThenRateLater() {
    app.alternative = true;
    app.initAlt();
    app.showAlti = true;
    click(resultDialog(), DialogInterface.BUTTON_POSITIVE);
    AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(app.getString(R.string.pedir_valoracio), shadowOf(rate).getMessage());
    click(rate, DialogInterface.BUTTON_NEGATIVE);
    assertFalse(rate.isShowing());
    // Later starts nothing and leaves Valoracion false, so rating can be asked for again.
    assertNull(shadowOf(app).getNextStartedActivity());
    assertFalse(app.getSharedPreferences("pref", 0).getBoolean("Valoracion", false));
  }

  private AlertDialog resultDialog() {
    // Runs the end of a calibration directly on the test thread, with this table and null, to
    // reach the result dialog without waiting for a real calibration.
    new CalibrationDoneRunnable(new CalibrationRunnable(table, null)).run();
    return ShadowAlertDialog.getLatestAlertDialog();
  }

  /**
   * Clicks, then runs what the click posted to the main looper.
   */
  private static void click(AlertDialog dialog, int button) {
    dialog.getButton(button).performClick();
    ShadowLooper.idleMainLooper();
  }

  /**
   * Sends a sticky broadcast and waits up to 5 seconds for its level to show as a percentage.
   */
  private void battery(int level, int plugged) throws InterruptedException {
    main.get().sendStickyBroadcast(batteryIntent(level, plugged));
    Until.done(() -> (level + "%").equals(text(R.id.tv_battery_percent)), 5000);
  }

  private static Intent batteryIntent(int level, int plugged) {
    // The scale is 100, so the level is already the percentage; temperature 315 and voltage 4200
    // give the texts checked above.
    return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
        .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
        .putExtra(BatteryManager.EXTRA_PLUGGED, plugged).putExtra(BatteryManager.EXTRA_TEMPERATURE, 315)
        .putExtra(BatteryManager.EXTRA_VOLTAGE, 4200);
  }

  private String text(int id) {
    return ((TextView) table.getView().findViewById(id)).getText().toString();
  }

  private int picture() {
    // The resource id that the battery picture's background drawable was created from.
    return shadowOf(table.getView().findViewById(R.id.imgBattery).getBackground()).getCreatedFromResId();
  }
}
