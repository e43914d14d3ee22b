/*
 * Shows short toasts on the application context, either plain or centered, or with a custom
 * layout. The string forms of the plain toasts drop everything up to and including the first
 * colon.
 */
package com.pelbelor.qiaokao.aphone.common.util;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pelbelor.csqk.aphone.R;
import com.pelbelor.qiaokao.aphone.BaseApplication;

public class ToastUtils {

    public static void showToast(int resId) {
        showToast(BaseApplication.get().getString(resId));
    }

    public static void showToast(String text) {
        // "Error: timeout" becomes " timeout", and the leading space is kept.
        if (text.contains(":")) {
            text = text.substring(text.indexOf(":") + 1);
        }
        Toast.makeText(BaseApplication.get(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showToastAtCenter(String text) {
        if (text.contains(":")) {
            text = text.substring(text.indexOf(":") + 1);
        }
        Toast toast = Toast.makeText(BaseApplication.get(), text, Toast.LENGTH_SHORT);
        // Centered with zero x and y offsets.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showCustomToast(int resId) {
        showCustomToastView(BaseApplication.get().getString(resId));
    }

    /**
     * The text is shown unchanged here, with no colon stripping. The cus_toast layout must contain
     * a TextView with id msg.
     */
    public static void showCustomToastView(String text) {
        Toast toast = new Toast(BaseApplication.get().getApplicationContext());
        LayoutInflater inflater = LayoutInflater.from(BaseApplication.get().getApplicationContext());
        View view = inflater.inflate(R.layout.cus_toast, null);
        TextView textView = view.findViewById(R.id.msg);
        textView.setText(text);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
