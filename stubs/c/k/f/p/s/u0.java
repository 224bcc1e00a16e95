// Stands in for Realtime Database's ZombieEventManager (firebase-database is not served).
package c.k.f.p.s;

import java.util.HashMap;
import java.util.List;

/**
 * Records every registration, under its own key and under its query's default query, so that it
 * can be found again, until c drops it.
 */
public class u0 {
    public static final u0 a = new u0();
    public final HashMap<i_2, List<i_2>> b = new HashMap<>();

    /**
     * zombifyForRemove: drops every record of the registration, under either key.
     */
    public void c(i_2 registration) {
        synchronized (b) {
            for (List<i_2> registrations : b.values()) {
                registrations.removeIf(registration::equals);
            }
            b.values().removeIf(List::isEmpty);
        }
    }
}
