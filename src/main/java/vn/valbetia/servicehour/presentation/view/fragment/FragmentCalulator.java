/*
 * Shows a numeric keypad with payment, bill, debt, clear and cash-drawer keys, and forwards each
 * press to the host activity as a string or an event. onAttach takes the host as the listener only
 * if it implements OnItemCalculatorClickListener. Otherwise every key except the drawer key does
 * nothing. onCreateView binds the views, reads the currency format, relabels three keys for the
 * odd format and then attaches all click handlers. The drawer key bypasses the listener: it checks
 * permission itself and opens the cash drawer through the default printers.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.PrinterModel;
import vn.valbetia.servicehour.presentation.utils.AskForPermission;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.task.AttentionDialog;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.print.CashDrawerUtil;

public class FragmentCalulator extends BaseFragment {
  /**
   * Set only in onAttach, from the host context. It stays null when the host does not implement
   * the interface, and every keypad handler then returns without doing anything.
   */
  private OnItemCalculatorClickListener onItemCalculatorClickListener;
  @BindView(R.id.btn_quick_payment_number_payment)
  Button btnPayment;

  @BindView(R.id.btn_quick_payment_number_bill)
  Button btnBill;

  /**
   * Not bound by ButterKnife; onCreateView looks it up. Because the field is static, it holds the
   * button from the most recently created view until onDestroyView of that view clears it.
   */
  public static Button btnCustomer;

  @BindView(R.id.btn_quick_payment_number_drawer)
  Button btnKet;

  @BindView(R.id.ivbtn_quick_payment_number_remove)
  ImageButton btnClear;


  @BindView(R.id.btn_quick_payment_number_remove_all)
  Button btnClearAll;

  @BindView(R.id.btn_quick_payment_number_absolutely)
  Button btnAbsolutely;


  @BindView(R.id.btn_quick_payment_number_1)
  Button btnNum1;

  @BindView(R.id.btn_quick_payment_number_2)
  Button btnNum2;

  @BindView(R.id.btn_quick_payment_number_3)
  Button btnNum3;

  @BindView(R.id.btn_quick_payment_number_4)
  Button btnNum4;

  @BindView(R.id.btn_quick_payment_number_5)
  Button btnNum5;

  @BindView(R.id.btn_quick_payment_number_6)
  Button btnNum6;


  @BindView(R.id.btn_quick_payment_number_7)
  Button btnNum7;


  @BindView(R.id.btn_quick_payment_number_8)
  Button btnNum8;

  @BindView(R.id.btn_quick_payment_number_9)
  Button btnNum9;


  @BindView(R.id.btn_quick_payment_number_0)
  Button btnNum0;


  @BindView(R.id.btn_quick_payment_number_00)
  Button btnNum00;

  @BindView(R.id.btn_quick_payment_number_comma)
  Button btnComma;

  boolean isOnClick = false;
  boolean isSplitBill = false;
  /**
   * Filled in onCreateView. It decides which strings the 0, 00 and comma keys emit, and the click
   * handlers read it at press time.
   */
  boolean isFormatCurrencyOdd=false;
  public static FragmentCalulator newInstance(boolean isSplitBill) {
    FragmentCalulator fragment = new FragmentCalulator();
    fragment.isSplitBill = isSplitBill;
    return fragment;
  }

  /**
   * Contract with the host. Digits arrive as strings already mapped for the currency format,
   * clears arrive as a type code, and the other keys arrive as plain events.
   */
  public interface OnItemCalculatorClickListener {
    void onItemNumberClickListener(String numberText);
    void onItemCommaClickListener(String comma);
    void onItemClearClickListner(int typeClear);
    void onItemPaymentClickListner();
    void onItemBillClickListner();
    void onItemDebtClick();

    void onItemCustomerClickListner(String customerName, String customerPhone, String address);

    void onItemAbsolutelyClickListner();

  }

  /**
   * Must run after ButterKnife.bind and the btnCustomer lookup, because it dereferences every key
   * field. A field that is still null would throw here.
   */
  private void setonButtonClicked() {

    btnNum0.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (onItemCalculatorClickListener == null)
          return;
        // In the odd format the 0 key emits "."; otherwise it emits "0". A host that appends the
        // strings builds "1.5" from the keys 1, 0, 5 in the odd format, and "105" in the normal
        // one.
        if (isFormatCurrencyOdd) {
          onItemCalculatorClickListener.onItemNumberClickListener(".");
        } else {
          onItemCalculatorClickListener.onItemNumberClickListener("0");
        }
      }
    });

    btnNum00.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (onItemCalculatorClickListener == null)
          return;
        // The 00 key emits a single "0" in the odd format and "00" otherwise.
        if (isFormatCurrencyOdd) {
          onItemCalculatorClickListener.onItemNumberClickListener("0");
        } else {
          onItemCalculatorClickListener.onItemNumberClickListener("00");
        }
      }
    });

    btnNum1.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (onItemCalculatorClickListener == null)
          return;
        onItemCalculatorClickListener.onItemNumberClickListener("1");
      }
    });
    btnNum2.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (onItemCalculatorClickListener == null)
          return;
        onItemCalculatorClickListener.onItemNumberClickListener("2");
      }
    });
    btnNum3.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (onItemCalculatorClickListener == null)
          return;
        onItemCalculatorClickListener.onItemNumberClickListener("3");
      }
    });
    btnNum4.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (onItemCalculatorClickListener == null)
          return;
        onItemCalculatorClickListener.onItemNumberClickListener("4");
      }
    });

    btnNum5.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (onItemCalculatorClickListener == null)
          return;
        onItemCalculatorClickListener.onItemNumberClickListener("5");
      }
    });


    btnNum6.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (onItemCalculatorClickListener == null)
          return;
        onItemCalculatorClickListener.onItemNumberClickListener("6");
      }
    });

    btnNum7.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (onItemCalculatorClickListener == null)
          return;
        onItemCalculatorClickListener.onItemNumberClickListener("7");
      }
    });

    btnNum8.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (onItemCalculatorClickListener == null)
          return;
        onItemCalculatorClickListener.onItemNumberClickListener("8");
      }
    });

    btnNum9.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (onItemCalculatorClickListener == null)
          return;
        onItemCalculatorClickListener.onItemNumberClickListener("9");
      }
    });


    btnClear.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (onItemCalculatorClickListener == null)
          return;
        // Clear type 0 comes from the single-remove image button. Type 1 comes from the remove-all
        // key.
        onItemCalculatorClickListener.onItemClearClickListner(0);
      }
    });

    btnClearAll.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (onItemCalculatorClickListener == null)
          return;
        onItemCalculatorClickListener.onItemClearClickListner(1);
      }
    });


    btnAbsolutely.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (onItemCalculatorClickListener == null)
          return;
        onItemCalculatorClickListener.onItemAbsolutelyClickListner();
      }
    });

    btnPayment.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (onItemCalculatorClickListener == null)
          return;
        onItemCalculatorClickListener.onItemPaymentClickListner();
      }
    });

    btnBill.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (onItemCalculatorClickListener == null)
          return;
        onItemCalculatorClickListener.onItemBillClickListner();
      }
    });

    // The customer key reports a debt event, which matches the debt label set in onCreateView. It
    // does not call onItemCustomerClickListner.
    btnCustomer.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (onItemCalculatorClickListener == null)
          return;
        onItemCalculatorClickListener.onItemDebtClick();
      }
    });

    btnKet.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Permission "70" is checked again at click time, separately from the enabled state set in
        // onCreateView. Without it the key only shows an attention dialog.
        boolean permissionDrawer = AskForPermission.ask(getContext(), "70");
        if (!permissionDrawer) {
          AttentionDialog.show(getChildFragmentManager(), getResources().getString(R.string.report), getResources().getString(R.string.no_permission));
        } else {
          // Loads the printers stored under "0" and hands them to CashDrawerUtil, which reports
          // the outcome through the callback below.
          List<PrinterModel> listPrinterDefault = WorkWithDb.getInstance().getListPrinter("0");
          CashDrawerUtil.openCashDrawerByDefaultPrinter((BaseActivity) getActivity(), listPrinterDefault, new CashDrawerUtil.OnCallBackCashDrawer() {
            // A successful drawer opening needs no further UI action.
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail() {
              // On failure the user is asked to set up a printer. The dialog is shown through the
              // activity's fragment manager rather than the child one.
              AttentionDialog.showAndSetupPrinter(getActivity().getSupportFragmentManager(), getResources().getString(R.string.title_activity_print_order), getResources().getString(R.string.message_setting_print_machine));

            }
          });
        }
      }
    });

    btnComma.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (onItemCalculatorClickListener == null)
          return;
        // The comma key emits "00" in the odd format and "000" otherwise. For example, the keys 5
        // then comma give "5000" in the normal format. Its label reads "00" only in the odd
        // format.
        if (isFormatCurrencyOdd) {
          onItemCalculatorClickListener.onItemNumberClickListener("00");
        } else {
          onItemCalculatorClickListener.onItemNumberClickListener("000");
        }
      }
    });
  }


  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // A host that does not implement the interface leaves the listener null, which silences the
    // keypad.
    if (context instanceof OnItemCalculatorClickListener)
      onItemCalculatorClickListener = (OnItemCalculatorClickListener) context;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_calculator, container, false);
    ButterKnife.bind(this, v);
    // btnCustomer is not covered by the binder, so it is looked up here and stored in the static
    // field.
    btnCustomer = v.findViewById(R.id.btn_quick_payment_number_customer);
    btnCustomer.setText(mActivity.getResources().getString(R.string.debt));
    // The format is read once per view creation. The relabeling below and the handlers both use
    // this stored value.
    isFormatCurrencyOdd = GetDataToCommunicate.isFormatCurrencyOdd();
    // Only the odd format relabels keys. In the normal format the labels come from the layout.
    if (isFormatCurrencyOdd) {
      btnNum0.setText(".");
      btnNum00.setText("0");
      btnComma.setText("00");
    }
    setonButtonClicked();
    // The drawer key is disabled when permission is lacking at creation. It is never re-enabled in
    // this code.
    boolean permissionDrawer = AskForPermission.ask(getActivity(), "70");
    if (!permissionDrawer) {
      btnKet.setEnabled(false);
    }
    return v;
  }

  @Override
  public void onDestroyView() {
    View v = getView();
    // Compares by identity, so the static field is cleared only if it still holds this view's
    // button. A button stored by a newer instance's view is kept.
    if (v != null && btnCustomer == v.findViewById(R.id.btn_quick_payment_number_customer)) {
      btnCustomer = null;
    }
    super.onDestroyView();
  }
}
