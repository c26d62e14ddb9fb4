/*
 * Hands the intent that the splash started to a new MainActivity, as the launch chain would, after
 * the splash has read its settings from the local ConfigServer. The output goes to standard
 * output: one line per tab, then a title / message [button] line for each showing support-library
 * AlertDialog.
 */
package com.calvetec.calibration.pro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import configserver.ConfigServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app under Robolectric from its launcher, against the config server stand-in, and
 * prints what the main screen shows. Run by the README's start command, not by the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

  @Test public void start() throws Exception {
    // Port 0 picks a free port; stubs/configserver is found from the working directory.
    HttpServer server = ConfigServer.start(0, new File("stubs/configserver"));
    System.setProperty("calibration.config.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/verify/");
    TheBestSplash splash = Robolectric.buildActivity(TheBestSplash.class).setup().get();
    // Fails with "timed out" if the splash hasn't finished within 10 seconds.
    Until.done(splash::isFinishing, 10000);
    server.stop(0);
    MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    TabLayout tabs = main.findViewById(R.id.tabLayout);
    for (int i = 0; i < tabs.getTabCount(); i++) {
      System.out.println("Tab " + (i + 1) + ": " + tabs.getTabAt(i).getText());
    }
    // Only support-library AlertDialogs count, such as the update dialog. The consent form under
    // stubs is an android.app.AlertDialog and isn't printed.
    for (Dialog dialog : ShadowDialog.getShownDialogs()) {
      if (dialog instanceof AlertDialog && dialog.isShowing()) {
        System.out.println("Dialog: " + ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText()
            + " / " + ((TextView) dialog.findViewById(android.R.id.message)).getText()
            + " [" + ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).getText() + "]");
      }
    }
  }
}
