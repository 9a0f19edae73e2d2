/*
 * Lets the user collect people to share with, by phone number or by email address, and then passes
 * the list to an outside SMS or mail app. newInstance() fixes the mode, and onViewCreated() reads
 * it back. onViewCreated() then builds both lists and their adapters in setControl() and fills the
 * device contact list when READ_CONTACTS is granted. Last, setEvent() wires the buttons. Every
 * picked or typed entry goes into listContactSelected, which drives the count label and the Share
 * Now button. When the outside app returns, onActivityResult() either opens the finish dialog or
 * shows a failure alert.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.Contact;
import vn.valbetia.servicehour.presentation.customview.FullDialogFragment;
import vn.valbetia.servicehour.presentation.view.adapter.AdapterContact;
import vn.valbetia.servicehour.presentation.view.adapter.AdapterPeopleSelect;

public class DialogFragmentShareAction extends FullDialogFragment {
    /**
     * Mode flag compared with TYPE_PHONE and TYPE_EMAIL. onViewCreated() and the share button
     * treat any value other than TYPE_PHONE as email.
     */
    private int TYPE_ACTION = 1;
    private static final String ARG_TYPE_ACTION = "type_action";
    public static int TYPE_PHONE = 1;
    public static int TYPE_EMAIL = 2;
    /**
     * Device contacts shown in rvListContact. An item's index here is copied into its selected
     * entry, so removing that entry can uncheck the right row.
     */
    ArrayList<Contact> listContacts;
    AdapterContact adapterContact;
    /**
     * Request codes given to startActivityForResult() and matched again in onActivityResult().
     */
    static int SEND_SMS = 1;
    static int SEN_EMAIL = 2;
    /**
     * Chosen recipients in the order added. In email mode the address is passed where the number
     * goes and read back with getPhoneNumber().
     */
    ArrayList<Contact> listContactSelected;
    AdapterPeopleSelect adapterPeopleSelect;
    @BindView(R.id.btn_fragment_action_share_close)
    ImageButton btnClose;
    @BindView(R.id.rv_list_contact)
    RecyclerView rvListContact;
    @BindView(R.id.tv_people_select_null)
    TextView tvContactEmpty;
    @BindView(R.id.rv_list_people_selected)
    RecyclerView rvListPeopleSelected;
    @BindView(R.id.tv_number_people)
    TextView tvNumberPeople;
    @BindView(R.id.btn_add_people)
    Button btnAddPeople;
    @BindView(R.id.btn_share_now)
    Button btnShareNow;
    @BindView(R.id.tv_title_dialog_share)
    TextView tvTitleDialog;
    @BindView(R.id.tv_name_list_slected)
    TextView tvNameSelectedList;
    /**
     * Heading above the device contact list. It is hidden together with rvListContact when the
     * permission is missing or nothing was found.
     */
    @BindView(R.id.tv_fragment_share_action_introduction)
    TextView tvContactListEmpty;

    /**
     * The type is also kept in the fragment arguments, so an instance the framework recreates
     * restores it in onViewCreated().
     */
    public static DialogFragmentShareAction newInstance(int typeAction) {
        DialogFragmentShareAction action = new DialogFragmentShareAction();
        action.TYPE_ACTION = typeAction;
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE_ACTION, typeAction);
        action.setArguments(args);
        return action;
    }

    /**
     * Opens a plain Dialog where the user types a name and a phone number, or an email address in
     * email mode, to add a recipient who is not in the contact list. Email mode reuses the phone
     * layout and only changes its hint, title and input type.
     */
    public void actionAdd() {
        Dialog dialogAddPhone = new Dialog(getContext());
        dialogAddPhone.setContentView(R.layout.dialog_add_phone_number);
        EditText edtNewPhone = dialogAddPhone.findViewById(R.id.edt_dialog_add_phone_number_phone);
        Button button = dialogAddPhone.findViewById(R.id.btn_add_new_phone);
        Button button1 = dialogAddPhone.findViewById(R.id.btn_dialogd_add_phone_cancel);
        TextView tvTitle = dialogAddPhone.findViewById(R.id.tv_title_dialog_add_phone);
        EditText edtName = dialogAddPhone.findViewById(R.id.edt_dialogaddphone_name);
        if (TYPE_ACTION == TYPE_EMAIL) {
            TextInputLayout til = dialogAddPhone.findViewById(R.id.tip_suggestion_dialog_add_phone);
            til.setHint(getString(R.string.text_hint_enter_email));
            tvTitle.setText(getString(R.string.title_dialog_add_email_adress));
            edtNewPhone.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only email mode checks the format first. For example, "a@b" fails
                // checkValidEmail(), so a toast appears and the dialog stays open with the typed
                // text.
                if (TYPE_ACTION == TYPE_EMAIL && !checkValidEmail(edtNewPhone.getText() + "")) {
                    Toast.makeText(getActivity(), getString(R.string.text_content_alert_check_valid_email), Toast.LENGTH_SHORT).show();
                } else {
                    String phone = edtNewPhone.getText().toString();
                    String name = edtName.getText().toString();
                    // Both fields must be non-empty, and the dialog closes only on success. A
                    // manual entry gets position -1, so removing it later touches no row of the
                    // contact list.
                    if (name.length() >= 1 && phone.length() >= 1) {
                        listContactSelected.add(new Contact(name, edtNewPhone.getText().toString(), -1));
                        adapterPeopleSelect.notifyItemInserted(listContactSelected.size() - 1);
                        // The size is at least 1 right after the add, so this switches from the
                        // empty text to the list and enables sharing every time.
                        if (listContactSelected.size() > 0) {
                            tvContactEmpty.setVisibility(View.GONE);
                            rvListPeopleSelected.setVisibility(View.VISIBLE);
                            tvNumberPeople.setVisibility(View.VISIBLE);
                            tvNumberPeople.setText(listContactSelected.size() + "");
                            btnShareNow.setEnabled(true);
                        }
                        dialogAddPhone.dismiss();
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.text_require_enter_all_field), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogAddPhone.dismiss();
            }
        });
        dialogAddPhone.show();
    }

    /**
     * Shown through the child FragmentManager, so the finish dialog belongs to this fragment.
     */
    public void actionFinish() {
        DialogFragmentShareFinish dialogFragmentShareFinish = DialogFragmentShareFinish.newInstance();
        dialogFragmentShareFinish.show(getChildFragmentManager(), null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fragment_share_action, container, false);
        // Fills the @BindView fields from this view; every later method relies on them being set.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The argument wins over the field, so a fragment the framework recreates through the
        // no-arg constructor gets its mode back. The current field value is the fallback when the
        // key is missing.
        if (getArguments() != null) {
            TYPE_ACTION = getArguments().getInt(ARG_TYPE_ACTION, TYPE_ACTION);
        }
        // Must run before the contact queries and setEvent(), which add to listContacts and attach
        // listeners to the adapters created here.
        setControl();
        if (TYPE_ACTION == TYPE_PHONE) {
            // Without READ_CONTACTS the device list and its heading are hidden and only manual
            // entries can be added. The permission is checked here, not requested.
            if (ContextCompat.checkSelfPermission(getContext(), "android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED) {
                getContactList();
            } else {
                rvListContact.setVisibility(View.GONE);
                tvContactListEmpty.setVisibility(View.GONE);
            }
        } else {
            setEmailView();
            if (ContextCompat.checkSelfPermission(getContext(), "android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED) {
                getEmailDetails();
            } else {
                rvListContact.setVisibility(View.GONE);
                tvContactListEmpty.setVisibility(View.GONE);
            }
        }
        // The queries add to listContacts without notifying the adapter, so it is refreshed once
        // after they finish.
        adapterContact.notifyDataSetChanged();
        setEvent();
    }

    /**
     * Adds one Contact per phone number of each device contact whose HAS_PHONE_NUMBER flag is set,
     * so a contact with two numbers appears twice under the same name. The numbers come from a
     * second query per contact, filtered by contact id.
     */
    private void getContactList() {
        String phoneNo;
        ContentResolver cr = getActivity().getContentResolver();
        Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
        // A null cursor or zero rows skips the loop; a non-null cursor is still closed below.
        if ((cur != null ? cur.getCount() : 0) > 0) {
            while (cur != null && cur.moveToNext()) {
                String id = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID));
                String name = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                if (cur.getInt(cur.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)) > 0) {
                    Cursor pCur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                    while (pCur.moveToNext()) {
                        phoneNo = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        listContacts.add(new Contact(name, phoneNo));
                    }
                    pCur.close();
                }
            }
        }
        if (cur != null) {
            cur.close();
        }
        // When no numbers are found, the list and its heading are hidden, the same as when the
        // permission is missing.
        if (listContacts.size()<1){
            rvListContact.setVisibility(View.GONE);
            tvContactListEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Creates both lists empty, hands each one to its adapter and attaches vertical layouts. Later
     * list changes are followed by notify calls to redraw the rows.
     */
    public void setControl() {
        listContacts = new ArrayList<>();
        adapterContact = new AdapterContact(getContext(), listContacts);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvListContact.setLayoutManager(linearLayoutManager);
        rvListContact.setAdapter(adapterContact);
        listContactSelected = new ArrayList<>();
        adapterPeopleSelect = new AdapterPeopleSelect(getContext(), listContactSelected);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvListPeopleSelected.setLayoutManager(linearLayoutManager2);
        rvListPeopleSelected.setAdapter(adapterPeopleSelect);
    }

    public void setEmailView() {
        tvTitleDialog.setText(getString(R.string.title_fragment_share_with_email));
        tvContactEmpty.setText(getString(R.string.text_email_list_empty));
        btnAddPeople.setText(getString(R.string.text_button_add_email));
    }

    public void setEvent() {
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        adapterContact.setOnItemClickedListener(new AdapterContact.OnItemClickedListener() {
            @Override
            public void onItemClick(int pos) {
                // The selected copy records pos, so onItemRemoveClick() can uncheck the matching
                // contact row.
                Contact contact = listContacts.get(pos);
                listContactSelected.add(new Contact(contact.getPeopleName(), contact.getPhoneNumber(), pos));
                adapterPeopleSelect.notifyItemInserted(listContactSelected.size() - 1);
                if (listContactSelected.size() > 0) {
                    tvContactEmpty.setVisibility(View.GONE);
                    rvListPeopleSelected.setVisibility(View.VISIBLE);
                    tvNumberPeople.setVisibility(View.VISIBLE);
                    tvNumberPeople.setText(listContactSelected.size() + "");
                    btnShareNow.setEnabled(true);
                }
            }
        });
        adapterPeopleSelect.setOnClickedListener(new AdapterPeopleSelect.OnClickedListener() {
            @Override
            public void onItemRemoveClick(int pos) {
                // Only entries taken from the contact list have a position other than -1; their
                // row is unmarked and redrawn.
                Contact contact = listContactSelected.get(pos);
                if (contact.getPositionInList() != -1) {
                    listContacts.get(contact.getPositionInList()).setCheck(false);
                    adapterContact.notifyItemChanged(contact.getPositionInList());
                }
                listContactSelected.remove(pos);
                adapterPeopleSelect.notifyItemRemoved(pos);
                // Rows after the removed one move up, so they are rebound. For example, with 4
                // entries and pos 1, 3 remain and rows 1 and 2 (count 3 - 1 = 2) are refreshed.
                adapterPeopleSelect.notifyItemRangeChanged(pos, listContactSelected.size() - pos);
                if (listContactSelected.size() < 1) {
                    tvNumberPeople.setVisibility(View.GONE);
                    rvListPeopleSelected.setVisibility(View.GONE);
                    tvContactEmpty.setVisibility(View.VISIBLE);
                    btnShareNow.setEnabled(false);
                } else {
                    tvNumberPeople.setText(listContactSelected.size() + "");
                }
            }
        });
        btnAddPeople.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionAdd();
            }
        });
        btnShareNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Phone mode puts all numbers into one smsto: URI from getListPhone() and adds a
                // fixed message in the sms_body extra.
                if (TYPE_ACTION == TYPE_PHONE) {
                    Intent intent_sms = new Intent(Intent.ACTION_VIEW);
                    intent_sms.setData(Uri.parse(getListPhone()));
                    intent_sms.putExtra("sms_body", "Nội dung của tin nhắn");
                    startActivityForResult(intent_sms, SEND_SMS);
                } else {
                    // Email mode passes the addresses as an array in EXTRA_EMAIL. The app chooser
                    // wrapping the intent is what gets started with SEN_EMAIL.
                    Intent intent_email = new Intent(Intent.ACTION_SEND);
                    intent_email.setData(Uri.parse("mailto:"));
                    intent_email.setType("text/plain");
                    intent_email.putExtra(Intent.EXTRA_EMAIL, getEmailArray());
                    intent_email.putExtra(Intent.EXTRA_SUBJECT, "Tiêu đề của email");
                    intent_email.putExtra(Intent.EXTRA_TEXT, "Nội dung của email");
                    startActivityForResult(Intent.createChooser(intent_email, "Vui lòng chọn ứng dụng gửi mail"), SEN_EMAIL);
                }
            }
        });
    }

    /**
     * Each number is followed by "; ", the last one included. For example, "123" and "456" give
     * "smsto:123; 456; ".
     */
    public String getListPhone() {
        String listData = "smsto:";
        for (int i = 0; i < listContactSelected.size(); i++) {
            listData += listContactSelected.get(i).getPhoneNumber() + "; ";
        }
        return listData;
    }

    /**
     * All addresses are joined into one string, each followed by "; ".
     */
    public String getListEmail() {
        String listData = "";
        for (int i = 0; i < listContactSelected.size(); i++) {
            listData += listContactSelected.get(i).getPhoneNumber() + "; ";
        }
        return listData;
    }

    /**
     * One slot per selected entry, in the order they were added; an empty selection gives an empty
     * array.
     */
    private String[] getEmailArray() {
        String[] emails = new String[listContactSelected.size()];
        for (int i = 0; i < emails.length; i++) {
            emails[i] = listContactSelected.get(i).getPhoneNumber();
        }
        return emails;
    }

    /**
     * Only the two share request codes are handled: RESULT_OK opens the finish dialog and any
     * other result shows an alert with a fixed message. Every call, whatever the code, still
     * reaches super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SEND_SMS || requestCode == SEN_EMAIL) {
            if (resultCode == Activity.RESULT_OK) {
                actionFinish();
            } else {
                new AlertDialog.Builder(getContext())
                        .setMessage("Chia sẻ không thành công!")
                        .setPositiveButton("Đồng ý", null)
                        .show();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reads addresses contact by contact: for each device contact, a second query fetches its rows
     * from the email data table. Each row with a non-null address becomes one Contact, so two
     * addresses give two entries. Unlike getContactList(), the name comes from the email row, and
     * contacts are not filtered by a flag first.
     */
    public void getEmailDetails() {
        ContentResolver cr = getActivity().getContentResolver();
        Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
        if (cur.getCount() > 0) {
            while (cur.moveToNext()) {
                String id = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID));
                Cursor emailCur = cr.query(
                        ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                        new String[]{id}, null);
                while (emailCur.moveToNext()) {
                    String name = emailCur.getString(emailCur.getColumnIndex(ContactsContract.CommonDataKinds.Email.DISPLAY_NAME));
                    String email = emailCur.getString(emailCur.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                    if (email!=null) {
                        listContacts.add(new Contact(name, email));
                    }
                }
                emailCur.close();
            }
        }
        cur.close();
        if (listContacts.size()<1){
            rvListContact.setVisibility(View.GONE);
            tvContactListEmpty.setVisibility(View.GONE);
        }
    }

    public boolean checkValidEmail(String emailCustom) {
        Pattern pattern;
        Matcher matcher;
        final String EMAIL_PATTERN = "^[\\w-_\\.+]*[\\w-_\\.]\\@([\\w-]+\\.)+[\\w]+[\\w]$";
        pattern = Pattern.compile(EMAIL_PATTERN);
        matcher = pattern.matcher(emailCustom);
        return matcher.matches();
    }
}
