package b.b.k;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** Stand-in for the support alert dialog, on the framework's. */
public class i_2 {
    public static class AlertParams {
        public Context a;
        public int c;
        public CharSequence f;
        public CharSequence h;
    }

    public static class a_2 {
        public final AlertParams a = new AlertParams();
        private final AlertDialog.Builder builder;

        public a_2(Context context, int theme) {
            builder = new AlertDialog.Builder(context, theme);
            a.a = builder.getContext();
        }

        public a_2 a(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        public AlertDialog a() {
            // Only icon, title and message are taken from AlertParams; AppCompat applies all its
            // params.
            return builder.setIcon(a.c).setTitle(a.f).setMessage(a.h).create();
        }
    }
}
