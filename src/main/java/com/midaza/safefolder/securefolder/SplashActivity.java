/*
 * Splash screen that resolves the Firebase database URL, builds a reference for the "user" path,
 * styles the progress spinner, reads the version and logs the Firebase installation ID. After a
 * fixed 3 s delay it either runs SplashStartupTask when a network is available or opens
 * IndexActivity directly. loadInterstitialAd loads an AdMob interstitial, shows it as soon as it
 * arrives and gives dismissal handling to FullScreenAdCallback; a failed load goes straight to
 * IndexActivity. launchIndexActivity is the shared exit to IndexActivity, and it also finishes the
 * splash.
 */
package com.midaza.safefolder.securefolder;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import c.j.a.a.a.d.l_2;
import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.FirebaseInstallations;
import c.k.f.p.e_2;
import c.k.f.p.f_2;
import c.k.f.p.h_2;
import c.k.f.p.s.w;
import c.k.f.p.s.x0.k_2;
import app.ads.FullScreenAdCallback;
import app.ads.SplashStartupTask;
import app.ads.FacebookAdHelper;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.midaza.safefolder.securefolder.settings.AuthByFingerPrint;

public class SplashActivity extends AppCompatActivity {

    public c.k.f.c0.j_2 appInstance;
    public double versionNumber, minVersion, versionCode;
    public AlertDialog helper;
    public com.facebook.ads.InterstitialAd facebookInterstitial;
    /**
     * The public fields are filled in elsewhere, apart from databaseReference and interstitialAd,
     * which this class sets itself.
     */
    public String pendingUrl, pendingKey, pendingId;

    public f_2 databaseReference;


    public InterstitialAd interstitialAd;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash2);
        AuthByFingerPrint.configureStatusBar(SplashActivity.this);
        appInstance = FacebookAdHelper.getAdConfigViewModel();
        FirebaseApp instance = FirebaseApp.getInstance();
        // Database URL from the app options, or derived from the project id
        String databaseUrl = instance.getOptions().getDatabaseUrl();
        // With no URL in the options, one is derived from the project id with the default-rtdb
        // host. With neither a URL nor a project id, onCreate throws with the message shown.
        if (databaseUrl == null) {
            if (instance.getOptions().getProjectId() == null) {
                throw new e_2("Failed to get FirebaseDatabase instance: Can't determine Firebase Database URL. Be sure to include a Project ID in your configuration.");
            }
            databaseUrl = "https://" + instance.getOptions().getProjectId() + "-default-rtdb.firebaseio.com";
        }
        h_2 firebaseDatabase;
        // The class-level lock serializes this lookup. An empty URL, a missing app or a missing
        // database component all throw before any instance is obtained.
        synchronized (h_2.class) {
            if (TextUtils.isEmpty(databaseUrl)) {
                throw new e_2("Failed to get FirebaseDatabase instance: Specify DatabaseURL within FirebaseApp or from your getInstance() call.");
            }
            Preconditions.checkNotNull(instance, "Provided FirebaseApp must not be null.");
            c.k.f.p.i_2 databaseComponent = instance.get(c.k.f.p.i_2.class);
            Preconditions.checkNotNull(databaseComponent, "Firebase Database component is not present.");
            c.k.f.p.s.x0.f_2 parsedUrl = c.k.f.p.s.x0.j_2.c(databaseUrl);
            // Per the message, the URL must name the database root; one that carries a path throws
            // instead of creating an instance.
            if (!parsedUrl.b.isEmpty()) {
                throw new e_2("Specified Database URL '" + databaseUrl
                        + "' is invalid. It should point to the root of a Firebase Database but it includes a path: "
                        + parsedUrl.b.toString());
            }
            firebaseDatabase = databaseComponent.a(parsedUrl.a);
        }
        // Create the repo on first use
        synchronized (firebaseDatabase) {
            if (firebaseDatabase.c == null) {
                firebaseDatabase.c = w.a(firebaseDatabase.b, firebaseDatabase.a, firebaseDatabase);
            }
        }
        k_2.b("user");
        c.k.f.p.s.k_2 child = new c.k.f.p.s.k_2("user");
        databaseReference = new f_2(firebaseDatabase.c, child);


        PackageManager packageManager = this.getPackageManager();
        //getPackageName() is the current package name where ProgressBar is included.
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Replaces the bar's indeterminate drawable and colours it with the iconcolor resource.
        ProgressBar progressBar = findViewById(R.id.progress);
        c.j.a.a.a.c.e_2 spinnerDrawable = new l_2();
        progressBar.setIndeterminateDrawable(spinnerDrawable);
        spinnerDrawable.D = getResources().getColor(R.color.iconcolor);
        spinnerDrawable.i();

        String version_str = packageInfo.versionName;
        // Same rule as in IndexActivity: versionName must parse as a decimal, for example "3.0"
        // gives 3.0. The value is only logged here.
        versionNumber = Double.parseDouble(version_str);
        Log.e("TAG", "onCreate: " + versionNumber);
        // The completion listener runs on the main thread and only logs the ID or a failure.
        FirebaseInstallations.getInstance().getId().addOnCompleteListener(TaskExecutors.MAIN_THREAD, new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                if (task.isSuccessful()) {
                    // Installation ID
                    String token = task.getResult();

                    Log.d("Installations", "Installation ID: " + token);
                } else {
                    Log.e("Installations", "Unable to get Installation ID");
                }
            }
        });


        // Both paths wait 3000 ms on a Handler bound to this thread's looper. Only the online path
        // runs SplashStartupTask; offline goes straight to IndexActivity.
        if (FacebookAdHelper.isNetworkAvailable(SplashActivity.this)) {
            new Handler().postDelayed(new SplashStartupTask(SplashActivity.this), 3000);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    launchIndexActivity(SplashActivity.this);
                }
            }, 3000);
        }
    }


    /**
     * The ad unit id comes from the Interstitial_app_loading string, and the request carries an
     * AdMob extras bundle. A successful load shows the ad immediately on this activity. A failed
     * load clears the field and opens IndexActivity, so the splash never stalls.
     */
    public void loadInterstitialAd() {
        // Load the interstitial ad and show it once loaded
        String androidId = Settings.Secure.getString(SplashActivity.this.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        String deviceId = FacebookAdHelper.hashId(androidId).toUpperCase();
        Bundle bundle = new Bundle();
        bundle.putInt("rdp", 1);
        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, bundle)
                .build();
        InterstitialAd.load(this, getResources().getString
                        (R.string.Interstitial_app_loading), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd mInterstitialAd) {
                        interstitialAd = mInterstitialAd;
                        interstitialAd.show(SplashActivity.this);
                        interstitialAd.setFullScreenContentCallback(new FullScreenAdCallback(SplashActivity.this));
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        interstitialAd = null;
                        launchIndexActivity(SplashActivity.this);
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Static, with the splash passed in, so the delayed Runnable and the ad callbacks can all use
     * it. finish keeps the splash off the back stack.
     */
    public static void launchIndexActivity(SplashActivity activity) {
        Intent intent = new Intent(activity, IndexActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        activity.startActivity(intent);
        activity.finish();
    }
}
