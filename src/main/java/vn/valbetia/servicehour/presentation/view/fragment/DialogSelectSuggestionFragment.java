/*
 * A full-screen dialog for picking or writing a note, whose behaviour depends on a category id.
 * For discounts and surcharges, tapping a saved suggestion returns it at once. For bill or item
 * cancellation and bill notes, suggestions are appended to an edit field whose text is returned by
 * accept or accept-and-print. setContext must be called before the dialog is shown, because
 * setControl builds the adapter with the stored context and setView and the click handlers branch
 * on idCategory. Each onResume reloads the suggestions saved for that category from preferences
 * and adds a trailing add-new entry.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.widget.ProgressView;

import java.util.ArrayList;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.model.CategorySuggestion;
import vn.valbetia.servicehour.data.local.model.SuggestionItemSelect;
import vn.valbetia.servicehour.presentation.view.activity.SuggestionNoteActivity;
import vn.valbetia.servicehour.presentation.view.adapter.AdapterListSuggestion;

public class DialogSelectSuggestionFragment extends DialogFragment {
    @BindView(R.id.tv_dialog_fragment_select_suggestion_title)
    TextView tvTitleDialog;
    @BindView(R.id.lnl_dialog_fragment_select_suggestion_area_history)
    LinearLayout lnlAreaHistory;
    @BindView(R.id.tv_dialog_fragment_select_suggestion_content_history)
    TextView tvHistory;
    @BindView(R.id.rv_list_suggestion)
    RecyclerView rvListSugestion;
    @BindView(R.id.btn_add_new_suggestion)
    Button btnAddNew;
    @BindView(R.id.btn_fragment_select_suggestion_accept)
    Button btnAccept;
    @BindView(R.id.btn_fragment_select_suggestion_accept_and_print)
    Button btnAcceptAndPrint;
    @BindView(R.id.progess_rp_today)
    ProgressView progressview;
    @BindView(R.id.layout_notify_list_empty)
    LinearLayout layoutResult;
    @BindView(R.id.edt_content_note)
    EditText edtContentNote;
    @BindView(R.id.btn_select_suggestion_cancle)
    ImageButton btnCancle;
    @BindView(R.id.btn_clear_text)
    ImageButton btnClearText;
    @BindView(R.id.lnl_dialog_fragment_select_suggestion_area_text)
    LinearLayout lnlAreaText;
    @BindView(R.id.lln_dialog_fragment_select_suggestion_print_layout)
    LinearLayout llnAreaGroupButtonPrint;
    Context context;
    ArrayList<SuggestionItemSelect> listSuggestion;
    public AdapterListSuggestion adapterList;
    DialogSelectSuggestionFragment.OnSelectSuggestion mListener;
    int idCategory;
    /**
     * Initial text for the note field, set by newInstance and written into the field in
     * onViewCreated.
     */
    String valueDefault = "";
    /**
     * Earlier note text; it is shown in the history area only for ID_GHI_CHU_HOA_DON and only when
     * non-empty.
     */
    String noteHistory = "";
    /**
     * Set only for the two cancel categories, from a preference that defaults to false; when it is
     * true, both accept buttons refuse an empty field.
     */
    private Boolean isCheckEmptyNote=false;
    /**
     * Category ids matched against each saved suggestion group's id; they also choose the layout
     * in setView and the click behaviour in setEvent.
     */
    public static final int ID_HUY_MON = 2;
    public static final int ID_HUY_BILL = 3;
    public static final int ID_GIAM_GIA_MON = 4;
    public static final int ID_GIAM_GIA = 0;
    public static final int ID_PHU_THU = 1;
    public static final int NOT_THING = -1;
    public static final int ID_GHI_CHU_HOA_DON = 5;

    /**
     * Leaves noteHistory empty, so no history area appears.
     */
    public static DialogSelectSuggestionFragment newInstance(String value) {
        DialogSelectSuggestionFragment mDialogSuggestion = new DialogSelectSuggestionFragment();
        mDialogSuggestion.valueDefault = value;
        return mDialogSuggestion;
    }

    public static DialogSelectSuggestionFragment newInstance(String value, String history) {
        DialogSelectSuggestionFragment mDialogSuggestion = new DialogSelectSuggestionFragment();
        mDialogSuggestion.valueDefault = value;
        mDialogSuggestion.noteHistory = history;
        return mDialogSuggestion;
    }

    private void setView() {
        // Select-only categories hide the text area, since their answer comes from tapping a
        // suggestion. Ids not matched by any branch keep the layout's default visibility and
        // labels.
        if (idCategory == ID_GIAM_GIA || idCategory == ID_PHU_THU || idCategory == ID_GIAM_GIA_MON) {
            lnlAreaText.setVisibility(View.GONE);
        } else if (idCategory == ID_HUY_BILL) {
            isCheckEmptyNote = SharedPreferenceManage.getInstance().getBoolean("Key_Request_Cancel_Reason",false);
            tvTitleDialog.setText(getResources().getString(R.string.title_dialog_cancel));
            llnAreaGroupButtonPrint.setVisibility(View.VISIBLE);
            lnlAreaText.setVisibility(View.VISIBLE);

        } else if (idCategory == ID_HUY_MON) {
            isCheckEmptyNote = SharedPreferenceManage.getInstance().getBoolean("Key_Request_Cancel_Reason",false);
            tvTitleDialog.setText(getResources().getString(R.string.title_dialog_cancel));
            llnAreaGroupButtonPrint.setVisibility(View.VISIBLE);
            lnlAreaText.setVisibility(View.VISIBLE);
            // Item cancellation differs from bill cancellation only in these two relabelled
            // buttons.
            btnAccept.setText(getResources().getString(R.string.text_button_cancle));
            btnAcceptAndPrint.setText(getResources().getString(R.string.button_cancel_product_ok_and_print));
        }else if (idCategory == ID_GHI_CHU_HOA_DON) {
            tvTitleDialog.setText(getResources().getString(R.string.note));
            lnlAreaText.setVisibility(View.VISIBLE);
            llnAreaGroupButtonPrint.setVisibility(View.VISIBLE);
            btnAccept.setText(getResources().getString(R.string.button_text_allow));
            // Bill notes offer a single accept button; the print variant is hidden.
            btnAcceptAndPrint.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(noteHistory)){
                lnlAreaHistory.setVisibility(View.VISIBLE);
                tvHistory.setText(noteHistory);
            }

        }

    }

    /**
     * Clearing and notifying first removes stale rows while loading runs. Parsing happens on a
     * background thread into the task's own list, and rows are added to listSuggestion only in
     * onPostExecute, on the main thread, where the adapter reads them.
     */
    public void importDataSuggestion() {
        listSuggestion.clear();
        adapterList.notifyDataSetChanged();
        new AsyncTask<Void, Void, Void>() {
            private final ArrayList<SuggestionItemSelect> loaded = new ArrayList<>();

            @Override
            protected void onPreExecute() {
                progressview.start();
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                // A missing or empty JSON string loads nothing, which leads to the empty notice
                // below.
                String json = SharedPreferenceManage.getInstance().getString("SHARED_HINT_NOTE");

                if (!TextUtils.isEmpty(json)) {
                    ArrayList<CategorySuggestion> listParse =SuggestionNoteActivity.parseJsonToListObject(json);

                    for (int i = 0; i < listParse.size(); i++) {
                        if (listParse.get(i).getIdCategory()==idCategory)
                        {
                            for (int j=0;j<listParse.get(i).getListItem().size();j++)
                            {
                                loaded.add(new SuggestionItemSelect(listParse.get(i).getListItem().get(j).getSuggestionContent()));
                            }
                            // Only the first group with a matching id is used; later groups with
                            // the same id are ignored.
                            break;
                        }

                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                progressview.stop();
                listSuggestion.addAll(loaded);
                // Example: a group with 3 saved items gives 4 rows, the last being the add-new
                // entry; with 0 items the empty layout is shown and no add-new row is added.
                if (listSuggestion.size() > 0) {
                    // trailing "add new" entry (view type 1)
                    listSuggestion.add(new SuggestionItemSelect(1));
                    rvListSugestion.setVisibility(View.VISIBLE);
                    layoutResult.setVisibility(View.GONE);
                    adapterList.notifyDataSetChanged();
                } else {
                    layoutResult.setVisibility(View.VISIBLE);
                    rvListSugestion.setVisibility(View.GONE);
                }

            }
        }.execute();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_select_suggestion, container, false);
        ButterKnife.bind(this, view);
        // The no-title feature is requested here, before the dialog's window is shown, since
        // window features must be requested before content is set.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return view;
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

    }

    @Override
    public void onResume() {

        super.onResume();
        // Reloading on every resume picks up suggestions added in SuggestionNoteActivity, which
        // this dialog opens, once the user returns.
        importDataSuggestion();

    }

    @Override
    public void onStart() {

        // Stretches the dialog window to fill the screen in both directions.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setControl must run first because it creates listSuggestion and adapterList, which
        // setEvent then wires to click handlers.
        setControl();
        edtContentNote.setText(valueDefault);
        setView();
        setEvent();
    }

    public void setContext(Context context, int idCategory, DialogSelectSuggestionFragment.OnSelectSuggestion mListener) {
        this.mListener = mListener;
        this.context = context;
        this.idCategory = idCategory;
    }

    public void setControl() {
        listSuggestion = new ArrayList<>();
        adapterList = new AdapterListSuggestion(context, listSuggestion);
        LinearLayoutManager mLinearLayout = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        rvListSugestion.setLayoutManager(mLinearLayout);
        rvListSugestion.setAdapter(adapterList);

    }

    public void setEvent() {

        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        adapterList.setOnItemClickedListener(new AdapterListSuggestion.OnItemClickedListener() {
            @Override
            public void onItemClick(int viewType, int position) {
                if (viewType == 1) {
                    startActivity(SuggestionNoteActivity.getCallingIntent(getContext()));
                } else {
                    // Select-only categories report the tapped text straight away and close;
                    // mListener must already have been set through setContext.
                    if (idCategory == ID_GIAM_GIA || idCategory == ID_PHU_THU || idCategory == ID_GIAM_GIA_MON) { //SelectOnly
                        mListener.onSelectedSuggestion(listSuggestion.get(position).getContent());
                        dismiss();
                    } else if (idCategory == ID_HUY_BILL || idCategory == ID_HUY_MON) {
                        // Example: with "late" in the field, tapping "wrong item" gives "late,
                        // wrong item"; a field holding only spaces is replaced rather than
                        // appended to.
                        if (edtContentNote.getText().toString().trim().length() > 0) {
                            edtContentNote.setText(edtContentNote.getText().toString() + ", " + listSuggestion.get(position).getContent());
                        } else {
                            edtContentNote.setText(listSuggestion.get(position).getContent());
                        }
                        // Moves the cursor to the end of the new text so further typing continues
                        // after it.
                        edtContentNote.setSelection(edtContentNote.getText().length());
                    }
                    else if (idCategory == ID_GHI_CHU_HOA_DON) {
                        if (edtContentNote.getText().toString().trim().length() > 0) {
                            edtContentNote.setText(edtContentNote.getText().toString() + ", " + listSuggestion.get(position).getContent());
                        } else {
                            edtContentNote.setText(listSuggestion.get(position).getContent());
                        }
                        edtContentNote.setSelection(edtContentNote.getText().length());
                    }
                }

            }
        });
        btnAddNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SuggestionNoteActivity.getCallingIntent(getContext()));
            }
        });
        btnClearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtContentNote.setText("");
            }
        });
        // The emptiness check uses the untrimmed length, so spaces alone count as a reason; when
        // the preference is off, even empty text is accepted.
        btnAccept.setOnClickListener(view -> {
            if (isCheckEmptyNote) {
                if (edtContentNote.getText().length() < 1) {
                    edtContentNote.setError(getResources().getString(R.string.request_reason));
                    Toast.makeText(getContext(), getResources().getString(R.string.request_reason), Toast.LENGTH_SHORT).show();
                } else {
                        mListener.onButtonAcceptClick(edtContentNote.getText().toString());
                        dismiss();
                }
            } else {
                mListener.onButtonAcceptClick(edtContentNote.getText().toString());
                dismiss();
            }
        });
        // Same validation as accept, but it reports through onButtonAcceptAndPrintClick.
        btnAcceptAndPrint.setOnClickListener(view -> {
            if (isCheckEmptyNote) {
                if (edtContentNote.getText().length() < 1) {
                    edtContentNote.setError(getResources().getString(R.string.request_reason));
                    Toast.makeText(getContext(), getResources().getString(R.string.request_reason), Toast.LENGTH_SHORT).show();
                } else {

                        mListener.onButtonAcceptAndPrintClick(edtContentNote.getText().toString());
                        dismiss();
                }
            } else {
                mListener.onButtonAcceptAndPrintClick(edtContentNote.getText().toString());
                dismiss();
            }
        });

    }

    /**
     * onSelectedSuggestion fires only for select-only categories. The two button callbacks receive
     * the edit field's full text, and the dialog closes right after each call.
     */
    public interface OnSelectSuggestion {

        void onButtonAcceptClick(String contentSuggestion);

        void onButtonAcceptAndPrintClick(String contentSuggestion);

        void onSelectedSuggestion(String contentSuggestion);
    }


}
