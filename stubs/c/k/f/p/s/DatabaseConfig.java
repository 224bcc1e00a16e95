// Stands in for Realtime Database's DatabaseConfig (firebase-database is not served).
package c.k.f.p.s;

/**
 * The settings one database object runs with; the app sets none, and each database object has its
 * own, so each gets its own repo.
 */
public final class DatabaseConfig {
}
