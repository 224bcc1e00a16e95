// Stands in for protobuf-lite's MessageInfoFactory (shaded copy; only z0 reaches it, through i0).
package c.k.i;

/**
 * Finds the MessageInfo of a message class.
 */
public interface MessageInfoFactory {

    o0 a(Class<?> messageType);
}
