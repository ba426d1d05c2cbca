package com.evrevo.tweetypro.dialog;

/**
 * Hears which button of a ConfirmDialogFragment was pressed: right confirms, left declines.
 */
public interface ConfirmDialogListener {
    void onActionRight();

    void onActionLeft();
}
