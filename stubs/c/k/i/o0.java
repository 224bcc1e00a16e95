// Stands in for protobuf-lite's MessageInfo (shaded copy; only z0 names it).
package c.k.i;

/**
 * What a message class declares about itself.
 */
public interface o0 {

    /**
     * isMessageSetWireFormat.
     */
    boolean a();

    /**
     * getDefaultInstance.
     */
    q0 b();

    /**
     * getSyntax: 1 for proto2, 2 for proto3.
     */
    int c();
}
