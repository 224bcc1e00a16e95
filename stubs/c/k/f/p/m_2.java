// Stands in for Realtime Database's Query (firebase-database is not served).
package c.k.f.p;

import c.k.f.p.s.Repo;
import c.k.f.p.s.k_2;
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
}
