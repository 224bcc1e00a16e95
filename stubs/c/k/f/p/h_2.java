// Stands in for Realtime Database's FirebaseDatabase (firebase-database is not served).
package c.k.f.p;

import c.k.f.p.s.DatabaseConfig;
import c.k.f.p.s.Repo;
import c.k.f.p.s.RepoInfo;

/**
 * One database (one URL). a is where it lives, b how it is set up, and c its repo, made on first
 * use.
 */
public class h_2 {
    public final RepoInfo a;
    public final DatabaseConfig b;
    public Repo c;

    h_2(RepoInfo repoInfo, DatabaseConfig config) {
        a = repoInfo;
        b = config;
    }
}
