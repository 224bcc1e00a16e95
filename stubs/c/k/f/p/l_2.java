// Stands in for the Runnable inside Realtime Database's Query that adds a listener (firebase-database is not served).
package c.k.f.p;

import c.k.f.p.s.i_2;

/**
 * Hands a recorded registration to the query's repo, which answers it.
 */
public class l_2 implements Runnable {
    private final m_2 query;
    private final i_2 registration;

    public l_2(m_2 query, i_2 registration) {
        this.query = query;
        this.registration = registration;
    }

    @Override
    public void run() {
        query.a.addEventCallback(registration);
    }
}
