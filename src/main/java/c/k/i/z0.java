/*
 * Keeps one schema per message class, built on first request and cached in a concurrent map. b
 * resolves by the runtime class of a message and defers to a. Building checks that the class is
 * assignable to x or to f1.a, asks the i0 factory for the class's info, and picks one of six
 * constructions from that info and from whether the class is an x.
 */
package c.k.i;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class z0 {
    public static final z0 a = new z0();
    public final ConcurrentMap<Class<?>, d1<?>> c_4 = new ConcurrentHashMap<>();
    public final e1 b;

    public z0() {
        try {
            b = new i0();
        } catch (Throwable thrown) {
            // The single instance is built in a static field, so a throwable here fails
            // initialization of z0 itself.
            throw rethrow(thrown);
        }
    }

    public <T> d1<T> a(Class<T> messageType) {
        Objects.requireNonNull(messageType, "messageType");
        d1 schema = c_4.get(messageType);
        if (schema == null) {
            i0 factory = (i0) this.b;
            if (!x.class.isAssignableFrom(messageType)) {
                Class generatedMessageClass = f1.a;
                // When f1.a is null this check is skipped, so any class passes it.
                if (generatedMessageClass != null && !generatedMessageClass.isAssignableFrom(messageType)) {
                    throw new IllegalArgumentException("Message classes must extend GeneratedMessage or GeneratedMessageLite");
                }
            }
            o0 messageInfo = factory.b.a(messageType);
            if (messageInfo.a()) {
                if (x.class.isAssignableFrom(messageType)) {
                    k1 unknownFieldSchema = f1.d;
                    q extensionSchema = s.a;
                    q0 defaultInstance = messageInfo.b();
                    schema = new t0<>(unknownFieldSchema, extensionSchema, defaultInstance);
                } else {
                    k1 unknownFieldSchema = f1.b;
                    q extensionSchema = s.b;
                    // Non-x classes need s.b; when it is null, building stops here with
                    // IllegalStateException.
                    if (extensionSchema == null) {
                        throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                    }
                    q0 defaultInstance = messageInfo.b();
                    schema = new t0<>(unknownFieldSchema, extensionSchema, defaultInstance);
                }
            } else {
                boolean assignableFrom = x.class.isAssignableFrom(messageType);
                if (assignableFrom) {
                    if (messageInfo.c() == 1) {
                        schema = s0.y(messageInfo, w0.b, g0.b, f1.d, s.a, n0.b);
                    } else {
                        schema = s0.y(messageInfo, w0.b, g0.b, f1.d, null, n0.b);
                    }
                } else if (messageInfo.c() == 1) {
                    u0 instantiator = w0.a;
                    g0 listSchema = g0.a;
                    k1 unknownFieldSchema = f1.b;
                    q extensionSchema = s.b;
                    if (extensionSchema == null) {
                        throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                    }
                    schema = s0.y(messageInfo, instantiator, listSchema, unknownFieldSchema, extensionSchema, n0.a);
                } else {
                    schema = s0.y(messageInfo, w0.a, g0.a, f1.c_4, null, n0.a);
                }
            }
            // Two threads may build the same class at once; putIfAbsent keeps the first stored
            // schema and the other caller returns that one, so every caller ends with the same
            // instance.
            d1 previous = c_4.putIfAbsent(messageType, schema);
            if (previous != null) {
                schema = previous;
            }
        }
        return schema;
    }

    public <T> d1<T> b(T message) {
        // Uses the runtime class, so a subclass instance gets its own class's schema; a null
        // message throws NullPointerException.
        return a((Class<T>) message.getClass());
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable is thrown unchanged; the
        // RuntimeException return type lets callers write throw before the call.
        throw (T) thrown;
    }
}
