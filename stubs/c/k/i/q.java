// Stands in for protobuf-lite's ExtensionSchema (shaded copy; only z0 names it).
package c.k.i;

/**
 * How a message's extensions are kept.
 */
public class q {
}
