/*
 * Shows a portrait, two-tab screen with a banner ad while asking the consent SDK for the user's
 * ad-consent status in the background. When that lookup reports a request from the EEA or an
 * unknown location and an unknown status, it reloads the banner with non-personalized ads and
 * opens the consent form. onCreate also preloads an interstitial and, if the Application's
 * showUpdate flag is set, shows a dialog that sends the user to the store page for the configured
 * update package. The Application is cast to JuanRomano, so the manifest must name that class.
 */
package com.calvetec.calibration.pro;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.net.MalformedURLException;
import java.net.URL;

public class MainActivity extends AppCompatActivity {

    public JuanRomano juanRomano;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Kept for the update dialog, which reads its texts and settings from it.
        juanRomano = (JuanRomano) getApplication();

        //consent
        ConsentInformation consentInformation = ConsentInformation.getInstance(getApplicationContext());
        // Marks ad requests as not for users under the age of consent.
        consentInformation.setTagForUnderAgeOfConsent(false);
        String pubId = "pub-XXXXXXXXXXXXXXXX";
        String[] publisherIds = {pubId};
        // The result arrives through the listener callbacks below.
        ConsentInformation.getInstance(getApplicationContext()).requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // User's consent status successfully updated.
                if (ConsentInformation.getInstance(getApplicationContext()).isRequestLocationInEeaOrUnknown()) {
                    if (consentStatus == ConsentStatus.UNKNOWN) {
                        Bundle extras = new Bundle();
                        // npa set to 1 asks AdMob for non-personalized ads until the user answers
                        // the form.
                        extras.putString("npa", "1");


                        // This looks up adView by id, so the layout set later in onCreate must
                        // already be in place when this callback runs.
                        AdRequest request = new AdRequest.Builder()
                                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                                .build();
                        ((AdView) findViewById(R.id.adView)).loadAd(request);
                        displayConsentForm();
                    }
                }
            }

            // Failure is only logged; no form is shown and the banner keeps its plain request.
            public void onFailedToUpdateConsentInfo(String errorDescription) {

                Log.e("ERROR", errorDescription);
            }
        });

        setContentView(R.layout.activity_main);
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        ViewPager viewPager = findViewById(R.id.viewPager);

        // TabLayout is linked first and gets its tabs once setUpViewPager gives the pager its
        // adapter.
        tabLayout.setupWithViewPager(viewPager);
        setUpViewPager(viewPager);

        // Loaded with a plain request whatever the outcome of the consent lookup.
        final AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        InterstitialAd mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdRequest interRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(interRequest);


        // While showUpdate holds, the dialog is shown on every creation of this activity.
        if (juanRomano.getShowUpdate()) {
            showUpdateDialog();
        }
    }

    /**
     * Assigned in displayConsentForm and read by its loaded callback to show the form.
     */
    ConsentForm consentForm;

    /**
     * The title, message and button texts come from the findText keys out_title, out_msg and
     * out_btn. The dialog is cancelable only when getUpdateCancelable is true.
     */
    void showUpdateDialog(){
        android.support.v7.app.AlertDialog.Builder alertBuilderUpdate = new android.support.v7.app.AlertDialog.Builder(this);
        alertBuilderUpdate.setTitle(juanRomano.findText("out_title"));
        alertBuilderUpdate.setMessage(juanRomano.findText("out_msg"));
        alertBuilderUpdate.setCancelable(juanRomano.getUpdateCancelable());
        alertBuilderUpdate.setPositiveButton(juanRomano.findText("out_btn"),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Passes both a market URI and an https Play Store URL for the package
                        // named by getUpdatePackage.
                        Oficina.mercado(getApplicationContext(), "market://details?id=" + juanRomano.getUpdatePackage(), "https://play.google.com/store/apps/details?id=" + juanRomano.getUpdatePackage());
                    }
                });
        alertBuilderUpdate.show();
    }
    /**
     * Builds a consent form with both personalized and non-personalized choices and the privacy
     * URL, then loads it; the form shows itself once loading finishes.
     */
    final void displayConsentForm() {

        consentForm = new ConsentForm.Builder(getLayoutInflater().getContext(), getAppsPrivacyPolicy())
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        // The field is already set here, since load runs only after build has
                        // returned and assigned it.
                        consentForm.show();
                    }

                    @Override
                    public void onConsentFormError(String errorDescription) {
                        Log.e("Error", errorDescription);
                    }

                    @Override
                    public void onConsentFormOpened() {
                    }

                    @Override
                    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        // Only logs the choice; the status is not stored or applied to ad requests
                        // here.
                        Log.d("Consent", "Status : " + consentStatus);
                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .build();

        consentForm.load();

    }

    /**
     * Returns null, after printing the stack trace, if the URL cannot be parsed.
     */
    private URL getAppsPrivacyPolicy() {
        URL privacyUrl = null;
        try {
            privacyUrl = new URL("http://www.google.com.ar/prueba");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return privacyUrl;
    }


    /**
     * Tab order follows addFragment order: Table1 under the pestania_instrucc title, then Table2
     * under pestania_calibra.
     */
    private void setUpViewPager(ViewPager viewPager){
        TabAdapter adapter = new TabAdapter(getSupportFragmentManager());
        adapter.addFragment(new Table1(), getString(R.string.pestania_instrucc));
        adapter.addFragment(new Table2(), getString(R.string.pestania_calibra));
        viewPager.setAdapter(adapter);
    }
}
