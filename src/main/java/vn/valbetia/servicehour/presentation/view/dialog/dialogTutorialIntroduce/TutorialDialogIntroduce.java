package vn.valbetia.servicehour.presentation.view.dialog.dialogTutorialIntroduce;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialActivity;

/**
 * Shown once, on the first dashboard: offers the tutorials. Yes opens the tutorial list, later
 * only closes (the list stays reachable from the dashboard).
 */
public class TutorialDialogIntroduce extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.tutorial_introduce_title)
                .setMessage(R.string.tutorial_introduce_content)
                .setPositiveButton(R.string.tutorial_introduce_start, (dialog, which) ->
                        startActivity(new Intent(getActivity(), TutorialActivity.class)))
                .setNegativeButton(R.string.tutorial_introduce_later, null)
                .create();
    }
}
