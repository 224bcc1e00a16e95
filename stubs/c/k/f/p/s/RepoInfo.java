// Stands in for Realtime Database's RepoInfo (firebase-database is not served).
package c.k.f.p.s;

import java.util.Objects;

/**
 * Where a database lives: its host, its namespace and whether it is reached over TLS.
 */
public final class RepoInfo {
    private final String host;
    private final String namespace;
    private final boolean secure;

    public RepoInfo(String host, String namespace, boolean secure) {
        this.host = host;
        this.namespace = namespace;
        this.secure = secure;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof RepoInfo)) {
            return false;
        }
        RepoInfo info = (RepoInfo) other;
        return secure == info.secure && host.equals(info.host) && namespace.equals(info.namespace);
    }

    @Override
    public int hashCode() {
        return Objects.hash(host, namespace, secure);
    }
}
