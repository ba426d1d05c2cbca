package com.evrevo.tweetypro.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * Asks the user to confirm a message. The right (OK) button calls onActionRight and the left
 * (Cancel) button onActionLeft; both dismiss the dialog.
 */
public class ConfirmDialogFragment extends DialogFragment {
    private static final String KEY_MESSAGE = "message";

    /**
     * Held in a field, not in the arguments, so it is gone when the dialog is recreated.
     */
    private ConfirmDialogListener mListener;

    public static ConfirmDialogFragment newInstance(String message, ConfirmDialogListener listener) {
        ConfirmDialogFragment dialog = new ConfirmDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_MESSAGE, message);
        dialog.setArguments(args);
        dialog.mListener = listener;
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String message = getArguments() != null ? getArguments().getString(KEY_MESSAGE) : null;
        return new AlertDialog.Builder(requireActivity())
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mListener != null) mListener.onActionRight();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mListener != null) mListener.onActionLeft();
                    }
                })
                .create();
    }
}
