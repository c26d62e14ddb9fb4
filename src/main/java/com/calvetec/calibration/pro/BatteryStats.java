/*
 * Turns the extras of the battery status Intent given to the constructor into display strings for
 * plug type, temperature, voltage and health, reading the stored Intent again on each call. It
 * also builds a capitalized device name from Build fields and checks PATH directories for an su
 * file; neither of these uses the Intent.
 */
package com.calvetec.calibration.pro;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;

public class BatteryStats {
    /**
     * Source of every battery reading, set by the constructor.
     */
    Intent batteryInfoIntent;
    public BatteryStats(Intent b){
        batteryInfoIntent = b;
    }

    public String getBatteryChargingState(){
        int plugged = batteryInfoIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        // Only plug values 0, 1, 2 and 4 map to text. Any other value, including the -1 default,
        // yields null.
        if(plugged == 0 ){
            return  "No";
        }
        else if(plugged == BatteryManager.BATTERY_PLUGGED_AC ){
            return  "AC";
        }
        if(plugged == BatteryManager.BATTERY_PLUGGED_USB ){
            return  "USB";
        }
        if(plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS ){
            return  "Wireless";
        }

        return null;
    }

    /**
     * The prefix test is case-sensitive: with manufacturer "maker" and model "maker one" the
     * result is "Maker One", while with model "X1" it is "Maker X1" and the model is left as is.
     */
    public String getDeviceName(){
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }
    /**
     * Uppercases the first letter after each whitespace run and copies every other char unchanged,
     * so "ab cd-ef" becomes "Ab Cd-ef"; null or empty input is returned as is.
     */
    private static String capitalize(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] arr = s.toCharArray();
        boolean capitalizeNext = true;
        StringBuilder phrase = new StringBuilder();
        for (char c : arr) {
            // A leading non-letter does not clear the flag, so "1a" becomes "1A".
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

    public String getBatteryTemperature(){
        int temperature = batteryInfoIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
        // The extra is in tenths of a degree, so 315 gives "31.5 °C"; a missing extra gives "-0.1
        // °C".
        return (temperature / 10f) +" \u00B0C";
    }

    public String getBatteryVoltage(){
        int voltage = batteryInfoIntent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);
        // Shown in millivolts as read; a missing extra gives "-1mV".
        return  voltage+"mV";
    }

    public String getBatteryHealth(){
        String stateStr = "";
        int health = batteryInfoIntent.getIntExtra(BatteryManager.EXTRA_HEALTH, -1);
        if(health == BatteryManager.BATTERY_HEALTH_COLD ){
            stateStr = "Cold";
        }
        else if(health == BatteryManager.BATTERY_HEALTH_GOOD ){
            stateStr = "Good";
        }
        else if(health == BatteryManager.BATTERY_HEALTH_DEAD ){
            stateStr = "Dead";
        }
        else if(health==BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE){
            stateStr = "Over Voltage";
        }
        else if(health==BatteryManager.BATTERY_HEALTH_OVERHEAT){
            stateStr = "Over Heat";
        }else{
            // Covers the missing extra (-1) and any health code not matched above.
            stateStr = "Unspecified";
        }

        return  stateStr;
    }

    public static boolean isRootAvailable() {
        // Splits PATH on colons and returns true at the first directory holding a file named su.
        for (String pathDir : System.getenv("PATH").split(":")) {
            if (new File(pathDir, "su").exists()) {
                return true;
            }
        }
        return false;
    }
}
