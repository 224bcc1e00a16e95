// Stands in for MaterialShowcaseView's shape.CircleShape (MaterialShowcaseView, not served).
package n.a.a.a.n;

import n.a.a.a.o.Target;

/**
 * A circle around the target.
 */
public class a_2 implements Shape {
    private final Target target;

    public a_2(Target target) {
        this.target = target;
    }
}
