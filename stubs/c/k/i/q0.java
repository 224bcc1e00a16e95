// Stands in for protobuf-lite's MessageLite (shaded copy; only z0 names it).
package c.k.i;

/**
 * A protocol buffer message.
 */
public interface q0 {
}
