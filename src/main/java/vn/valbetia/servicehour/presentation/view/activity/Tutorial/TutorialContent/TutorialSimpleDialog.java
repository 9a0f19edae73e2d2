/*
 * Shows a fresh alert with the given message on each call. OK only dismisses it, and nothing is
 * returned or stored.
 */
package vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialContent;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import vn.valbetia.servicehour.R;

/**
 * A tutorial step's explanation: the message and an OK button.
 */
public class TutorialSimpleDialog {

    public void showDialog(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
