// Stands in for Realtime Database's EventRegistration (firebase-database is not served).
package c.k.f.p.s;

import c.k.f.p.DataSnapshot;
import c.k.f.p.s.y0.k_2;

/**
 * A listener registered on a query. b is the manager that recorded it, c_4 marks a registration
 * the user made, and g() tells whether it was dropped (zombied); nothing drops one here.
 */
public abstract class i_2 {
    public u0 b;
    public boolean c_4;
    private boolean zombied;

    public boolean g() {
        return zombied;
    }

    public abstract k_2 querySpec();

    public abstract void raise(DataSnapshot snapshot);
}
