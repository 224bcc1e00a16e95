// Stands in for Firebase Messaging's RemoteMessage (firebase-messaging is not served).
package c.k.f.a0;

/**
 * A push message handed to FirebaseMessagingService.
 */
public class e0 {
}
