package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * A dialog that shows only the layout it is given, without a title.
 */
public class AlertDialog2 extends Dialog {

    public AlertDialog2(Context context, View view) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (view != null) {
            setContentView(view);
        }
    }

    public static class AlertDialogBuilder {
        public final Context context;
        public View view;

        public AlertDialogBuilder(Context context) {
            this.context = context;
        }

        public AlertDialogBuilder setView(View view) {
            this.view = view;
            return this;
        }

        public AlertDialog2 create() {
            return new AlertDialog2(context, view);
        }
    }
}
