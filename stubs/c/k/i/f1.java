// Stands in for protobuf-lite's SchemaUtil (shaded copy; only z0 names it).
package c.k.i;

/**
 * a is the full runtime's GeneratedMessage class, if present; b and c_4 are the full runtime's
 * unknown-field schemas (proto2, proto3) and d the lite one. Only the lite runtime is here.
 */
public final class f1 {
    public static final Class<?> a = fullRuntimeClass();
    public static final k1 b = null;
    public static final k1 c_4 = null;
    public static final k1 d = new k1();

    private static Class<?> fullRuntimeClass() {
        try {
            return Class.forName("com.google.protobuf.GeneratedMessageV3");
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
