/*
 * Runs TheBestSplash against a config server and checks that it copies the answer into
 * JuanRomano's fields and in every case goes on to MainActivity. The server's address reaches the
 * splash through the calibration.config.url system property, which opensMainFrom sets and which is
 * cleared after each test. One server is the local ConfigServer serving stubs/configserver; the
 * other is a MockWebServer queued with an error answer and a partial one.
 */
package com.calvetec.calibration.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import com.sun.net.httpserver.HttpServer;

import configserver.ConfigServer;

import java.io.File;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
  final JuanRomano app = (JuanRomano) RuntimeEnvironment.getApplication();

  /**
   * Clears the address so that no later test in this JVM points the splash at a server that has
   * been stopped.
   */
  @After public void forgetServer() {
    System.clearProperty("calibration.config.url");
  }

  /** The server's settings reach JuanRomano, then MainActivity opens. */
  @Test public void copiesServerSettingsThenOpensMain() throws Exception {
    SharedPreferences prefs = app.getSharedPreferences("JuanRomano", 0);
    String installed = prefs.getString("installDateStr", null);
    // JuanRomano stored an install time in yyyy-MM-dd HH:mm:ss form when the application was
    // created.
    assertTrue(installed.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    prefs.edit().putString("installDateStr", "2020-01-01 00:00:00").commit();
    // A second onCreate keeps the stored time instead of writing the current one.
    app.onCreate();
    assertEquals("2020-01-01 00:00:00", prefs.getString("installDateStr", null));

    // Port 0 lets the system pick a free port; the folder path is relative to the working
    // directory.
    HttpServer server = ConfigServer.start(0, new File("stubs/configserver"));
    try {
      opensMainFrom("http://127.0.0.1:" + server.getAddress().getPort() + "/verify/");
    } finally {
      server.stop(0);
    }
    // These flags and texts are what the splash took from the server's answer.
    assertTrue(app.showUpdate && app.updateCancelable && app.alternative);
    assertEquals("com.calvetec.calibration.pro", app.updatePackage);
    assertEquals("Update now", app.findText("out_btn"));
    assertEquals("local-app-id", app.altAppId);
    assertEquals("local-app-key", app.altAppK);
  }

  /** An error answer, JSON that lacks a field, or no server: MainActivity opens with what there is. */
  @Test public void opensMainWhateverTheServerAnswers() throws Exception {
    MockWebServer server = new MockWebServer();
    // Answered first: a 500 with a JSON body. showUpdate is still false afterwards.
    server.enqueue(new MockResponse().setResponseCode(500).setBody("{\"detattuo\": true}"));
    // Answered second: success with some fields but no update package, which leaves updatePackage
    // as the empty string.
    server.enqueue(new MockResponse().setBody("{\"pediguetas\": true, \"retnietar\": true, \"stringa\": \"x\"}"));
    server.start();
    String url = server.url("/verify/").toString();
    opensMainFrom(url);
    // The splash appends bata.php and a lang parameter to the configured base address.
    assertEquals("/verify/bata.php?lang=en", server.takeRequest().getPath());
    assertFalse(app.showUpdate);
    opensMainFrom(url);
    assertTrue(app.pediguetas && app.retnietar);
    assertEquals("", app.updatePackage);
    // With the server shut down the third fetch can't connect, and MainActivity must still open.
    server.shutdown();
    opensMainFrom(url);
  }

  /**
   * Waits up to 10 seconds for the splash to finish on its own, running the main looper meanwhile,
   * then requires the activity it started to be MainActivity.
   */
  private void opensMainFrom(String url) throws InterruptedException {
    System.setProperty("calibration.config.url", url);
    TheBestSplash splash = Robolectric.buildActivity(TheBestSplash.class).setup().get();
    Until.done(splash::isFinishing, 10000);
    Intent next = shadowOf(splash).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
  }
}
