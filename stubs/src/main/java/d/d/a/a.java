// Stand-in for DialogPlus: an android.app.Dialog.
package d.d.a;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class a {

    private Context context;
    private u holder;
    private int gravity;
    private j_2 listener;
    private boolean cancelable = true;
    private Dialog dialog;

    public static a s(Context context) {
        a builder = new a();
        builder.context = context;
        return builder;
    }

    public a y(u holder) {
        this.holder = holder;
        return this;
    }

    public a z(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public a A(j_2 listener) {
        this.listener = listener;
        return this;
    }

    public a x(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public a a() {
        dialog = new Dialog(context);
        View content = LayoutInflater.from(context).inflate(holder.layoutId, null);
        dialog.setContentView(content);
        dialog.setCancelable(cancelable);
        dialog.getWindow().setGravity(gravity);
        if (listener != null) {
            bindClicks(content);
        }
        return this;
    }

    private void bindClicks(View view) {
        if (view.isClickable()) {
            view.setOnClickListener(v -> listener.a(this, v));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                bindClicks(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    public void w() {
        dialog.show();
    }

    public View m(int id) {
        return dialog.findViewById(id);
    }

    public void l() {
        dialog.dismiss();
    }

    public boolean r() {
        return dialog.isShowing();
    }
}
