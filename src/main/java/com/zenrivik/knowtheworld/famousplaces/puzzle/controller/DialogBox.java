package com.zenrivik.knowtheworld.famousplaces.puzzle.controller;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Message dialogs of the game: a plain message with OK, and a tip with "Got it".
 */
public class DialogBox {

    /**
     * One-button dialogs. The button's listener is null, so it only closes the dialog.
     */
    public static void dialog(Activity activity, String message) {
        show(activity, message, "OK");
    }

    public static void dialog_gotit(Activity activity, String message) {
        show(activity, message, "Got it");
    }

    private static void show(Activity activity, String message, String button) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(button, null)
                .show();
    }
}
