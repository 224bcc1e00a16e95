// Stands in for protobuf-lite's MessageSchema (shaded copy; only z0 names it).
package c.k.i;

/**
 * The schema of an ordinary message, made from its MessageInfo and the runtime's field schemas.
 */
public class s0<T> implements d1<T> {
    private final o0 messageInfo;

    private s0(o0 messageInfo) {
        this.messageInfo = messageInfo;
    }

    /**
     * newSchema. The field schemas are those of the runtime in use; extensionSchema is null for
     * proto3.
     */
    public static <T> s0<T> y(o0 messageInfo, u0 newInstanceSchema, g0 listFieldSchema,
                              k1 unknownFieldSchema, q extensionSchema, MapFieldSchema mapFieldSchema) {
        return new s0<>(messageInfo);
    }
}
