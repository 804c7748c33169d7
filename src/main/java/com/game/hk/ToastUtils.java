/*
 * Shows a short toast whose view is inflated from custom_toast_layout, with the text and its size
 * put into that layout's message TextView.
 */
package com.game.hk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.welvelia.paokudamaoxian.R;

public class ToastUtils {

    // a toast in custom_toast_layout, its text size in sp
    public static void show(Context context, String text, float size) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_toast_layout, null);
        TextView message = view.findViewById(R.id.message);
        message.setText(text);
        // setTextSize(float) takes sp, so a size of 18 stays 18 sp at any screen density.
        message.setTextSize(size);
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
