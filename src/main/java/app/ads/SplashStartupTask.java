/*
 * Decides at splash start whether the app goes straight on or first shows a continue-or-exit
 * dialog, by comparing the activity's versionNumber with a value read once. The listener it
 * registers writes minVersion and helper on the activity. helper is later dismissed by
 * SplashDialogClickListener or SplashExitClickListener, and the in-range path hands off to
 * SplashConfigListener. The registration is entered in the shared event manager's map under its
 * lock, and is only then passed on through reference.a.
 */
package app.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import c.k.f.p.s.q0;
import c.k.f.p.s.u0;

import com.midaza.safefolder.securefolder.R;
import com.midaza.safefolder.securefolder.SplashActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * With an active network, registers a value listener on databaseReference: a version below the stored
 * minimum asks to continue or exit, any other goes on to the config fetch; without a network, goes
 * straight to the config fetch.
 */
public class SplashStartupTask implements Runnable {
    public final SplashActivity splashActivity;

    public SplashStartupTask(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void run() {
        Context context = splashActivity;
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity"))
                .getActiveNetworkInfo();
        // A null NetworkInfo means no default network; that case skips the version check and its
        // dialog entirely.
        if (activeNetworkInfo != null) {
            c.k.f.p.m_2 reference = splashActivity.databaseReference;
            c.k.f.p.o valueEventListener = new c.k.f.p.o() {
                @Override
                public void onDataChange(c.k.f.p.DataSnapshot snapshot) {
                    // Needed once: dropped, the listener neither fires again nor holds the splash.
                    reference.removeEventListener(this);
                    // The lowest version still allowed to run; nothing stored means any version.
                    Object minVersion = snapshot.child("minVersion").getValue();
                    // Example: a stored minVersion of "3" parses to 3.0; with versionNumber 2 the
                    // check below fails and the dialog appears, while 3 or above takes the config
                    // path. A non-numeric value throws NumberFormatException.
                    splashActivity.minVersion = minVersion == null ? 0 : Double.parseDouble(minVersion.toString());
                    if (splashActivity.versionNumber >= splashActivity.minVersion) {
                        // Passing the activity scopes this listener to it, so the listener is
                        // removed once the activity stops.
                        splashActivity.appInstance.a().addOnCompleteListener(splashActivity, new SplashConfigListener(splashActivity));
                        return;
                    }
                    View promptView = splashActivity.getLayoutInflater().inflate(R.layout.alert_dialog_main, null);
                    ((TextView) promptView.findViewById(R.id.text_title)).setText(R.string.app_name);
                    ((TextView) promptView.findViewById(R.id.text_data)).setText(R.string.splash_update_msg);
                    ((TextView) promptView.findViewById(R.id.text_close)).setText(R.string.splash_exit);
                    promptView.findViewById(R.id.text_ok).setOnClickListener(new SplashDialogClickListener(splashActivity));
                    promptView.findViewById(R.id.text_close).setOnClickListener(new SplashExitClickListener(splashActivity));
                    // Not cancelable, so neither back nor a tap outside closes it; only the two
                    // buttons wired above can, and both dismiss it through helper.
                    splashActivity.helper = new AlertDialog.Builder(splashActivity).setView(promptView).setCancelable(false).create();
                    splashActivity.helper.show();
                }
            };
            q0 registration = new q0(reference.a, valueEventListener,
                    new c.k.f.p.s.y0.k_2(reference.b, reference.c_4));
            // Record the registration with the shared event manager before the repo picks it up
            u0 eventManager = u0.a;
            // Every read and write of eventManager.b below happens under its monitor, so
            // registrations from other threads cannot interleave with this one.
            synchronized (eventManager.b) {
                // The map holds a list per key; a missing key gets a fresh list before the add.
                List<c.k.f.p.s.i_2> registrations = eventManager.b.get(registration);
                if (registrations == null) {
                    registrations = new ArrayList<>();
                    eventManager.b.put(registration, registrations);
                }
                registrations.add(registration);
                // When f.b() is false, the registration is also listed under a second key with the
                // same d and e and a query made by k_2.a from f.a.
                if (!registration.f.b()) {
                    c.k.f.p.s.y0.k_2 defaultQuery = c.k.f.p.s.y0.k_2.a(registration.f.a);
                    q0 defaultRegistration = new q0(registration.d, registration.e, defaultQuery);
                    List<c.k.f.p.s.i_2> defaultRegistrations = eventManager.b.get(defaultRegistration);
                    if (defaultRegistrations == null) {
                        defaultRegistrations = new ArrayList<>();
                        eventManager.b.put(defaultRegistration, defaultRegistrations);
                    }
                    defaultRegistrations.add(registration);
                }
                registration.c_4 = true;
                c.k.f.p.s.x0.j_2.b(!registration.g(), "");
                c.k.f.p.s.x0.j_2.b(registration.b == null, "");
                registration.b = eventManager;
            }
            // This runs after the lock is released; l on reference.a receives a new l_2 holding
            // both reference and registration.
            reference.a.l(new c.k.f.p.l_2(reference, registration));
        } else {
            // Same hand-off as the in-range path, without any minVersion read.
            splashActivity.appInstance.a().addOnCompleteListener(splashActivity, new SplashConfigListener(splashActivity));
        }
    }
}
