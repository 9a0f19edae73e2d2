/*
 * Presents a dialog fragment that either adds a new tag or renames an existing one, chosen by
 * isAddFeature, and reports the typed name through AddTagDialogFragmentListener. onCreateView()
 * inflates and binds the views, then onViewCreated() fills in the title, button text and current
 * tag before wiring the handlers. The mode, the current tag and the known tags survive recreation
 * through the saved-state bundle. The listener is not saved, so after recreation it must be set
 * again. In add mode, a name that is empty or already in listTags is rejected, while in edit mode
 * a name that matches any listed tag closes the dialog without a callback.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.customview.BaseDialogFragmentNew;
import vn.valbetia.servicehour.presentation.customview.MViewTitle;

public class AddTagDialogFragment extends BaseDialogFragmentNew {
    @BindView(R.id.mvt_dialog_fragment_add_tag_title)
    MViewTitle mvTitle;
    @BindView(R.id.edt_dialog_fragment_object_menu_name_tag)
    EditText edtNameTag;
    @BindView(R.id.btn_dialog_fragment_add_tag_add)
    Button btnAdd;

    private static final String STATE_IS_ADD_FEATURE = "state_is_add_feature";
    private static final String STATE_DATA_TAG_CURRENT = "state_data_tag_current";
    private static final String STATE_LIST_TAGS = "state_list_tags";

    private AddTagDialogFragment.AddTagDialogFragmentListener mListener;

    private boolean isAddFeature = false;
    private String dataTagCurrent;
    private List<String> listTags;

    /**
     * The framework recreates fragments through this constructor, and the fields it leaves unset
     * are restored in onCreate from saved state.
     */
    public AddTagDialogFragment() {
    }

    public AddTagDialogFragment(boolean isAddFeature, List<String> listTags, String dataTagCurrent) {
        this.listTags = listTags;
        this.dataTagCurrent = dataTagCurrent;
        this.isAddFeature = isAddFeature;
    }

    /**
     * The comparison is trimmed and case-insensitive, so " Coffee " matches "coffee". listTags
     * must be non-null here, and it comes either from the three-argument constructor or from
     * restored state.
     */
    private boolean checkTagExist(String tag) {
        for (String s : listTags) {
            if (s.trim().compareToIgnoreCase(tag.trim()) == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * dataTagCurrent prefills the field, so in edit mode the current name is shown for editing.
     */
    private void getDataAndSetViewContent() {
        edtNameTag.setText(dataTagCurrent);
        if (isAddFeature) {
            mvTitle.setTitle(getResources().getString(R.string.add_tag));
            btnAdd.setText(getResources().getString(R.string.action_add_new_item));
        } else {
            mvTitle.setTitle(getResources().getString(R.string.edit_tag));
            btnAdd.setText(getResources().getString(R.string.menu_edit));
        }
    }

    private void setEvents() {
        mvTitle.setEventListener(new MViewTitle.ViewTitleListener() {
            @Override
            public void onButtonCloseClickListener() {
                dismiss();
            }
        });
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAddFeature) {
                    // On rejection the text is cleared so that the red hint giving the reason
                    // becomes visible, and focus returns to the field.
                    if (TextUtils.isEmpty(edtNameTag.getText().toString())) {
                        edtNameTag.requestFocus();
                        edtNameTag.setText("");
                        edtNameTag.setHint(getResources().getString(R.string.tag_name_do_not_empty));
                        edtNameTag.setHintTextColor(Color.RED);
                    } else if (checkTagExist(edtNameTag.getText().toString())) {
                        edtNameTag.requestFocus();
                        edtNameTag.setText("");
                        edtNameTag.setHint(getResources().getString(R.string.tag_name_already_exists));
                        edtNameTag.setHintTextColor(Color.RED);
                    } else {
                        if (mListener != null) {
                            mListener.onButtonAddClick(edtNameTag.getText().toString());
                        }
                        dismiss();
                    }
                } else {
                    // In edit mode, a name equal to a listed tag counts as no change, for example
                    // the unchanged current name when it is in listTags. The dialog then closes
                    // and no callback fires.
                    if (TextUtils.isEmpty(edtNameTag.getText().toString())) {
                        edtNameTag.requestFocus();
                        edtNameTag.setText("");
                        edtNameTag.setHint(getResources().getString(R.string.tag_name_do_not_empty));
                        edtNameTag.setHintTextColor(Color.RED);
                    } else if (checkTagExist(edtNameTag.getText().toString())) {
                        dismiss();
                    } else {
                        if (mListener != null) {
                            mListener.onButtonEditClick(edtNameTag.getText().toString());
                        }
                        dismiss();
                    }
                }

            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved values replace the constructor's values, and each getter falls back to the current
        // field when its key is missing.
        if (savedInstanceState != null) {
            isAddFeature = savedInstanceState.getBoolean(STATE_IS_ADD_FEATURE, isAddFeature);
            dataTagCurrent = savedInstanceState.getString(STATE_DATA_TAG_CURRENT, dataTagCurrent);
            List<String> savedTags = savedInstanceState.getStringArrayList(STATE_LIST_TAGS);
            if (savedTags != null) {
                listTags = savedTags;
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_IS_ADD_FEATURE, isAddFeature);
        outState.putString(STATE_DATA_TAG_CURRENT, dataTagCurrent);
        if (listTags != null) {
            // The list is copied into an ArrayList because putStringArrayList requires one. A null
            // list is not saved, so after recreation it stays null.
            outState.putStringArrayList(STATE_LIST_TAGS, new ArrayList<>(listTags));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_fragment_add_tag, container, false);

        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The content is set before the events are wired, and both need the views bound in
        // onCreateView().
        getDataAndSetViewContent();
        setEvents();
    }

    public void setAddTagDialogFragmentListener(AddTagDialogFragment.AddTagDialogFragmentListener listener) {
        this.mListener = listener;
    }

    public interface AddTagDialogFragmentListener {
        void onButtonAddClick(String nameTag);
        void onButtonEditClick(String nameTag);
    }
}
