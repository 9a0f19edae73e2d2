/*
 * Shows a dialog that edits the advanced printer settings for one printer type: pixels per buffer,
 * sleep time, text or image printing, Unicode text and large text. The caller creates it with
 * newInstance, passes in the current config through setmConfig and a listener through
 * setOnConfigAdvance, then shows it. onCreateDialog binds the views and setupUi fills them from
 * the config. Widget changes are kept in local flags and copied into the same config object only
 * when Complete passes validation, and that object is then passed to the listener.
 */
package vn.valbetia.servicehour.presentation.view.fragment.config_printer;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.customview.MCheckBox;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.print.PrinterAdvanceConfig;

public class DialogAdvanceConfigPrinter extends DialogFragment {
	/**
	 * The type travels in the arguments bundle so it survives the fragment being recreated;
	 * onCreateDialog reads it back and falls back to -1.
	 */
	public static DialogAdvanceConfigPrinter newInstance(int typePrinter) {
		DialogAdvanceConfigPrinter printer = new DialogAdvanceConfigPrinter();
		Bundle bundle = new Bundle();
		bundle.putInt("type_printer", typePrinter);
		printer.setArguments(bundle);
		return printer;
	}

	@BindView(R.id.edtPixelPerRow)
	EditText edtPixelPerRow;

	@BindView(R.id.btn_complete)
	Button btnComplete;

	@BindView(R.id.img_dismiss)
	ImageView imgDismiss;

	@BindView(R.id.edtTimeSleep)
	EditText edtTimeSleep;

	@BindView(R.id.txt_title)
	TextView tvTitle;

	@BindView(R.id.lnl_area_set_print_text)
	LinearLayout lnlAreaSetPrintText;

	@BindView(R.id.rdg_print_type)
	RadioGroup rdgTypePrint;

	@BindView(R.id.rd_print_text)
	RadioButton rdPrintText;

	@BindView(R.id.rd_print_image)
	RadioButton rdPrintImage;

	@BindView(R.id.sw_print_unicode)
	Switch swPrintUnicode;

	@BindView(R.id.chk_layout_dialog_time_out_advance_print_text_large)
	MCheckBox chkPrintTextLarge;

	@BindView(R.id.lnl_area_print_unicode)
	LinearLayout lnlAreaPrintUnicode;
	@BindView(R.id.lnl_layout_dialog_time_out_advance_area_text_large)
	LinearLayout lnlAreaPrintLarge;
	/**
	 * These flags mirror the radio group, switch and checkbox between opening and Complete;
	 * mConfig itself is not touched until then.
	 */
	boolean isPrintBitmap = false;
	boolean isPrintUnicode = false;
	boolean isPrintTextLarge = false;

	/**
	 * Must be set before the dialog is created, since setupUi reads from it straight away.
	 */
	PrinterAdvanceConfig mConfig;
	OnAdvanceConfigPrinter onConfigAdvance;

	private int typePrinter;

	public void setOnConfigAdvance(OnAdvanceConfigPrinter onConfigAdvance) {
		this.onConfigAdvance = onConfigAdvance;
	}

	private void setupUi() {
		// text printing options are only offered for printer type 0
		if (typePrinter == 0) {
			lnlAreaSetPrintText.setVisibility(View.VISIBLE);
			lnlAreaPrintUnicode.setVisibility(View.VISIBLE);
			lnlAreaPrintLarge.setVisibility(View.VISIBLE);
		}
		tvTitle.setText(getActivity().getResources().getString(R.string.advance_config));
		edtPixelPerRow.setText(mConfig.getPixelsPerBuffer() + "");
		edtTimeSleep.setText("" + GetDataToCommunicate.convertDoubleToStringFormatDecimalWhenExists(
				mConfig.getTimeSleepPerBillPrint()));
		isPrintBitmap = mConfig.getIsPrintBitmap() == 1;
		if (isPrintBitmap) {
			rdPrintImage.setChecked(true);
		} else {
			rdPrintText.setChecked(true);
		}
		// This runs after the type check, so the Unicode area follows the print mode for every
		// printer type: shown in text mode, hidden in image mode.
		if (!isPrintBitmap) {
			lnlAreaPrintUnicode.setVisibility(View.VISIBLE);
		} else {
			lnlAreaPrintUnicode.setVisibility(View.GONE);
		}

		isPrintUnicode = mConfig.getIsPrintUnicode() == 1;
		swPrintUnicode.setChecked(isPrintUnicode);

		isPrintTextLarge = mConfig.getIsPrintTextLarge() == 1;
		chkPrintTextLarge.setChecked(isPrintTextLarge);

		// Listeners are attached after the initial checked states are set, so filling the widgets
		// from the config does not run them.
		rdgTypePrint.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int i) {
				if (rdPrintImage.isChecked()) {
					isPrintBitmap = true;
					lnlAreaPrintUnicode.setVisibility(View.GONE);
				} else {
					isPrintBitmap = false;
					lnlAreaPrintUnicode.setVisibility(View.VISIBLE);
				}
			}
		});

		swPrintUnicode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				isPrintUnicode = b;
			}
		});

		chkPrintTextLarge.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				isPrintTextLarge = b;
			}
		});

		btnComplete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A value of 0 or less only marks the field with an error and saves nothing; for a
				// positive value such as 1500, every setting is written. Neither path dismisses
				// the dialog.
				int pixelPerRow = GetDataToCommunicate.parseStringToInt(edtPixelPerRow.getText().toString());
				if (pixelPerRow <= 0) {
					edtPixelPerRow.setError(" > 0 ");
				} else {
					// With no listener set, a valid Complete changes nothing, not even mConfig.
					if (onConfigAdvance != null) {
						mConfig.setTimeSleepPerBillPrint(
								GetDataToCommunicate.parseStringToDouble(edtTimeSleep.getText().toString()));
						mConfig.setIsPrintBitmap(isPrintBitmap ? 1 : 0);
						mConfig.setIsPrintUnicode(isPrintUnicode ? 1 : 0);
						mConfig.setPixelsPerBuffer(pixelPerRow);
						mConfig.setIsPrintTextLarge(isPrintTextLarge ? 1 : 0);
						// The object given to setmConfig is the one passed back, now modified, so
						// the caller's reference already holds the new values.
						onConfigAdvance.setAdvanceConfig(mConfig);
					}
				}
			}
		});

		imgDismiss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
	}

	@Override
	@NonNull
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(getActivity());
		dialog.setCancelable(true);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_setup_advance_config_printer);
		dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		// Views are bound before typePrinter is read and setupUi runs, because setupUi writes to
		// every bound view.
		ButterKnife.bind(this, dialog);

		// Arguments exist only when the dialog was built through newInstance.
		typePrinter = this.getArguments().getInt("type_printer", -1);
		setupUi();
		return dialog;
	}

	public void setmConfig(PrinterAdvanceConfig mConfig) {
		this.mConfig = mConfig;
	}

	public interface OnAdvanceConfigPrinter {
		void setAdvanceConfig(PrinterAdvanceConfig advanceConfig);
	}
}
