// Stands in for Realtime Database's Path (firebase-database is not served).
package c.k.f.p.s;

import java.util.ArrayList;
import java.util.List;

/**
 * A path in the tree, as its segments; "/" is the root.
 */
public final class k_2 {
    private final List<String> segments = new ArrayList<>();

    public k_2(String path) {
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
    }

    public boolean isEmpty() {
        return segments.isEmpty();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof k_2 && segments.equals(((k_2) other).segments);
    }

    @Override
    public int hashCode() {
        return segments.hashCode();
    }

    @Override
    public String toString() {
        return "/" + String.join("/", segments);
    }
}
