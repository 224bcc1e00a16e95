// Stands in for protobuf-lite's ListFieldSchema (shaded copy; only z0 names it).
package c.k.i;

/**
 * How repeated fields are kept: a for the full runtime, b for lite.
 */
public class g0 {
    public static final g0 a = new g0();
    public static final g0 b = new g0();
}
