// Stands in for protobuf-lite's NewInstanceSchema (shaded copy; only z0 names it).
package c.k.i;

/**
 * How new message objects are made.
 */
public class u0 {
}
