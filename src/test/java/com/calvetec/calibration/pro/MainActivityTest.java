/*
 * Builds MainActivity under Robolectric and checks its screen, the ad-consent flow and the update
 * dialog. The consent flow runs through the consent classes under stubs, which keep the chosen
 * status in preferences, so a second MainActivity in the same test sees the choice made in the
 * first. The update dialog is steered through public fields of the shared JuanRomano instance,
 * which are set before buildActivity so that the activity sees them when it is set up.
 */
package com.calvetec.calibration.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  /**
   * The application Robolectric made for this test; the activities built here read its fields.
   */
  final JuanRomano app = (JuanRomano) RuntimeEnvironment.getApplication();

  /** Portrait, no action bar, the tabs Instructions then Calibrate, a banner ad. */
  @Test public void showsTwoTabsAndBanner() {
    // setup() runs the activity through create, start and resume, so its views and the pager's
    // pages exist when the asserts run.
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    assertFalse(main.getSupportActionBar().isShowing());
    assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.getRequestedOrientation());
    TabLayout tabs = main.findViewById(R.id.tabLayout);
    assertEquals(2, tabs.getTabCount());
    assertEquals("Instructions", tabs.getTabAt(0).getText());
    assertEquals("Calibrate", tabs.getTabAt(1).getText());
    // The cast only holds while MainActivity gives the pager a TabAdapter.
    TabAdapter pages = (TabAdapter) ((ViewPager) main.findViewById(R.id.viewPager)).getAdapter();
    assertTrue(pages.getItem(0) instanceof Table1);
    // Page 1 already has a view although page 0 is current, because ViewPager also creates the
    // pages next to the current one.
    assertTrue(pages.getItem(1).getView().findViewById(R.id.button_calibrar).isShown());
    // The AdView under stubs sets a plain colour background only in loadAd, so a ColorDrawable
    // shows the banner was asked to load.
    assertTrue(main.findViewById(R.id.adView).getBackground() instanceof ColorDrawable);
  }

  /** While the status is UNKNOWN the consent form shows and the banner asks for non-personalized ads; the choice is logged and kept. */
  @Test public void consentFormShowsUntilAChoiceIsMade() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    AdRequest banner = ((AdView) main.findViewById(R.id.adView)).getRequest();
    // npa set to "1" asks AdMob for non-personalized ads; the banner is requested before any
    // choice, while the stored status is still UNKNOWN.
    assertEquals("1", banner.getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
    AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(form.isShowing());
    // The negative button is the form's non-personalized choice; it stores NON_PERSONALIZED and
    // tells the listener that the form closed.
    form.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    // Runs what the click posted to the main looper before the log is read.
    ShadowLooper.idleMainLooper();
    assertEquals("Status : NON_PERSONALIZED", ShadowLog.getLogsForTag("Consent").get(0).msg);

    // A second activity reads the stored NON_PERSONALIZED status, so no new form appears and the
    // latest alert dialog is still the first form.
    Robolectric.buildActivity(MainActivity.class).setup();
    assertSame(form, ShadowAlertDialog.getLatestAlertDialog());
  }

  /** With showUpdate the update dialog shows and opens the store page of updatePackage. */
  @Test public void updateDialogOnlyWhenShowUpdate() throws Exception {
    Robolectric.buildActivity(MainActivity.class).setup();
    // With JuanRomano's defaults no update dialog shows.
    assertNull(updateDialog());

    app.showUpdate = true;
    app.updatePackage = "com.example.nueva";
    // Only out_title is set in texts; the message and the button are expected to fall back to the
    // string resources.
    app.texts = new JSONObject().put("out_title", "New version");
    Robolectric.buildActivity(MainActivity.class).setup();
    android.support.v7.app.AlertDialog update = updateDialog();
    // updateCancelable is still false here, so the dialog can't be cancelled.
    assertFalse(shadowOf(update).isCancelable());
    assertEquals("New version", ((TextView) update.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText());
    assertEquals(app.getString(R.string.out_msg), ((TextView) update.findViewById(android.R.id.message)).getText());
    assertEquals(app.getString(R.string.out_btn), update.getButton(DialogInterface.BUTTON_POSITIVE).getText());
    update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    ShadowLooper.idleMainLooper();
    Intent store = shadowOf(app).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, store.getAction());
    assertEquals("market://details?id=com.example.nueva", store.getDataString());

    // Only the activity built after this picks up updateCancelable; updateDialog has already
    // dismissed the earlier dialog.
    app.updateCancelable = true;
    Robolectric.buildActivity(MainActivity.class).setup();
    assertTrue(shadowOf(updateDialog()).isCancelable());
  }

  /**
   * Returns the last showing support-library AlertDialog, or null if there is none, and dismisses
   * every showing one it passes, so the next call only finds dialogs shown after this call. The
   * consent form is an android.app.AlertDialog and is skipped.
   */
  private static android.support.v7.app.AlertDialog updateDialog() {
    android.support.v7.app.AlertDialog latest = null;
    for (Dialog dialog : ShadowDialog.getShownDialogs()) {
      if (dialog instanceof android.support.v7.app.AlertDialog && dialog.isShowing()) {
        latest = (android.support.v7.app.AlertDialog) dialog;
        dialog.dismiss();
      }
    }
    return latest;
  }
}
