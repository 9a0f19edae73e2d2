/*
 * Full-screen form that collects a customer name, phone, address and optional note for an
 * interior-shop order, and reports them through OnOrderInteriorShopSuccess. newInstance stores the
 * callback. onViewCreated first fills the three fields from saved preferences, falling back to the
 * login account's stored details, and then wires the buttons. Accept checks that the three fields
 * are non-empty, saves them back to the same preference keys so the next opening starts with them,
 * calls the listener and dismisses. Decline only dismisses.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.presentation.customview.FullDialogFragment;

public class DialogForOrderInteriorShop extends FullDialogFragment {

    @BindView(R.id.customer_name_interior_shop)
    EditText et_customer_name;

    @BindView(R.id.customer_phone_interior_shop)
    EditText et_customer_phone;

    @BindView(R.id.customer_address_interior_shop)
    EditText et_customer_address;

    @BindView(R.id.order_interior_shop_decline)
    Button buttonDecline;

    @BindView(R.id.order_interior_shop_accept)
    Button buttonAccept;

    @BindView(R.id.et_note_interior_shop)
    TextInputEditText et_note;

    /**
     * Set only by newInstance and not saved in arguments, so it is null after the framework
     * recreates the dialog. Accept then saves the fields and dismisses without notifying anyone.
     */
    private OnOrderInteriorShopSuccess mListener;

    public static DialogForOrderInteriorShop newInstance(OnOrderInteriorShopSuccess onOrderInteriorShopSuccess) {
        DialogForOrderInteriorShop fragment = new DialogForOrderInteriorShop();
        fragment.mListener = onOrderInteriorShopSuccess;
        return fragment;
    }

    /**
     * Each fallback value is written to its preference at once, before the user accepts, so a
     * later opening reads it even if this one is declined. Example: with no saved name and a login
     * fullname stored, the field shows that fullname and "interior_shop_customer_name" now holds
     * it.
     */
    private void getDataAndSetView() {
        String name = SharedPreferenceManage.getInstance().getStringDefault("interior_shop_customer_name", "");
        String phone = SharedPreferenceManage.getInstance().getStringDefault("interior_shop_customer_phone", "");
        String address = SharedPreferenceManage.getInstance().getStringDefault("interior_shop_customer_address", "");

        // Fall back to the logged-in account's details
        if (TextUtils.isEmpty(name)) {
            name = SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.fullname");
            SharedPreferenceManage.getInstance().putString("interior_shop_customer_name", name);
        }
        if (TextUtils.isEmpty(phone)) {
            phone = SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.phone");
            SharedPreferenceManage.getInstance().putString("interior_shop_customer_phone", phone);
        }
        if (TextUtils.isEmpty(address)) {
            address = SharedPreferenceManage.getInstance().getString("vn.mobitouch.login", "vn.mobitouch.login.address");
            SharedPreferenceManage.getInstance().putString("interior_shop_customer_address", address);
        }
        // Enables the name field only when neither source had a name. Otherwise it keeps whatever
        // enabled state the layout gives it.
        if (TextUtils.isEmpty(name)){
            et_customer_name.setEnabled(true);
        }
        et_customer_name.setText(name);
        et_customer_phone.setText(phone);
        et_customer_address.setText(address);
    }

    private void setEvents() {
        buttonAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // All three checks run without an early exit, so every empty field shows its error
                // at once. Whitespace-only text counts as filled, and the note is never checked.
                boolean hasError = false;
                if (et_customer_address.getText().toString().length() == 0) {
                    et_customer_address.setError(getString(R.string.edittext_is_blank));
                    hasError = true;
                }
                if (et_customer_name.getText().toString().length() == 0) {
                    et_customer_name.setError(getString(R.string.edittext_is_blank));
                    hasError = true;
                }
                if (et_customer_phone.getText().toString().length() == 0) {
                    et_customer_phone.setError(getString(R.string.edittext_is_blank));
                    hasError = true;
                }
                if (!hasError) {
                    SharedPreferenceManage.getInstance().putString("interior_shop_customer_name", et_customer_name.getText().toString());
                    SharedPreferenceManage.getInstance().putString("interior_shop_customer_phone", et_customer_phone.getText().toString());
                    SharedPreferenceManage.getInstance().putString("interior_shop_customer_address", et_customer_address.getText().toString());
                    if (mListener != null) {
                        // Arguments go in the order name, address, phone, note, which differs from
                        // the order the fields are checked above. Keep the call in line with the
                        // interface.
                        mListener.onOrderSuccess(et_customer_name.getText().toString(), et_customer_address.getText().toString(), et_customer_phone.getText().toString(), et_note.getText().toString());
                    }
                    dismiss();
                }
            }
        });
        buttonDecline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dismiss();
            }
        });
        // Returning false lets the EditText still handle the touch for focus and cursor. selectAll
        // runs on every touch event, not only on taps.
        et_customer_name.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                et_customer_name.selectAll();
                return false;
            }
        });
        // Same select-on-touch behaviour as the name field.
        et_customer_address.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                et_customer_address.selectAll();
                return false;
            }
        });
        // Same select-on-touch behaviour as the name field.
        et_customer_phone.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                et_customer_phone.selectAll();
                return false;
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag goes on the host activity's window, not the dialog's, and stays set after this
        // dialog is dismissed.
        if (Build.VERSION.SDK_INT >= 21) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        // setStyle must be called before the dialog is created, which calling it in onCreate
        // ensures.
        setStyle(STYLE_NORMAL, R.style.AppTheme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_dialog_for_order_interior_shop, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The fields are filled before the listeners are attached.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDataAndSetView();
        setEvents();
    }

    public interface OnOrderInteriorShopSuccess {
        void onOrderSuccess(String customerName, String customerAddress, String customerPhone, String note);
    }
}
