// Stands in for protobuf-lite's MapFieldSchema (shaded copy; only z0 reaches it, through n0).
package c.k.i;

/**
 * How map fields are kept.
 */
public class MapFieldSchema {
}
