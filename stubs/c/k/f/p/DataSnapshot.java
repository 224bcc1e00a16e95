// Stands in for Realtime Database's DataSnapshot (firebase-database is not served).
package c.k.f.p;

import java.util.Map;

/**
 * What is stored at one path of the local tree: a value, a node (a map of children) or nothing.
 */
public class DataSnapshot {
    private final Object value;

    public DataSnapshot(Object value) {
        this.value = value;
    }

    /**
     * An empty node holds nothing, like a missing one.
     */
    public boolean exists() {
        return value != null && !(value instanceof Map && ((Map<?, ?>) value).isEmpty());
    }

    public Object getValue() {
        return exists() ? value : null;
    }

    /**
     * The snapshot at a path below this one, "a/b" style.
     */
    public DataSnapshot child(String path) {
        Object node = value;
        for (String segment : path.split("/")) {
            if (segment.isEmpty()) {
                continue;
            }
            node = node instanceof Map ? ((Map<?, ?>) node).get(segment) : null;
        }
        return new DataSnapshot(node);
    }
}
