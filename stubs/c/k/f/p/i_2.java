// Stands in for Realtime Database's FirebaseDatabaseComponent (firebase-database is not served).
package c.k.f.p;

import c.k.f.p.s.DatabaseConfig;
import c.k.f.p.s.RepoInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The FirebaseApp component that hands out one database object per database URL.
 */
public class i_2 {
    private final Map<RepoInfo, h_2> instances = new HashMap<>();

    public synchronized h_2 a(RepoInfo repoInfo) {
        h_2 database = instances.get(repoInfo);
        if (database == null) {
            database = new h_2(repoInfo, new DatabaseConfig());
            instances.put(repoInfo, database);
        }
        return database;
    }
}
