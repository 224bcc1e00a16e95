// Stands in for Realtime Database's DatabaseException (firebase-database is not served).
package c.k.f.p;

/**
 * A misuse of the database: a bad URL or path, or a missing configuration.
 */
public class e_2 extends RuntimeException {

    public e_2(String message) {
        super(message);
    }
}
