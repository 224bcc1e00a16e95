// Stands in for protobuf-lite's ExtensionSchemas (shaded copy; only z0 names it).
package c.k.i;

/**
 * a is the lite extension schema; b, the full runtime's, is absent.
 */
public final class s {
    public static final q a = new q();
    public static final q b = null;
}
