// Stands in for protobuf-lite's MessageSetSchema (shaded copy; only z0 names it).
package c.k.i;

/**
 * The schema of a message-set message: its unknown fields, extensions and default instance.
 */
public class t0<T> implements d1<T> {
    private final k1 unknownFieldSchema;
    private final q extensionSchema;
    private final q0 defaultInstance;

    public t0(k1 unknownFieldSchema, q extensionSchema, q0 defaultInstance) {
        this.unknownFieldSchema = unknownFieldSchema;
        this.extensionSchema = extensionSchema;
        this.defaultInstance = defaultInstance;
    }
}
