// Stands in for Realtime Database's Query (firebase-database is not served).
package c.k.f.p;

import c.k.f.p.s.Repo;
import c.k.f.p.s.k_2;
import c.k.f.p.s.q0;
import c.k.f.p.s.u0;
import c.k.f.p.s.y0.QueryParams;

/**
 * A view of the data at a path: a is the repo, b the path and c_4 the query's parameters.
 */
public class m_2 {
    public final Repo a;
    public final k_2 b;
    public final QueryParams c_4;

    public m_2(Repo repo, k_2 path, QueryParams params) {
        a = repo;
        b = path;
        c_4 = params;
    }

    /**
     * removeEventListener: drops the value listener's registration on this query, so it is told
     * nothing more and no longer held.
     */
    public void removeEventListener(o listener) {
        u0.a.c(new q0(a, listener, new c.k.f.p.s.y0.k_2(b, c_4)));
    }
}
