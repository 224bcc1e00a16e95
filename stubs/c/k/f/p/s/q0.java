// Stands in for Realtime Database's ValueEventRegistration (firebase-database is not served).
package c.k.f.p.s;

import c.k.f.p.DataSnapshot;
import c.k.f.p.o;
import c.k.f.p.s.y0.k_2;

import java.util.Objects;

/**
 * A value listener (e) on a query (f) of a repo (d). Two registrations of the same listener on the
 * same query are equal.
 */
public class q0 extends i_2 {
    public final Repo d;
    public final o e;
    public final k_2 f;

    public q0(Repo repo, o listener, k_2 querySpec) {
        d = repo;
        e = listener;
        f = querySpec;
    }

    @Override
    public k_2 querySpec() {
        return f;
    }

    @Override
    public void raise(DataSnapshot snapshot) {
        e.onDataChange(snapshot);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof q0)) {
            return false;
        }
        q0 registration = (q0) other;
        return registration.e.equals(e) && registration.d.equals(d) && registration.f.equals(f);
    }

    @Override
    public int hashCode() {
        return Objects.hash(e, d, f);
    }
}
