// Stands in for Realtime Database's QueryParams (firebase-database is not served).
package c.k.f.p.s.y0;

/**
 * Ordering and limits of a query. The app only reads whole locations, which use DEFAULT.
 */
public final class QueryParams {
    public static final QueryParams DEFAULT = new QueryParams();

    private QueryParams() {
    }
}
