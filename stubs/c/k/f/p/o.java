// Stands in for Realtime Database's ValueEventListener (firebase-database is not served).
package c.k.f.p;

/**
 * Told what is stored at the path it listens to.
 */
public interface o {

    void onDataChange(DataSnapshot snapshot);
}
