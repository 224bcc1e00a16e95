// Stands in for Realtime Database's ValueEventListener (firebase-database is not served).
package c.k.f.p;

/**
 * Told what is stored at the path it listens to. The one caller's listener overrides nothing yet,
 * so the callback has an empty default.
 */
public interface o {

    default void onDataChange(DataSnapshot snapshot) {
    }
}
