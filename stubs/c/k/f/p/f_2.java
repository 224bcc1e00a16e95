// Stands in for Realtime Database's DatabaseReference (firebase-database is not served).
package c.k.f.p;

import c.k.f.p.s.Repo;
import c.k.f.p.s.k_2;
import c.k.f.p.s.y0.QueryParams;

/**
 * A location in the database: the query of everything at a path.
 */
public class f_2 extends m_2 {

    public f_2(Repo repo, k_2 path) {
        super(repo, path, QueryParams.DEFAULT);
    }
}
