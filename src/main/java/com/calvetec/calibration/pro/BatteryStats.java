package com.calvetec.calibration.pro;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;

/**
 * Reads battery details from the extras of the given intent. Each getter falls back to -1 when its
 * extra is absent.
 */
public class BatteryStats {
    Intent batteryInfoIntent;
    public BatteryStats(Intent b){
        batteryInfoIntent = b;
    }

    public String getBatteryChargingState(){
        int pno = batteryInfoIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        // Only plug values 0, 1, 2 and 4 map to text. Any other value, including the -1 default,
        // yields null.
        if(pno == 0 ){
            return  "No";
        }
        else if(pno == 1 ){
            return  "AC";
        }
        if(pno == 2 ){
            return  "USB";
        }
        if(pno == 4 ){
            return  "Wireless";
        }

        return null;
    }

    public String getDeviceNa(){
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // This check is case-sensitive. It stops a model name that already begins with the
        // manufacturer from repeating it.
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }
    /**
     * Upper-cases the first letter at the start and after each whitespace, so "google pixel 3"
     * becomes "Google Pixel 3". Null or empty input is returned unchanged.
     */
    private static String capitalize(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] arr = s.toCharArray();
        boolean capitalizeNext = true;
        StringBuilder phrase = new StringBuilder();
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase.append(c);
        }

        return phrase.toString();
    }

    public String getBatteryTempreture(){
        int temprature = batteryInfoIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
        // The extra is in tenths of a degree. For example, 315 gives "31.5 °C", and a missing
        // extra gives "-0.1 °C".
        return ((float)temprature / 10f) +" \u00B0C";
    }

    public String getBatteryVoltage(){
        int pno = batteryInfoIntent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);
        return  pno+"mV";
    }

    public String getBatteryHealth(){
        String stateStr = "";
        int pno = batteryInfoIntent.getIntExtra(BatteryManager.EXTRA_HEALTH, -1);
        // Codes not listed here, such as 1 and 6, fall through to "Unspecified".
        if(pno == 7 ){
            stateStr = "Cold";
        }
        else if(pno == 2 ){
            stateStr = "Good";
        }
        else if(pno == 4 ){
            stateStr = "Dead";
        }
        else if(pno==5){
            stateStr = "Over Voltage";
        }
        else if(pno==3){
            stateStr = "Over Heat";
        }else{
            stateStr = "Unspecified";
        }

        return  stateStr;
    }

    public static boolean isRootAvailable() {
        // Returns true when any PATH directory holds a file named su.
        for (String pathDir : System.getenv("PATH").split(":")) {
            if (new File(pathDir, "su").exists()) {
                return true;
            }
        }
        return false;
    }
}
