// Stands in for protobuf-lite's Schema (shaded copy; only z0 names it).
package c.k.i;

/**
 * How messages of type T are written, read and merged.
 */
public interface d1<T> {
}
