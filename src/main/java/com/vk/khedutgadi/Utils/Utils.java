/*
 * Shows a one-button alert with the given message. The OK button has no listener, so tapping it
 * only dismisses the dialog.
 */
package com.vk.khedutgadi.Utils;

import android.app.AlertDialog;
import android.content.Context;

public class Utils {

    public static void showAlert(String text, Context context) {
        new AlertDialog.Builder(context)
                .setMessage(text)
                .setPositiveButton(android.R.string.ok, null)
                .create().show();
    }
}
