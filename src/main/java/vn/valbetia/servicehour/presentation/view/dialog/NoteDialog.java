/*
 * Collects a note for a table and returns it together with the table id. The constructor flag
 * decides whether the existing note appears read-only above the editor or pre-filled in the
 * editor. Calling setFragmentManagerForSuggestionDialog before show() turns on a suggestion
 * button, which opens a picker that appends chosen text to the note. Confirm rejects an empty
 * note. Confirm and cancel both hide the keyboard before they dismiss.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.fragment.DialogSelectSuggestionFragment;

public class NoteDialog {
    private FragmentManager fragmentManager;
    private Context context;
    public EditText edtNote;
    private TextView tvOldNote, tvTitle;
    private Button btnAllow, btnCancel;
    private ImageButton btnSuggestion;
    private Dialog dialog;
    private OnNoteDialogClickListener onNoteDialogClickListener;
    /**
     * When true, the old note goes into tvOldNote and the editor starts blank; when false, the old
     * note is placed in the editor for editing.
     */
    private boolean setOldNote = false;
    /**
     * -1 means no suggestion category; show() then hides the suggestion button.
     */
    private int idCategorySuggestion = -1;

    public NoteDialog(Context context) {
        this.context = context;
    }

    public NoteDialog(Context context, boolean setOldNote) {
        this.context = context;
        this.setOldNote = setOldNote;
    }

    private void hideKeyBroad(Window window) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's window token identifies this dialog's window to the input method
        // manager.
        imm.hideSoftInputFromWindow(window.getDecorView().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    /**
     * show() reads idCategorySuggestion only once, to decide whether to hide the button, so this
     * must be called before show() to have an effect.
     */
    public void setFragmentManagerForSuggestionDialog(int idCategorySuggestion, FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        this.idCategorySuggestion = idCategorySuggestion;
    }

    public void setOnNoteDialogClickListener(OnNoteDialogClickListener onNoteDialogClickListener) {
        this.onNoteDialogClickListener = onNoteDialogClickListener;
    }

    /**
     * tableId is captured by the confirm listener and returned unchanged with the note.
     */
    public void show(long tableId, String oldNote) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_note_suggestion);
        tvTitle = (TextView) dialog.findViewById(R.id.tv_dialog_note_title);
        tvOldNote = (TextView) dialog.findViewById(R.id.tv_dialog_note_old_note);
        edtNote = (EditText) dialog.findViewById(R.id.edt_dialog_note);
        btnAllow = (Button) dialog.findViewById(R.id.btn_dialog_note_allow);
        btnCancel = (Button) dialog.findViewById(R.id.btn_dialog_note_cancel);
        btnSuggestion = (ImageButton) dialog.findViewById(R.id.btn_select_suggestion);
        if (idCategorySuggestion == -1) {
            btnSuggestion.setVisibility(View.GONE);
        }
        tvTitle.setText(context.getResources().getString(R.string.title_note));
        if (setOldNote) {
            tvOldNote.setText(oldNote);
        } else {
            edtNote.setText(oldNote);
        }
        btnSuggestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If a category was set but the fragment manager passed was null, the button is
                // visible but does nothing.
                if (fragmentManager != null) {
                    DialogSelectSuggestionFragment dialogSelectSuggestionFragment = DialogSelectSuggestionFragment.newInstance("");
                    dialogSelectSuggestionFragment.setContext(context, idCategorySuggestion, new DialogSelectSuggestionFragment.OnSelectSuggestion() {
                        @Override
                        public void onSelectedSuggestion(String suggestion) {
                            // Each suggestion is appended after a space. For example, "no ice"
                            // plus "less sugar" gives "no ice less sugar", while an empty note
                            // becomes " less sugar".
                            edtNote.setText(edtNote.getText().toString() + " " + suggestion);
                        }

                        @Override
                        public void onButtonAcceptClick(String suggestion) {

                        }

                        @Override
                        public void onButtonAcceptAndPrintClick(String note) {

                        }
                    });
                    dialogSelectSuggestionFragment.show(fragmentManager, dialogSelectSuggestionFragment.getTag());
                }
            }
        });

        edtNote.setHint(context.getResources().getString(R.string.title_note));
        // The keyboard is forced visible when the dialog opens, which is why both buttons hide it
        // explicitly before closing.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        btnAllow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty string is rejected; spaces alone pass.
                if (edtNote.getText().toString().equals("")) {
                    edtNote.setError(context.getResources().getString(R.string.error_input_note));
                } else {
                    // Unlike the other dialogs, this one closes after a valid confirm whether or
                    // not a listener is set. The listener is called before the keyboard is hidden
                    // and the dialog dismissed.
                    if (onNoteDialogClickListener != null) {
                        onNoteDialogClickListener.onButtonAllowNoteClickListener(edtNote.getText().toString(), tableId);
                    }
                    hideKeyBroad(dialog.getWindow());
                    dismiss();
                }

            }
        });
        // Cancel hides the keyboard and closes without notifying the listener.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyBroad(dialog.getWindow());
                dismiss();
            }
        });
        dialog.show();
    }

    public interface OnNoteDialogClickListener {
        void onButtonAllowNoteClickListener(String note, long tableId);
    }

}
