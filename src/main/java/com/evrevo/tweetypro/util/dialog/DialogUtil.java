package com.evrevo.tweetypro.util.dialog;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;

import com.evrevo.tweetypro.databinding.LayoutProgressBinding;

/**
 * Dialog helpers.
 */
public class DialogUtil {
    /**
     * Shows a spinner with the message (layout_progress) that the user cannot cancel. The caller
     * dismisses the returned dialog.
     */
    public static AlertDialog showProgressDialog(Activity activity, String message) {
        LayoutProgressBinding binding = LayoutProgressBinding.inflate(LayoutInflater.from(activity));
        binding.setMessage(message);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(binding.getRoot())
                .setCancelable(false)
                .create();
        dialog.show();
        return dialog;
    }
}
