// Stands in for protobuf-lite's GeneratedMessageLite (shaded copy; only z0 names it).
package c.k.i;

/**
 * The base of generated lite message classes.
 */
public abstract class x implements q0 {
}
