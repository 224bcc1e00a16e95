// Stands in for protobuf-lite's ManifestSchemaFactory (shaded copy; only z0 names it).
package c.k.i;

/**
 * The schema factory that reads each class's MessageInfo. The generated classes that would supply
 * it are not part of this app, so every lookup fails.
 */
public class i0 implements e1 {
    public final MessageInfoFactory b = new MessageInfoFactory() {
        @Override
        public o0 a(Class<?> messageType) {
            throw new UnsupportedOperationException("No message info for " + messageType.getName());
        }
    };
}
