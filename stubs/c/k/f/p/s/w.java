// Stands in for Realtime Database's RepoManager (firebase-database is not served).
package c.k.f.p.s;

import c.k.f.p.h_2;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one repo per database configuration and location.
 */
public class w {
    private static final Map<DatabaseConfig, Map<RepoInfo, Repo>> repos = new HashMap<>();

    public static synchronized Repo a(DatabaseConfig config, RepoInfo repoInfo, h_2 database) {
        Map<RepoInfo, Repo> byInfo = repos.get(config);
        if (byInfo == null) {
            byInfo = new HashMap<>();
            repos.put(config, byInfo);
        }
        Repo repo = byInfo.get(repoInfo);
        if (repo == null) {
            repo = new Repo();
            byInfo.put(repoInfo, repo);
        }
        return repo;
    }
}
