/*
 * Runnable that passes the given text to the PasswordView's listener when run. The listener is
 * read at run time rather than at construction, so whichever listener is set then receives the
 * text, and nothing happens if none is set.
 */
package app.passwordview;

import com.midaza.safefolder.securefolder.widget.PasswordView;

// Notifies the elements of the pass-code user input
public class PasswordViewNotifier implements Runnable {
    public final PasswordView passwordView;
    public final String text;

    public PasswordViewNotifier(PasswordView passwordView, String text) {
        this.passwordView = passwordView;
        this.text = text;
    }

    @Override
    public void run() {
        if (passwordView.listener != null)
            passwordView.listener.onPasswordEntered(text);
    }
}
