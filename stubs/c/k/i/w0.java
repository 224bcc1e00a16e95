// Stands in for protobuf-lite's NewInstanceSchemas (shaded copy; only z0 names it).
package c.k.i;

/**
 * a is the full runtime's instance schema (absent here), b the lite one.
 */
public final class w0 {
    public static final u0 a = null;
    public static final u0 b = new u0();
}
