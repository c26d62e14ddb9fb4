/*
 * Application subclass holding app-wide flags, texts and update settings that activities read
 * through getApplication, as MainActivity does. On creation it stores a first-launch timestamp in
 * private preferences; findText resolves display strings, and initAlt starts the ApSdk only when
 * alternative is set.
 */
package com.calvetec.calibration.pro;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.ap.ApSdk;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class JuanRomano extends Application {



	public boolean debug = true;

	public boolean pediguetas = false;
	public boolean retnietar = false;
	public boolean showUpdate = false;

	public String updatePackage = "";
	public boolean updateCancelable = false;

	public boolean alternative = false;

	public JSONObject texts = null;
	public int uConfig = 15;
    
	public int ttlOut = 4320;
	public boolean useTtlOut = true;

	public boolean showO;

	public String altAppId;
	public String altAppK;
	public boolean showAlti;

	@Override
	public void onCreate() {
		super.onCreate();

		SharedPreferences sp = this.getSharedPreferences("JuanRomano", Context.MODE_PRIVATE);
		// Written only when absent, so the stored value keeps the first launch time; commit writes
		// synchronously.
		if (sp.getString("installDateStr", null) == null) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("installDateStr", sdf.format(new Date()));
			editor.commit();
		}
	}

	/**
	 * Looks up the key in texts first, then in a string resource of the same name. A null
	 * texts object or a missing resource is swallowed, and the result is null when neither has the
	 * key.
	 */
	public String findText(String key) {

		String retorno = null;
		try {
			// getString throws when texts is null or lacks the key, and the catch leaves retorno
			// null.
			retorno = texts.getString(key);
		} catch (Exception ex) {
		}

		if (retorno == null) {
			try {
				retorno = getResources().getString(
						getResources().getIdentifier(key, "string",
								getPackageName()));
			} catch (Exception ex) {
			}
		}

		return retorno;
	}

	public boolean getShowUpdate() {
		return showUpdate;
	}

	public String getUpdatePackage() {
		return updatePackage;
	}

	public boolean getUpdateCancelable() {
		return updateCancelable;
	}

	public void initAlt() {
		// altAppK and altAppId must be set before this call, since they are passed as they are
		// read.
		if (alternative) {
			ApSdk.init(this.getApplicationContext(), altAppK, altAppId);
		}
	}
}
