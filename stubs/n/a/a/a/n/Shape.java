// Stands in for MaterialShowcaseView's shape.Shape (MaterialShowcaseView, not served).
package n.a.a.a.n;

/**
 * The outline a showcase cuts around its target.
 */
public interface Shape {
}
