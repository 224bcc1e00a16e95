// Stands in for Realtime Database's Validation (firebase-database is not served).
package c.k.f.p.s.x0;

import c.k.f.p.e_2;

/**
 * Checks of user-given paths and keys.
 */
public class k_2 {

    /**
     * validateRootPathString: a child path must not hold '.', '#', '$', '[' or ']'; the ".info"
     * root is the one allowed dot.
     */
    public static void b(String path) {
        String rest = path.startsWith(".info") ? path.substring(5)
                : path.startsWith("/.info") ? path.substring(6) : path;
        if (rest.matches(".*[.#$\\[\\]].*")) {
            throw new e_2("Invalid Firebase Database path: " + path
                    + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
        }
    }
}
