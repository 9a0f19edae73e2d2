/*
 * Backs the form that opens a work shift: the user picks a shift, a wallet and a pre-transfer
 * staff account, then enters a starting cash amount and three counts. Spinner listeners and text
 * watchers copy each choice and entry into openShiftModelSelected, which checkInput and
 * openShiftTransfer later read. onViewCreated must run in order: load wallets, shifts and staff
 * from WorkWithDb, fill and preselect the spinners, then attach listeners. The checkbox chooses
 * between prefilling from the latest shift transfer waiting to be opened and resetting the inputs.
 * On completion a ShiftTransferModel is saved locally and its local id is stored in shared
 * preferences.
 */
package vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.OpenShift;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CardModel;
import vn.valbetia.servicehour.data.local.model.StaffModel;
import vn.valbetia.servicehour.data.local.model.WorkShiftModel;
import vn.valbetia.servicehour.data.local.model.shiftransfer.ShiftTransferModel;
import vn.valbetia.servicehour.presentation.utils.DialogUtils;
import vn.valbetia.servicehour.presentation.view.activity.ShiftTransfer.modelShiftTransfer.OpenShiftModel;
import vn.valbetia.servicehour.presentation.view.dialog.select_shift.OnSelectShift;
import vn.valbetia.servicehour.presentation.view.dialog.select_shift.ShiftUtils;
import vn.valbetia.servicehour.presentation.view.fragment.BaseFragment;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.GetDataToCommunicate;
import vn.valbetia.servicehour.task.StringDateFormat;
import vn.valbetia.servicehour.task.random_local_id.TaskRandomIdUnique;

public class OpenShiftFragment extends BaseFragment {

	@BindView(R.id.shiftWork)
	Spinner spnShiftWorkTime;

	@BindView(R.id.tvAsset)
	Spinner spnAsset;

	@BindView(R.id.tvPreTransferAccount)
	Spinner spnPreTransferAccount;

	@BindView(R.id.shiftWorkTimeFrom)
	TextView tvshiftWorkTimeFrom;

	@BindView(R.id.shiftWorkTimeTo)
	TextView tvShiftWorkTimeTo;

	@BindView(R.id.cbGetPreShiftTransfer)
	CheckBox cbGetPreShiftTransfer;

	@BindView(R.id.edtMoneyPreAmount)
	EditText edtMoneyPreAmount;

	@BindView(R.id.edtPrePayCardNum)
	EditText edtPrePayCardNum;

	@BindView(R.id.edtPreOrderNum)
	EditText edtPreOrderNum;

	@BindView(R.id.edtPreVoucherNum)
	EditText edtPreVoucherNum;

	@BindView(R.id.btn_complete)
	Button btnComplete;

	@BindView(R.id.btn_cancel)
	Button btnCancel;

	/**
	 * Single source of the values used to build the saved record; the on-screen widgets only feed
	 * it.
	 */
	OpenShiftModel openShiftModelSelected=new OpenShiftModel();
	List<CardModel> listWallet = new ArrayList<>();
	List<WorkShiftModel> listShift = new ArrayList<>();
	List<StaffModel> listStaff = new ArrayList<>();

	/**
	 * Set by getShiftWorkAdapter to the shift whose time range holds the current time; stays 0
	 * until that adapter is built.
	 */
	int positionShiftDefaultSelect=0;
	public static final int SET_DEFAULT_SHIFT=0;
	public OpenShiftFragment() {
		// Required empty public constructor
	}

	/**
	 * Selects the first wallet whose default flag is 1, or index 0 when none is flagged; on an
	 * empty list setWalletSelected does nothing.
	 */
	private void checkDefaultWallet(){
		boolean isSetDefault=false;
		if(listWallet!=null && listWallet.size()>0)
			for(int i=0;i<listWallet.size();i++){
				if(listWallet.get(i).getDefaultflg()==1){
					setWalletSelected(i);
					isSetDefault=true;
					break;
				}
			}
		if(!isSetDefault)
			setWalletSelected(0);
	}

	/**
	 * Runs every check instead of stopping at the first failure, so each empty field gets its
	 * error marker; focus ends on the last empty field checked, with the money field checked last.
	 */
	private boolean checkInput(){
		boolean check=true;
		if(TextUtils.isEmpty(edtPreVoucherNum.getText().toString())){
			edtPreVoucherNum.requestFocus();
			edtPreVoucherNum.setError(getActivity().getResources().getString(R.string.error_input_quantity));
			check=false;
		}
		if(TextUtils.isEmpty(edtPrePayCardNum.getText().toString())){
			edtPrePayCardNum.requestFocus();
			edtPrePayCardNum.setError(getActivity().getResources().getString(R.string.error_input_quantity));
			check=false;
		}
		if(TextUtils.isEmpty(edtPreOrderNum.getText().toString())){
			edtPreOrderNum.requestFocus();
			edtPreOrderNum.setError(getActivity().getResources().getString(R.string.error_input_quantity));
			check=false;
		}
		if(TextUtils.isEmpty(edtMoneyPreAmount.getText().toString())){
			edtMoneyPreAmount.requestFocus();
			edtMoneyPreAmount.setError(getActivity().getResources().getString(R.string.error_input_money));
			check=false;
		}
		// Selections are tested on the model rather than the spinners, since only the listeners
		// and setters fill the model.
		if(openShiftModelSelected.getShiftSelected()==null){
			CustomToast.customToast(getActivity(),getActivity().getResources().getString(R.string.error_not_selected_shift),Toast.LENGTH_SHORT);
			check=false;
		}
		if(openShiftModelSelected.getWalletSelected()==null){
			CustomToast.customToast(getActivity(),getActivity().getResources().getString(R.string.error_not_selected_wallet),Toast.LENGTH_SHORT);
			check=false;
		}
		if(openShiftModelSelected.getPreTransferAccountSelected()==null){
			CustomToast.customToast(getActivity(),getActivity().getResources().getString(R.string.error_not_selected_staff_account),Toast.LENGTH_SHORT);
			check=false;
		}
		return check;
	}

	/**
	 * Resets the counts and money to zero and reselects the default shift, the first account and
	 * the default wallet; each widget change goes through its setter, so the model stays in step.
	 */
	private void clearInput(){
		setMoneyPreAmount(0);
		setPreOrderNum(0l);
		setPrePayCardNum(0l);
		setPreVoucherNum(0l);
		setShiftSelected(positionShiftDefaultSelect);
		setAccountSelected(0);
		checkDefaultWallet();
	}

	/**
	 * Builds labels as the full name, plus the username in parentheses when it is not empty, in
	 * listStaff order, so a spinner index is also a listStaff index.
	 */
	private ArrayAdapter<String> getAccountAdapter(){
		List<String> listString=new ArrayList<>();
		for(StaffModel staffModel:listStaff){
			String username = staffModel.getFullname();
			if(!TextUtils.isEmpty(staffModel.getUsername()))
				username+="  ("+staffModel.getUsername()+")";
			listString.add(username);
		}
		String values[] = listString.toArray(new String[listString.size()]);

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
				R.layout.row_spn_1, values);
		adapter.setDropDownViewResource(R.layout.row_spn_dropdown_1);

		return adapter;
	}
	/**
	 * Replaces the three lists from the local database; wallets are limited to the current shop.
	 */
	private void getDataAvailableFromLocal(){
		listWallet=WorkWithDb.getInstance().getAllWallets(GetDataToCommunicate.returnShopId(getActivity()));
		listShift=WorkWithDb.getInstance().getAllShiftsExceptDeleted();
		listStaff= WorkWithDb.getInstance().getAllStaff();
	}

	/**
	 * Walks listShift from the end so that removing an entry never moves an entry still to be
	 * visited. Shifts whose shop server id is "0" are kept and labelled as system defaults only
	 * when the list had exactly three entries at the start; otherwise they are removed. For
	 * example, with five shifts of which two have id "0", both are dropped and three labels
	 * remain.
	 */
	private ArrayAdapter<String> getShiftWorkAdapter(){
		List<String> listString=new ArrayList<>();
		// Captured before the loop, so removals do not change which branch later entries take.
		int size=listShift.size();
		for(int i=listShift.size()-1;i>=0;i--){
			WorkShiftModel workShiftModel = listShift.get(i);
			if (workShiftModel.getShopServerId().equalsIgnoreCase("0")) {
				if (size == 3) {
					listString.add(workShiftModel.getName() + " " + getActivity().getResources().getString(R.string.title_default_system));
				} else {
					listShift.remove(workShiftModel);
				}
			} else {
				listString.add(workShiftModel.getName());
			}
		}
		// Runs after removals, so the index matches the pruned listShift; when several shifts hold
		// the current time, the last one wins.
		for(int i=0;i<listShift.size();i++){
			if(GetDataToCommunicate.isInTime(listShift.get(i).getFromTime(),listShift.get(i).getToTime())){
				positionShiftDefaultSelect=i;
			}
		}
		// Labels were added back to front, so reversing them puts label i against listShift entry
		// i.
		Collections.reverse(listString);
		String values[] = listString.toArray(new String[listString.size()]);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
				R.layout.row_spn_1, values);
		adapter.setDropDownViewResource(R.layout.row_spn_dropdown_1);

		return adapter;
	}

	/**
	 * Each label is the wallet name followed by its currency in parentheses, in listWallet order.
	 */
	private ArrayAdapter<String> getWalletAdapter(){
		List<String> listString=new ArrayList<>();
		for(CardModel cardModel:listWallet){
			listString.add(cardModel.getName()+"  ("+cardModel.getAsset_currency()+")");
		}

		String values[] = listString.toArray(new String[listString.size()]);

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
				R.layout.row_spn_1, values);
		adapter.setDropDownViewResource(R.layout.row_spn_dropdown_1);

		return adapter;
	}

	public static OpenShiftFragment newInstance(){
		OpenShiftFragment fragment=new OpenShiftFragment();
		Bundle args=new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Returns false and saves nothing when validation fails. Otherwise it builds the record from
	 * the model and the login preferences, marks it with server flag 1, stores it, and records its
	 * local id as the currently open shift.
	 */
	private boolean openShiftTransfer(){
		if (!checkInput()){
			return false;
		}
		ShiftTransferModel shiftTransferModel=new ShiftTransferModel();
		shiftTransferModel.setShop_id(GetDataToCommunicate.returnShopId(getActivity()));
		// Staff, shift and wallet ids are held as strings and converted to long for the record.
		shiftTransferModel.setPre_transfer_account(GetDataToCommunicate.parseStringToLong(openShiftModelSelected.getPreTransferAccountSelected().getStaffServerId()));
		shiftTransferModel.setShiftid(GetDataToCommunicate.parseStringToLong(openShiftModelSelected.getShiftSelected().getWorkShiftId()));
		// The three timestamps come from separate returnNow calls rather than one shared value.
		shiftTransferModel.setOpen_local_regdate(GetDataToCommunicate.returnNow());
		shiftTransferModel.setShiftTransferLocalId(TaskRandomIdUnique.getStringShiftTransferLocalId());
		shiftTransferModel.setPre_transfer_account_name(openShiftModelSelected.getPreTransferAccountSelected().getFullname());
		shiftTransferModel.setAssetid(GetDataToCommunicate.parseStringToLong(openShiftModelSelected.getWalletSelected().getWallet_id()));
		shiftTransferModel.setPre_amount(openShiftModelSelected.getMoneyPreAmountCurrent());
		shiftTransferModel.setPre_inordernum(openShiftModelSelected.getPreOrderNumCurrent());
		shiftTransferModel.setPre_paycardnum(openShiftModelSelected.getPrePayCardNumCurren());
		shiftTransferModel.setPre_vouchernum(openShiftModelSelected.getPreVoucherNumCurrent());
		shiftTransferModel.setLastupdate(GetDataToCommunicate.returnNow());
		shiftTransferModel.setRegdate(GetDataToCommunicate.returnNow());
		shiftTransferModel.setOpenAccountid(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login","vn.mobitouch.login.id"));
		shiftTransferModel.setOpenAccountName(SharedPreferenceManage.getInstance().getString("vn.mobitouch.login","vn.mobitouch.login.fullname"));
		shiftTransferModel.setServerFlags(1);
		WorkWithDb.getInstance().createShiftTransfer(shiftTransferModel);
		// This key records the shift transfer just opened, so its local id is written only after
		// createShiftTransfer.
		SharedPreferenceManage.getInstance().putString("vn.valbetia.servicehour.config.app","shared_current_shift_open",shiftTransferModel.getShiftTransferLocalId()+"");
		return true;
	}

	/**
	 * Guards only against an empty list; position is expected to come from a spinner backed by
	 * listStaff.
	 */
	private void setAccountSelected(int position){
		if(listStaff!=null && listStaff.size()>0){
			openShiftModelSelected.setPreTransferAccountSelected(listStaff.get(position));
			spnPreTransferAccount.setSelection(position);
		}
	}

	/**
	 * Attached after setUpUI, so the text set during setup does not pass through these watchers;
	 * later calls to the setters do.
	 */
	private void setEvent(){

		spnShiftWorkTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				setShiftSelected(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		spnAsset.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				setWalletSelected(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		spnPreTransferAccount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				setAccountSelected(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().onBackPressed();
			}
		});

		cbGetPreShiftTransfer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				checkAutoGetPreShiftTransfer(isChecked);
			}
		});

		btnComplete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty wallet spinner stops the flow before the open check runs.
				if(spnAsset.getSelectedItem()==null)
					DialogUtils.showDialogAlert(getContext(),getResources().getString(R.string.error_not_selected_wallet));
				else ShiftUtils.onOpenShift(new OnSelectShift.OnOpenShift() {
					@Override
					public void onAlreadyOpen() {
						DialogUtils.showDialogAlert(getContext(),getResources().getString(R.string.staff_already_open_shift));
					}

					@Override
					public void onOpen() {
						// The record is saved only through the onOpen callback; if validation
						// fails the form stays open with its errors shown.
						if (!openShiftTransfer()) return;
						CustomToast.showToastSuccesstion(getContext(),"Thực hiện mở ca",Toast.LENGTH_SHORT);
						getActivity().onBackPressed();
					}
				});
			}
		});

		edtPreVoucherNum.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Each keystroke is parsed into the model, so the model always follows the visible
				// text.
				openShiftModelSelected.setPreVoucherNumCurrent(GetDataToCommunicate.parseStringToLong(s.toString()));
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		edtPrePayCardNum.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				openShiftModelSelected.setPrePayCardNumCurren(GetDataToCommunicate.parseStringToLong(s.toString()));
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		edtPreOrderNum.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				openShiftModelSelected.setPreOrderNumCurrent(GetDataToCommunicate.parseStringToLong(s.toString()));
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		edtMoneyPreAmount.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The watcher detaches itself while it rewrites the text; otherwise setText would
				// call it again without end.
				edtMoneyPreAmount.removeTextChangedListener(this);
				String temp = s.toString();
				// Only the part before the first dot gets thousand separators; the dot and what
				// follows are kept as typed. When the kept part ends in a second dot, that extra
				// dot is dropped, e.g. ".5." becomes ".5".
				int posDot = temp.indexOf(".");
				String decimal = "";
				if (posDot != -1) {
					decimal = temp.substring(posDot, temp.length());
					temp = temp.substring(0, posDot);

					if (decimal.length() > 1)
						if (decimal.charAt(decimal.length() - 1) == '.') {
							decimal = decimal.substring(0, decimal.length() - 1);
						}
				}
				// Commas are stripped so the thousand separators already on screen do not reach
				// the parser.
				String replace = temp.replaceAll(",", "");
				String convertString = GetDataToCommunicate.convertDoubleToStringFormatThousand(GetDataToCommunicate.parseStringToDouble(replace)) + decimal;
				edtMoneyPreAmount.setText(convertString);
				// The cursor is then moved to the end of the reformatted text, so typing continues
				// after the last character.
				edtMoneyPreAmount.append("");
				edtMoneyPreAmount.setSelection(convertString.length());
				edtMoneyPreAmount.addTextChangedListener(this);
				// A trailing "0" lets a lone dot still parse: "12." is parsed as "12.0", and ".5"
				// becomes ".50" with the same value.
				if (decimal.length() > 0) decimal += "0";

				double moneyInput = GetDataToCommunicate.parseStringToDouble(replace + decimal);
				openShiftModelSelected.setMoneyPreAmountCurrent(moneyInput);
			}
		});
	}

	/**
	 * Writes the model first and then the formatted text; it selects all the text so the next
	 * entry replaces it.
	 */
	private void setMoneyPreAmount(double moneyPreAmount){
		openShiftModelSelected.setMoneyPreAmountCurrent(moneyPreAmount);
		String moneyString=GetDataToCommunicate.convertDoubleToStringFormatThousand(openShiftModelSelected.getMoneyPreAmountCurrent());
		edtMoneyPreAmount.setText(moneyString);
		edtMoneyPreAmount.setSelectAllOnFocus(true);
		edtMoneyPreAmount.selectAll();
	}

	private void setPreOrderNum(long preOrderNum){
		openShiftModelSelected.setPreOrderNumCurrent(preOrderNum);
		edtPreOrderNum.setText(openShiftModelSelected.getPreOrderNumCurrent()+"");
	}

	private void setPrePayCardNum(long preCardNum){
		openShiftModelSelected.setPrePayCardNumCurren(preCardNum);
		edtPrePayCardNum.setText(openShiftModelSelected.getPrePayCardNumCurren()+"");
	}

	private void setPreVoucherNum(long preVoucherNum){
		openShiftModelSelected.setPreVoucherNumCurrent(preVoucherNum);
		edtPreVoucherNum.setText(openShiftModelSelected.getPreVoucherNumCurrent()+"");
	}

	/**
	 * Shows the shift's start and end times reformatted from HH:mm:ss to HH:mm, for example
	 * 08:30:00 becomes 08:30.
	 */
	private void setShiftSelected(int position){
		if(listShift!=null && listShift.size()>0){
			openShiftModelSelected.setShiftSelected(listShift.get(position));
			String timeFrom = StringDateFormat.formateDateFromstring("HH:mm:ss", "HH:mm",openShiftModelSelected.getShiftSelected().getFromTime());
			String timeTo = StringDateFormat.formateDateFromstring("HH:mm:ss", "HH:mm",openShiftModelSelected.getShiftSelected().getToTime());

			tvshiftWorkTimeFrom.setText(timeFrom);
			tvShiftWorkTimeTo.setText(timeTo);
			spnShiftWorkTime.setSelection(position);
		}
	}

	/**
	 * clearInput runs before any adapter is set, while positionShiftDefaultSelect is still 0; the
	 * shift found by getShiftWorkAdapter is applied afterwards.
	 */
	private void setUpUI(){
		clearInput();
		spnAsset.setAdapter(getWalletAdapter());
		checkDefaultWallet();
		spnShiftWorkTime.setAdapter(getShiftWorkAdapter());
		setShiftSelected(positionShiftDefaultSelect);
		spnPreTransferAccount.setAdapter(getAccountAdapter());
		// Defaults to the logged-in staff member, matched by staff server id, and falls back to
		// index 0 when no one matches.
		int position=0;
		String currentStaffIdLogin=SharedPreferenceManage.getInstance().getString("vn.mobitouch.login","vn.mobitouch.login.id");
		for (int i=0;i<listStaff.size();i++){
			if (currentStaffIdLogin.equals(listStaff.get(i).getStaffServerId())){
				position=i;
				break;
			}
		}
		setAccountSelected(position);
		// The checkbox's current state decides whether the last transfer's values are loaded or
		// the inputs are reset.
		checkAutoGetPreShiftTransfer(cbGetPreShiftTransfer.isChecked());
	}

	/**
	 * The starting cash comes from the wallet's own amount unless that amount is -1 or the
	 * checkbox is ticked. In that case it comes from the after-amount of the latest transfer
	 * waiting to be opened for that wallet, or 0 when there is none or it has no open account.
	 */
	private void setWalletSelected(int position){
		if(listWallet!=null && listWallet.size()>0){
			openShiftModelSelected.setWalletSelected(listWallet.get(position));
			spnAsset.setSelection(position);
			if(listWallet.get(position).getAmount()==-1 || cbGetPreShiftTransfer.isChecked()) {
				ShiftTransferModel nearestShiftTransferNeedOpen=WorkWithDb.getInstance().getShiftTransferNeedOpen(listWallet.get(position).getWallet_id());
				if (nearestShiftTransferNeedOpen!=null && nearestShiftTransferNeedOpen.getOpenAccountid()!=null){
					setMoneyPreAmount(nearestShiftTransferNeedOpen.getAfter_amount());
					// Only the spinner is moved here; the model's account follows through the
					// spinner's selection listener. There is no break, so when several staff
					// match, the last one is selected.
					for (int i=0;i<spnPreTransferAccount.getCount();i++){
						if (nearestShiftTransferNeedOpen.getOpenAccountid().equals(listStaff.get(i).getStaffServerId())){
							spnPreTransferAccount.setSelection(i);
						}
					}
				}else{
					setMoneyPreAmount(0);
				}
			}else setMoneyPreAmount(listWallet.get(position).getAmount());
		}
	}

	/**
	 * Compares each wallet id with the decimal text of id, ignoring case. With no match
	 * findPosition equals the list size and the selection is left unchanged.
	 */
	private void setWalletSelectedById(long id){
		int findPosition=0;
		for(CardModel cardModel:listWallet){
			if(cardModel.getWallet_id().equalsIgnoreCase(id+"")) break;
			findPosition++;
		}
		if (findPosition<listWallet.size())
			setWalletSelected(findPosition);
	}

	/**
	 * Public entry that reapplies the prefill or reset using the checkbox's present state.
	 */
	public void checkAutoGetPreShiftTransfer(){
		checkAutoGetPreShiftTransfer(cbGetPreShiftTransfer.isChecked());
	}
	/**
	 * The list is swapped and the default wallet selected first; inputs are then refilled, so the
	 * wallet lookup by id searches the new list.
	 */
	public void checkAutoGetShiftWhenRefresh(List<CardModel> listWalletRefesh){
		listWallet=listWalletRefesh;
		spnAsset.setAdapter(getWalletAdapter());
		checkDefaultWallet();
		checkAutoGetPreShiftTransfer(cbGetPreShiftTransfer.isChecked());
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Views are bound here because onViewCreated uses the bound fields straight away.
		View view=inflater.inflate(R.layout.fragment_open_shift,container,false);
		ButterKnife.bind(this,view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		getDataAvailableFromLocal();
		setUpUI();
		setEvent();
	}
	/**
	 * Looks up the latest transfer waiting to be opened, with no wallet filter, on each call.
	 */
	private void checkAutoGetPreShiftTransfer(boolean isGetLastShiftTransfer){
		checkAutoGetPreShiftTransfer(isGetLastShiftTransfer,WorkWithDb.getInstance().getShiftTransferNeedOpen());
	}
	/**
	 * Prefills only when the box is ticked and such a transfer exists; otherwise all inputs are
	 * reset.
	 */
	private void checkAutoGetPreShiftTransfer(boolean isGetLastShiftTransfer,ShiftTransferModel shiftTransferModel){
		boolean isGetLastInfo=isGetLastShiftTransfer && shiftTransferModel!=null;
		if(isGetLastInfo){
			setMoneyPreAmount(shiftTransferModel.getAfter_amount());
			setPreOrderNum(shiftTransferModel.getAfter_inordernum());
			setPrePayCardNum(shiftTransferModel.getAfter_paycardnum());
			setPreVoucherNum(shiftTransferModel.getAfter_vouchernum());
			// Selecting the wallet last goes through setWalletSelected, which with the box ticked
			// sets the money again from that wallet's own pending transfer, or to 0 when it has
			// none.
			setWalletSelectedById(shiftTransferModel.getAssetid());
		}else clearInput();
	}
}
