/*
 * Empty interface with no methods; implementing it adds a type tag but no behavior.
 */
package app.ads.marker;

public interface AdListenerMarker {
}
