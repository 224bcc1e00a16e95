// Stands in for Realtime Database's QuerySpec (firebase-database is not served).
package c.k.f.p.s.y0;

import java.util.Objects;

/**
 * A query: its path (a) and its parameters.
 */
public final class k_2 {
    public final c.k.f.p.s.k_2 a;
    private final QueryParams params;

    public k_2(c.k.f.p.s.k_2 path, QueryParams params) {
        a = path;
        this.params = params;
    }

    /**
     * defaultQueryAtPath.
     */
    public static k_2 a(c.k.f.p.s.k_2 path) {
        return new k_2(path, QueryParams.DEFAULT);
    }

    /**
     * isDefault: the query reads the whole location.
     */
    public boolean b() {
        return params == QueryParams.DEFAULT;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof k_2)) {
            return false;
        }
        k_2 spec = (k_2) other;
        return a.equals(spec.a) && params == spec.params;
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, params);
    }
}
