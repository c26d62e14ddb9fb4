/*
 * Handles the settings request that TheBestSplash starts. A successful response's JSON body is
 * copied field by field into the JuanRomano application object, and both the failure and the
 * response path end in goToMain. OkHttp calls these methods on its own background thread.
 */
package com.calvetec.calibration.pro;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class SplashCallback implements Callback {
  final TheBestSplash splash;

  SplashCallback(TheBestSplash splash) {
    this.splash = splash;
  }

  @Override public void onFailure(Call call, IOException e) {
    splash.goToMain();
  }

  @Override public void onResponse(Call call, Response response) throws IOException {

    if (response.isSuccessful()) {
      // Each getter throws JSONException on a missing or mistyped key; fields set before it keep
      // their new values, later ones keep their old values, and startup continues.
      try {
        JSONObject json = new JSONObject(response.body().string());

        splash.juanRomano.pediguetas = json.getBoolean("pediguetas");
        splash.juanRomano.retnietar = json.getBoolean("retnietar");
        splash.juanRomano.showUpdate = json.getBoolean("detattuo");
        splash.juanRomano.updatePackage = json.getString("stringa");
        splash.juanRomano.updateCancelable = json.getBoolean("cekabke");
        splash.juanRomano.texts = json.getJSONObject("tangoGris");
        splash.juanRomano.alternative = json.getBoolean("alternative");
        splash.juanRomano.showAlti = json.getBoolean("showAlti");
        splash.juanRomano.showO = json.getBoolean("showO");
        splash.juanRomano.uConfig = json.getInt("uConfig");
        splash.juanRomano.ttlOut = json.getInt("ttlOut");
        splash.juanRomano.useTtlOut = json.getBoolean("useTtlOut");
        splash.juanRomano.altAppId = json.getString("altAppId");
        splash.juanRomano.altAppK = json.getString("altAppK");
      } catch (JSONException e) {

      }
    }
    // A non-successful status skips parsing but still closes the response and moves on to the main
    // screen.
    response.close();
    splash.goToMain();
  }
}
