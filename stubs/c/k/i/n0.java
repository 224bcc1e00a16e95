// Stands in for protobuf-lite's MapFieldSchemas (shaded copy; only z0 names it).
package c.k.i;

/**
 * a is the full runtime's map schema (absent here), b the lite one.
 */
public final class n0 {
    public static final MapFieldSchema a = null;
    public static final MapFieldSchema b = new MapFieldSchema();
}
