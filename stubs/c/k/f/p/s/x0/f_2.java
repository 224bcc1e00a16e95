// Stands in for Realtime Database's ParsedUrl (firebase-database is not served).
package c.k.f.p.s.x0;

import c.k.f.p.s.RepoInfo;

/**
 * A database URL taken apart: where the database lives (a) and the path it names (b).
 */
public class f_2 {
    public final RepoInfo a;
    public final c.k.f.p.s.k_2 b;

    public f_2(RepoInfo repoInfo, c.k.f.p.s.k_2 path) {
        a = repoInfo;
        b = path;
    }
}
