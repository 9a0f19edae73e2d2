/*
 * Shows a bottom sheet where the user picks a category from a spinner and types a note, then
 * passes both to a listener the caller supplies. The host sets the listener and the starting
 * spinner index before the view is built. onCreateView binds the views, wires the buttons and
 * applies that index. onViewCreated waits for the first layout pass and then forces the sheet
 * fully open. Pressing create with blank text only shows a toast; otherwise the listener gets the
 * spinner index, the item's text and the note, and the field is cleared so the open sheet can take
 * another note.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import vn.valbetia.servicehour.R;

public class BottomDialogAddNote extends BottomSheetDialogFragment {

    @BindView(R.id.spListCategory)
    Spinner spCategory;
    @BindView(R.id.edtContentSuggestion)
    EditText edtContentSuggestion;
    @BindView(R.id.btnAddSuggest)
    Button btnCreate;
    @BindView(R.id.btn_addsuggest_cancle)
    Button btnCancle;
    /**
     * Spinner index that onCreateView applies; it defaults to the first entry.
     */
    private int positionCategory = 0;
    private OnClickedListener onClickedListener;
    /**
     * Receives the chosen spinner index, that item's toString text and the untrimmed note.
     */
    public interface OnClickedListener {
        void onClick(int position, String nameCategory, String content);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottomsheet_dialog_add_note_suggest, container, false);
        ButterKnife.bind(this, view);
        // Makes the keyboard offer a Done action, which the editor listener in setEvent handles by
        // hiding the keyboard.
        edtContentSuggestion.setImeOptions(EditorInfo.IME_ACTION_DONE);
        setEvent();
        // Runs only while the view is built, so a later setPositionCategory call has no effect
        // until the view is created again.
        spCategory.setSelection(positionCategory);
        return view;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        // The dialog's sheet container is looked up only after the first layout, once the dialog
        // window holds this view.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if(Build.VERSION.SDK_INT <16){
                    // The listener removes itself so the sheet is expanded once; API levels below
                    // 16 only have the older removal method.
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }else{
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                BottomSheetBehavior mBehavior = BottomSheetBehavior.from((FrameLayout) ((BottomSheetDialog) getDialog()).findViewById(R.id.design_bottom_sheet));
                mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                // With a peek height of zero, the collapsed state shows none of the sheet.
                mBehavior.setPeekHeight(0);
            }
        });
        super.onViewCreated(view, savedInstanceState);
    }

    public void setEvent(){
        edtContentSuggestion.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int id, KeyEvent event) {
                if(id == EditorInfo.IME_ACTION_DONE){
                    ((InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(edtContentSuggestion.getWindowToken(), 0);
                }
                // Returning true marks every editor action as handled, not only Done.
                return true;
            }
        });


        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomDialogAddNote.this.dismiss();
            }
        });
        btnCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed before the check, so whitespace-only input such as "  "
                // counts as empty and only the toast appears.
                if(edtContentSuggestion.getText().toString().trim().compareTo("")==0){
                    Toast.makeText(getActivity(), getString(R.string.alert_enter_suggestion),Toast.LENGTH_SHORT).show();
                }else {
                    // The note is passed untrimmed, so "  tea " reaches the listener with its
                    // spaces.
                    onClickedListener.onClick(spCategory.getSelectedItemPosition(),spCategory.getSelectedItem().toString(),edtContentSuggestion.getText().toString());
                    Toast.makeText(getContext(),getContext().getString(R.string.already_added),Toast.LENGTH_SHORT).show();
                    edtContentSuggestion.setText("");
                }

            }
        });
    }

    /**
     * The create button calls this listener directly, so the host sets it before the user can
     * press create.
     */
    public void setOnClickedListener(OnClickedListener o){
        this.onClickedListener = o;
    }

    /**
     * Read only in onCreateView, so call this before the sheet is shown.
     */
    public void setPositionCategory(int position){
        this.positionCategory = position;
    }
}
