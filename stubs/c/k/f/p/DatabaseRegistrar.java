// Stands in for Realtime Database's DatabaseRegistrar (firebase-database is not served): it makes the
// stand-in component i_2 known to the real FirebaseApp (firebase-components).
package c.k.f.p;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

/**
 * Named in the manifest under ComponentDiscoveryService, so that FirebaseApp.get(i_2.class) finds
 * the database component.
 */
public class DatabaseRegistrar implements ComponentRegistrar {

    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(Component.builder(i_2.class).factory(container -> new i_2()).build());
    }
}
