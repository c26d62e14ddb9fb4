/*
 * Splash activity that fetches remote settings before opening MainActivity. onCreate calls
 * requestSettings, which sends an asynchronous request carrying the device's language code, and
 * SplashCallback calls goToMain when the request ends.
 */
package com.calvetec.calibration.pro;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class TheBestSplash extends AppCompatActivity {
  JuanRomano juanRomano;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_the_best_splash);
    juanRomano = (JuanRomano) getApplication();
    requestSettings();
  }

  public void requestSettings() {
    String lang = Locale.getDefault().getLanguage();
    OkHttpClient cliente = new OkHttpClient();
    // The system property calibration.config.url points the app at another config server.
    String url = System.getProperty("calibration.config.url", "https://config-host" + ".example/verify/");
    // The language goes into the query string, for example "lang=es" on a Spanish locale.
    Request request = new Request.Builder().url(url + "bata.php?lang=" + lang).build();
    cliente.newCall(request).enqueue(new SplashCallback(this));
  }

  protected void goToMain() {
    // Runs after SplashCallback has copied whatever settings it received into JuanRomano.
    juanRomano.initAlt();
    Intent ei = new Intent(TheBestSplash.this, MainActivity.class);
    startActivity(ei);
    // finish removes the splash from the back stack, so Back from MainActivity does not return
    // here.
    finish();
  }
}
