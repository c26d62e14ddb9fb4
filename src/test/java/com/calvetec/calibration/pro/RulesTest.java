/*
 * Checks the text rules of BatteryStats, built from a battery-changed intent or from Build, and
 * the lookup order of JuanRomano.findText.
 */
package com.calvetec.calibration.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.BatteryManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

  /**
   * Only the one extra is present, so each case tests a single field of BatteryStats.
   */
  private static BatteryStats stats(String extra, int value) {
    return new BatteryStats(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(extra, value));
  }

  @Test public void healthCodesMapToText() {
    String[] expected = {"Unspecified", "Good", "Over Heat", "Dead", "Over Voltage", "Unspecified", "Cold"};
    // Codes 1 to 7 are BatteryManager's health constants. Code 3, overheat, reads expected[2],
    // "Over Heat". Both 1 (unknown) and 6 (unspecified failure) give "Unspecified".
    for (int code = 1; code <= 7; code++) {
      assertEquals("code " + code, expected[code - 1], stats(BatteryManager.EXTRA_HEALTH, code).getBatteryHealth());
    }
  }

  @Test public void plugStatesMapToTextAndOthersToNull() {
    assertEquals("No", stats(BatteryManager.EXTRA_PLUGGED, 0).getBatteryChargingState());
    assertEquals("AC", stats(BatteryManager.EXTRA_PLUGGED, 1).getBatteryChargingState());
    assertEquals("USB", stats(BatteryManager.EXTRA_PLUGGED, 2).getBatteryChargingState());
    assertEquals("Wireless", stats(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_WIRELESS).getBatteryChargingState());
    // 3 is none of the plug constants AC 1, USB 2 and wireless 4, so it gives null rather than a
    // default text.
    assertNull(stats(BatteryManager.EXTRA_PLUGGED, 3).getBatteryChargingState());
  }

  /**
   * Worked cases: "samsung" with a model that doesn't begin with it gives "Samsung " plus the
   * model as is. "Google pixel 3" already begins with the maker, so it gets no second maker and
   * comes back as "Google Pixel 3".
   */
  @Test public void deviceNameNamesTheMakerOnce() {
    ShadowBuild.setManufacturer("samsung");
    ShadowBuild.setModel("SM-G960F galaxy s9");
    // An intent with no extras is enough, since the name comes from Build.
    assertEquals("Samsung SM-G960F galaxy s9", new BatteryStats(new Intent()).getDeviceName());
    ShadowBuild.setManufacturer("Google");
    ShadowBuild.setModel("Google pixel 3");
    assertEquals("Google Pixel 3", new BatteryStats(new Intent()).getDeviceName());
  }

  /**
   * Lookup order is the texts JSON first, then the string resource of that name, then null.
   */
  @Test public void findTextTakesSettingsThenStringsThenNull() throws Exception {
    JuanRomano app = (JuanRomano) RuntimeEnvironment.getApplication();
    assertEquals("Update", app.findText("out_btn"));
    app.texts = new JSONObject().put("out_btn", "Get it");
    assertEquals("Get it", app.findText("out_btn"));
    // out_title isn't in texts, so it still comes from the resource.
    assertEquals("Update available", app.findText("out_title"));
    assertNull(app.findText("no_such_key"));
  }
}
