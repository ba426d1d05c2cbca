/*
 * Wraps Android Toast creation so callers pass either a message or a string resource id, and
 * optionally a context and a duration. The overloads without a context take the application
 * instance from AppApplication.get(), so they can be called from anywhere the application object
 * exists. The context overloads return without showing anything when the context is null, and
 * those taking a String also return when the message is null.
 */
package com.evrevo.tweetypro.util.Toast;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.evrevo.tweetypro.AppApplication;

public class ToastUtil {
    /**
     * Uses the application context and Toast.LENGTH_LONG, which is the same behaviour as
     * showToastMessage(String).
     */
    public static void show(String message){
        Toast.makeText(AppApplication.get(), message, Toast.LENGTH_LONG).show();
    }
    public static void show(int id){
        Toast.makeText(AppApplication.get(), AppApplication.get().getString(id), Toast.LENGTH_LONG).show();
    }

    public static void showToastMessage(String message){
        Toast.makeText(AppApplication.get(), message, Toast.LENGTH_LONG).show();
    }

    public static void show(Context context,int id){
        if (context == null) {
            return;
        }
        Toast.makeText(context, context.getString(id), Toast.LENGTH_LONG).show();
    }

    public static void showShortToastMessage(Context context,String message){
        if (context == null || message == null) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showShortToastMessage(Context context,int id){
        if (context == null) {
            return;
        }
        Toast.makeText(context, context.getString(id), Toast.LENGTH_SHORT).show();
    }

    /**
     * Same short toast as showShortToastMessage(Context, int), but placed at the top, horizontally
     * centred, with zero x and y offsets.
     */
    public static void showShortToastMessageWithPosition(Context context,int id){
        if (context == null) {
            return;
        }
        Toast toast = Toast.makeText(context, context.getString(id), Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.show();
    }

    /**
     * length is passed straight to makeText, so callers give Toast.LENGTH_SHORT or
     * Toast.LENGTH_LONG.
     */
    public static void showToastMessage(Context context,String message, int length){
        if (context == null || message == null) {
            return;
        }
        Toast.makeText(context, message, length).show();
    }

    public static void showToastMessage(Context context,int id, int length){
        if (context == null) {
            return;
        }
        Toast.makeText(context, context.getString(id), length).show();
    }

}
