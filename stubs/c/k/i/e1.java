// Stands in for protobuf-lite's SchemaFactory (shaded copy; only z0 names it).
package c.k.i;

/**
 * Makes the schema of a message class.
 */
public interface e1 {
}
