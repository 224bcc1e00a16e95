// Stands in for Realtime Database's Utilities (firebase-database is not served).
package c.k.f.p.s.x0;

import android.net.Uri;

import c.k.f.p.e_2;
import c.k.f.p.s.RepoInfo;

/**
 * URL parsing and internal assertions.
 */
public class j_2 {

    /**
     * parseUrl: "https://<namespace>.<domain>/<path>", or a namespace given as "?ns=".
     */
    public static f_2 c(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (host == null || host.isEmpty() || !("https".equals(scheme) || "http".equals(scheme))) {
            throw new e_2("Invalid Firebase Database url specified: " + url);
        }
        String namespace = uri.getQueryParameter("ns");
        if (namespace == null) {
            namespace = host.split("\\.", 2)[0].toLowerCase();
        }
        String authority = uri.getPort() == -1 ? host : host + ":" + uri.getPort();
        RepoInfo repoInfo = new RepoInfo(authority.toLowerCase(), namespace, "https".equals(scheme));
        String path = uri.getPath();
        return new f_2(repoInfo, new c.k.f.p.s.k_2(path != null ? path : ""));
    }

    /**
     * hardAssert: a broken internal invariant.
     */
    public static void b(boolean condition, String message) {
        if (!condition) {
            throw new AssertionError("hardAssert failed: " + message);
        }
    }
}
