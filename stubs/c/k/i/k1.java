// Stands in for protobuf-lite's UnknownFieldSchema (shaded copy; only z0 names it).
package c.k.i;

/**
 * How the fields a schema does not know are kept.
 */
public class k1 {
}
