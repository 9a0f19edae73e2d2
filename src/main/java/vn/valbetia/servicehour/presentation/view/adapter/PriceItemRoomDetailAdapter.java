/*
 * Binds each price-rule row of an editable list on the add-price-room screen to a
 * PriceGroupDetailModel and writes the user's edits straight back into that model. getView
 * inflates or recycles a row and fills its checkboxes, spinners and fields from the model while
 * the isUpdate flag and the two text watchers are off. It then attaches listeners and turns them
 * back on, so only later user input changes the data. Day checkboxes edit a comma-separated day
 * code string, the two spinners set the calculator type and hours flag, and the time fields open a
 * 24-hour picker through showCalendar. The host Activity must be an AddPriceRoomActivity, because
 * the picker and notifyDataSetChanged cast to it.
 */
package vn.valbetia.servicehour.presentation.view.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.TimePickerDialog;
import android.app.TimePickerDialog.OnTimeSetListener;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.PriceGroupDetailModel;
import vn.valbetia.servicehour.presentation.view.activity.AddPriceRoomActivity;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

/**
 * Keeps its own list reference beside the one passed to ArrayAdapter; getCount, getView,
 * notifyDataSetChanged and both watchers all read rows through listData.
 */
public class PriceItemRoomDetailAdapter extends ArrayAdapter<PriceGroupDetailModel> {

	Activity context;
	int resource;
	List<PriceGroupDetailModel> listData;
	/**
	 * Shared by all rows, not kept per row: getView sets it false before binding and true just
	 * before returning. The checkbox, spinner and time-field listeners that change the model check
	 * it, so setChecked and setSelection calls made while binding are ignored.
	 */
	Boolean isUpdate;

	/**
	 * May stay null, in which case tapping the delete icon does nothing.
	 */
	private OnRoleItemClickListener listener;
	public interface OnRoleItemClickListener {
		/**
		 * Receives the position the row was last bound to.
		 */
		void onDeleteClick(int position);
	}
	
	public PriceItemRoomDetailAdapter(Activity context, int resource,
									  List<PriceGroupDetailModel> listData) {
		super(context, resource, listData);
		this.context = context;
		this.resource = resource;
		this.listData = listData;
	}
	/**
	 * Options for the hours-flag spinner; their indices 0, 1 and 2 are the hoursflg values getView
	 * reads and writes (1 shows the from/to fields, 2 the duration field, 0 hides the whole time
	 * section).
	 */
	private ArrayAdapter<String> getAccountAdapter() {
		
		ArrayAdapter<String> adapter = null;
		String[] strArrImage = { context.getResources().getString(R.string.not_apply), context.getResources().getString(R.string.from_time_to_time), context.getResources().getString(R.string.distance_time) };

		adapter = new ArrayAdapter<String>(context, R.layout.row_spn_1, strArrImage);
		adapter.setDropDownViewResource(R.layout.row_spn_dropdown_1);

		return adapter;

	}
	/**
	 * Six options whose positions 0 to 5 are stored as calculatortype "0" to "5", so this order
	 * must match both switch statements in getView.
	 */
	private ArrayAdapter<String> getUnitPriceAdapter() {

		ArrayAdapter<String> adapter = null;
		String[] strArrImage = {
				context.getResources().getString(R.string.unit_price_choose),
				context.getResources().getString(R.string.hours),
				context.getResources().getString(R.string.by_day),
				context.getResources().getString(R.string.fixed),
				context.getResources().getString(R.string.menu),
				context.getResources().getString(R.string.food1)};
		adapter = new ArrayAdapter<String>(context, R.layout.row_spn_1, strArrImage);
		adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);

		return adapter;

	}

	/**
	 * Opens a 24-hour picker and, once a time is set, writes it as HH:mm to txt and to the model
	 * field chosen by type: 0 hourfrom, 1 hourto, any other value timeCountDayPrice. show()
	 * returns at once, so the model changes later inside onTimeSet, not before this method
	 * returns.
	 */
	private void showCalendar(final TextView txt, final int type, final PriceGroupDetailModel model){
		OnTimeSetListener mDateListener = new OnTimeSetListener() {

			@SuppressLint("SimpleDateFormat")
			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

				SimpleDateFormat sdf = null;
				try {
					// Parsing and then formatting pads the values: hour 9 and minute 5 build
					// "9:5", which is written back as "09:05".
					sdf = new SimpleDateFormat("HH:mm");
					Date newDate = sdf.parse(hourOfDay +":"+ minute);
					txt.setText(sdf.format(newDate));
					if(type == 0){
						model.setHourfrom(sdf.format(newDate));
					} else if(type == 1){
						model.setHourto(sdf.format(newDate));
					} else {
						model.setTimeCountDayPrice(sdf.format(newDate));
					}
				} catch(ParseException e) {
					e.printStackTrace();
				}
			}
		};

		// The dialog starts at the current hour and minute, not at the time already shown in txt.
		Calendar c= Calendar.getInstance();

		int hour=c.get(Calendar.HOUR_OF_DAY);
		int minute=c.get(Calendar.MINUTE);

		// The cast throws ClassCastException unless the adapter was built with an
		// AddPriceRoomActivity.
		TimePickerDialog timePickerDialog = new TimePickerDialog(((AddPriceRoomActivity)context), TimePickerDialog.THEME_HOLO_LIGHT,mDateListener,hour,minute,true);
		timePickerDialog.setTitle(context.getResources().getString(R.string.title_select_time_finish));
		timePickerDialog.show();
	}

	/**
	 * Position must be in 0..size-1, or List.set throws IndexOutOfBoundsException. The listeners
	 * pass the same object they read from that slot, so the list keeps the reference the row edits
	 * in place.
	 */
	public void addnewdata(int position,
						   PriceGroupDetailModel priceGroupDetailModel) {
		listData.set(position, priceGroupDetailModel);
	}

	/**
	 * Only swaps the reference that getCount, getView and the watchers use; a redraw still needs
	 * notifyDataSetChanged.
	 */
	public void changeData(List<PriceGroupDetailModel> listdata) {
		this.listData = listdata;
	}

	/**
	 * Row count follows listData, so it changes when changeData swaps the list.
	 */
	public int getCount() {

		return listData.size();
	}

	public List<PriceGroupDetailModel> getListdata() {
		return listData;
	}


	@NonNull
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Rows are recycled: the holder, the spinner adapters and the text watchers are set up
		// once per inflated view, and later binds only reset values and listeners.
		View view = convertView;
		final pricegroupViewHolder holder;
		if (view == null) {
			view = context.getLayoutInflater().inflate(R.layout.item_price_room_detail, null);
			holder = new pricegroupViewHolder();
			holder.view_distance_time = view.findViewById(R.id.view_distance_time);
			holder.edtDistanceTime = (EditText) view.findViewById(R.id.edtDistanceTime);
			holder.view_from_to_time = view.findViewById(R.id.view_from_to_time);
			holder.spnTime = (Spinner) view.findViewById(R.id.spnTime);
			holder.spnTime.setAdapter(getAccountAdapter());

			holder.chkDay = (CheckBox) view.findViewById(R.id.item_prive_room_chkday);
			holder.chkSaturday = (CheckBox) view.findViewById(R.id.item_prive_room_chksaturday);
			holder.chkSunday = (CheckBox) view.findViewById(R.id.item_prive_room_chk_sunday);
			holder.chkAll = (CheckBox) view.findViewById(R.id.cb_item_price_room_detail_all);
			holder.txtFrom = (TextView) view.findViewById(R.id.item_prive_room_tv_timefrom);
			holder.txtTo = (TextView) view.findViewById(R.id.item_prive_room_tv_timeto);
			holder.radGroup = (RadioGroup) view.findViewById(R.id.item_prive_room_rad_group);
			holder.radHours = (RadioButton) view.findViewById(R.id.item_prive_room_rad_hours);
			holder.rlt_item_price_room_detail = (Spinner) view.findViewById(R.id.rlt_item_price_room_detail);
			holder.rlt_item_price_room_detail.setAdapter(getUnitPriceAdapter());
			holder.radFixed = (RadioButton) view.findViewById(R.id.item_prive_room_rad_fixed);
			holder.radMenu = ((RadioButton) view.findViewById(R.id.item_prive_room_rad_menu));
			holder.radItem = (RadioButton) view.findViewById(R.id.item_prive_room_rad_item);
			holder.txtMoney = (EditText) view.findViewById(R.id.item_prive_room_txt_money);
			holder.txtType = (TextView) view.findViewById(R.id.item_prive_room_tv_type);
			holder.llTime = view.findViewById(R.id.item_prive_room_ll_check_time);
			holder.ivDelete = (ImageView) view.findViewById(R.id.item_img_prive_room_remove);

			holder.radPriceByDay = (RadioButton) view.findViewById(R.id.rdb_price_by_day);
			holder.viewPriceByDay = view.findViewById(R.id.view_time_count_day);
			holder.mTimeCountDayView = (TextView) view.findViewById(R.id.tv_time_count_day);

			// One watcher per inflated row, kept in the holder so each bind can point it at a new
			// position instead of adding another listener to the same EditText.
			holder.mWatcher = new MutableWatcher();
			holder.txtMoney.addTextChangedListener(holder.mWatcher);

			holder.mWatcherHoursLevel = new MutableWatcherHoursLevel ();
			holder.edtDistanceTime.addTextChangedListener(holder.mWatcherHoursLevel);

			view.setTag(holder);
		} else {
			holder = (pricegroupViewHolder) view.getTag();
		}

		// Binding order matters here: isUpdate and both watchers are switched off now and on again
		// only at the end. Otherwise the setText, setChecked and setSelection calls below would
		// write the old or current values back into a model.
		final PriceGroupDetailModel model = listData.get(position);
        isUpdate = false;
		holder.mWatcher.setPosition(position);
		holder.mWatcher.setActive(false);

		holder.mWatcherHoursLevel.setPosition(position);
		holder.mWatcherHoursLevel.setActive(false);

		//condition day of week
		if (model.getDayofweek() == null || ("" + model.getDayofweek()).equalsIgnoreCase("")) {
			holder.chkDay.setChecked(false);
			holder.chkSaturday.setChecked(false);
			holder.chkSunday.setChecked(false);
        } else {
			// A box is checked when its digit appears anywhere in the string, so ",0,2" checks
			// chkDay and chkSunday and clears chkSaturday.
			String[] arrDayOfWeek = model.getDayofweek().split("[,]");
			for (int i =0;i < arrDayOfWeek.length;i++) {
				if (model.getDayofweek().contains("0")) {
					holder.chkDay.setChecked(true);
				} else {
					holder.chkDay.setChecked(false);
				}
				if (model.getDayofweek().contains("1")) {
					holder.chkSaturday.setChecked(true);
				} else {
					holder.chkSaturday.setChecked(false);
				}
				if (model.getDayofweek().contains("2")) {
					holder.chkSunday.setChecked(true);
				} else {
					holder.chkSunday.setChecked(false);
				}
			}

		}

		// Hidden unless the type is "2". Any value other than "0" to "4", null included (it
		// concatenates to "null"), selects option 5 with the currency suffix.
		holder.viewPriceByDay.setVisibility(View.GONE);
		if (("" + model.getCalculatortype()).equalsIgnoreCase("0")) {
			holder.rlt_item_price_room_detail
					.setSelection(0);
		} else if (("" + model.getCalculatortype()).equalsIgnoreCase("1")) {
			holder.rlt_item_price_room_detail
					.setSelection(1);
			holder.txtType.setText("/ "+context.getResources().getString(R.string.hours));
		} else if(("" + model.getCalculatortype()).equalsIgnoreCase("2")) {
			holder.viewPriceByDay.setVisibility(View.VISIBLE);
			holder.rlt_item_price_room_detail
					.setSelection(2);
			holder.txtType.setText(GetDataToCommunicate.getCurrencySymbolBySetting());

		} else if(("" + model.getCalculatortype()).equalsIgnoreCase("3")) {
			holder.rlt_item_price_room_detail
					.setSelection(3);
			holder.txtType.setText(context.getResources().getString(R.string.fixed));
		} else if(("" + model.getCalculatortype()).equalsIgnoreCase("4")) {
			holder.rlt_item_price_room_detail
					.setSelection(4);
			holder.txtType.setText("%");
		} else {
			holder.rlt_item_price_room_detail
					.setSelection(5);
			holder.txtType.setText(GetDataToCommunicate.getCurrencySymbolBySetting());
		}

		if (model.getPrice() != null) {
			// A price whose string form is "null" shows an empty field. When getPrice is null, the
			// field is cleared as well.
			if (!("" + model.getPrice()).equalsIgnoreCase("null"))
				holder.txtMoney.setText(("" + model.getPrice()), TextView.BufferType.EDITABLE);
            else
				holder.txtMoney.setText("", TextView.BufferType.EDITABLE);
		} else {
			holder.txtMoney.setText("", TextView.BufferType.EDITABLE);
		}

		// Values other than 1 and 2 reach the default branch, which selects the first option and
		// hides the time section.
		switch (GetDataToCommunicate.parseStringToIntDefaultZero(model.getHoursflg())) {
			case 1:
				holder.spnTime.setSelection(1);
				holder.llTime.setVisibility(View.VISIBLE);
				// Concatenating with "" shows the text "null" when no time is stored.
				holder.txtFrom.setText(""+model.getHourfrom());
				holder.txtTo.setText(""+model.getHourto());
				holder.view_from_to_time.setVisibility(View.VISIBLE);
				holder.view_distance_time.setVisibility(View.GONE);
				break;
			case 2:
				holder.spnTime.setSelection(2);
				holder.llTime.setVisibility(View.VISIBLE);
				holder.view_from_to_time.setVisibility(View.GONE);
				holder.view_distance_time.setVisibility(View.VISIBLE);
				// distanceTime is kept in milliseconds and shown in hours. The double cast keeps
				// the fraction: 5400000 / 3600000 gives 1.5 rather than the integer 1.
				holder.edtDistanceTime.setText(""+GetDataToCommunicate.convertDoubleToStringFormatDecimalWhenExists ((double) model.getDistanceTime() / (60  * 60 * 1000)), TextView.BufferType.EDITABLE);
				break;
			default:
				holder.spnTime.setSelection(0);
				holder.llTime.setVisibility(View.GONE);
				break;
		}

		// Refreshed on every bind, although its container is visible only for type "2".
		holder.mTimeCountDayView.setText(GetDataToCommunicate.convertObjectToString(model.getTimeCountDayPrice()));

		// Listeners are created again on each bind, so the position and model they capture belong
		// to the row now shown.
		holder.ivDelete.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onDeleteClick(position);
				}

			}
		});
		// Adds or removes code 0. From empty, checking gives ",0". Otherwise the code is searched
		// as a whole token, so it is appended only if absent and removed only if present: ",1"
		// becomes ",1,0" when checked, and unchecking strips ",0".
		holder.chkDay
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isUpdate) {
							if (model.getDayofweek() == null) {
								model.setDayofweek("");
							}
							if (("" + model.getDayofweek()).equalsIgnoreCase("")) {
								if (buttonView.isChecked()) {
									model.setDayofweek("" + model.getDayofweek() + ",0");
								} else {
									model.setDayofweek(model.getDayofweek().replace(",0", ""));
								}
							} else {
								boolean checkHasChar = false;
								// Splitting ",1,0" gives "", "1" and "0"; the leading empty token
								// never matches a code.
								String[] arrDayOfWeek = model.getDayofweek().split("[,]");
								for (int i =0;i < arrDayOfWeek.length;i++) {
									if (arrDayOfWeek[i].equalsIgnoreCase("0")) {
										checkHasChar = true;
										break;
									}
								}

								if (buttonView.isChecked()) {
									if(checkHasChar == false)
										model.setDayofweek("" + model.getDayofweek() + ",0");
								} else {
									if(checkHasChar == true)
										model.setDayofweek(model.getDayofweek().replace(",0", ""));
								}
							}
							addnewdata(position, model);
						}
						
					}
				});

		// Same scheme as chkDay, for code 1.
		holder.chkSaturday
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {
					
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {

						if (isUpdate) {
							if (model.getDayofweek() == null) {
								model.setDayofweek("");
							}
							if (("" + model.getDayofweek()).equalsIgnoreCase("")) {
								if (buttonView.isChecked()) {
									model.setDayofweek("" + model.getDayofweek() + ",1");
								} else {
									model.setDayofweek(model.getDayofweek().replace(",1", ""));
								}
							} else {
								boolean checkHasChar = false;
								String[] arrDayOfWeek = model.getDayofweek().split("[,]");
								for (int i =0;i < arrDayOfWeek.length;i++) {
									if (arrDayOfWeek[i].equalsIgnoreCase("1")) {
										checkHasChar = true;
										break;
									}
								}

								if (buttonView.isChecked()) {
									if(checkHasChar == false)
										model.setDayofweek("" + model.getDayofweek() + ",1");

								} else {
									if(checkHasChar == true)
										model.setDayofweek(model.getDayofweek().replace(",1", ""));
								}
							}
						}
					}
				});

		// A final copy lets the anonymous listeners reach this row's views.
		final pricegroupViewHolder finalHolder = holder;
		// Only drives the three day boxes; their own listeners then update dayofweek when isUpdate
		// is true.
		holder.chkAll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalHolder.chkAll.isChecked()) {
                    finalHolder.chkSunday.setChecked(true);
                    finalHolder.chkSaturday.setChecked(true);
                    finalHolder.chkDay.setChecked(true);
                } else {
                    finalHolder.chkSunday.setChecked(false);
                    finalHolder.chkSaturday.setChecked(false);
                    finalHolder.chkDay.setChecked(false);

                }
            }
        });
		// Maps position i to calculatortype "i", checks the matching radio button and sets the
		// suffix and by-day view. Where a case sets txtType twice, the second call wins: type 2
		// shows the currency, 3 the fixed label and 4 "%".
		holder.rlt_item_price_room_detail.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				if (isUpdate) {
					switch (i) {
						case 0:
							model.setCalculatortype("0");
							finalHolder.viewPriceByDay.setVisibility(View.GONE);
							break;

						case 1:
							model.setCalculatortype("1");
							finalHolder.radHours.setChecked(true);
							finalHolder.txtType.setText("/ "+context.getResources().getString(R.string.hours));
							finalHolder.viewPriceByDay.setVisibility(View.GONE);
							finalHolder.rlt_item_price_room_detail
									.setSelection(i);
							finalHolder.rlt_item_price_room_detail
									.setSelection(1);
							break;

						case 2:
							model.setCalculatortype("2");
							finalHolder.txtType.setText(context.getResources().getString(R.string.fixed));
							finalHolder.viewPriceByDay.setVisibility(View.VISIBLE);
							finalHolder.radPriceByDay.setChecked(true);
							finalHolder.txtType.setText(GetDataToCommunicate.getCurrencySymbolBySetting());
							finalHolder.rlt_item_price_room_detail
									.setSelection(i);
							finalHolder.rlt_item_price_room_detail
									.setSelection(2);
							break;

						case 3:
							model.setCalculatortype("3");
							finalHolder.txtType.setText("%");
							finalHolder.radFixed.setChecked(true);
							finalHolder.viewPriceByDay.setVisibility(View.GONE);
							finalHolder.txtType.setText(context.getResources().getString(R.string.fixed));
							finalHolder.rlt_item_price_room_detail
									.setSelection(i);
							finalHolder.rlt_item_price_room_detail
									.setSelection(3);
							break;

						case 4:
							model.setCalculatortype("4");
							finalHolder.txtType.setText(GetDataToCommunicate.getCurrencySymbolBySetting());
							finalHolder.viewPriceByDay.setVisibility(View.GONE);
							finalHolder.txtType.setText("%");
							finalHolder.radMenu.setChecked(true);
							finalHolder.rlt_item_price_room_detail
									.setSelection(i);
							finalHolder.rlt_item_price_room_detail
									.setSelection(4);
							break;

						case 5:
							model.setCalculatortype("5");
							finalHolder.txtType.setText(GetDataToCommunicate.getCurrencySymbolBySetting());
							finalHolder.viewPriceByDay.setVisibility(View.GONE);
							finalHolder.radItem.setChecked(true);
							finalHolder.txtType.setText(GetDataToCommunicate.getCurrencySymbolBySetting());
							finalHolder.rlt_item_price_room_detail
									.setSelection(i);
							finalHolder.rlt_item_price_room_detail
									.setSelection(5);
							break;
						default:
							break;
					}
					// The model was already changed in place; this stores it back in its slot.
					addnewdata(position, model);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});
		// Same scheme for code 2; for example ",0" becomes ",0,2" when checked.
		holder.chkSunday
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {
					
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						
						if (isUpdate) {
							if (model.getDayofweek() == null) {
								model.setDayofweek("");
							}
							if (("" + model.getDayofweek()).equalsIgnoreCase("")) {
								if (buttonView.isChecked()) {
									model.setDayofweek("" + model.getDayofweek() + ",2");
								} else {
									model.setDayofweek(model.getDayofweek().replace(",2", ""));
								}
							} else {
								boolean checkHasChar = false;
								String[] arrDayOfWeek = model.getDayofweek().split("[,]");
								for (int i =0;i < arrDayOfWeek.length;i++) {
									if (arrDayOfWeek[i].equalsIgnoreCase("2")) {
										checkHasChar = true;
										break;
									}
								}

								if (buttonView.isChecked()) {
									if(checkHasChar == false)
										model.setDayofweek("" + model.getDayofweek() + ",2");
								} else {
									if(checkHasChar == true)
										model.setDayofweek(model.getDayofweek().replace(",2", ""));
								}
							}
						}
					}
				});
		
		// addnewdata stores the same object, so the start time written later by onTimeSet is still
		// seen through the list.
		holder.txtFrom.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isUpdate) {
                    showCalendar(finalHolder.txtFrom, 0, model);
                    addnewdata(position, model);
                }
            }
        });
		
		holder.txtTo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isUpdate) {
                    showCalendar(finalHolder.txtTo, 1, model);
                    addnewdata(position, model);
                }
            }
        });

		// Stores the position as hoursflg "0", "1" or "2" and shows the same time inputs as the
		// bind-time switch above.
		holder.spnTime.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				if (isUpdate) {
					model.setHoursflg("" + i);
					switch (i) {
						case 0:
							finalHolder.llTime.setVisibility(View.GONE);
							break;
						case 1:
							finalHolder.llTime.setVisibility(View.VISIBLE);
							finalHolder.view_from_to_time.setVisibility(View.VISIBLE);
							finalHolder.view_distance_time.setVisibility(View.GONE);
							break;

						case 2:
							finalHolder.llTime.setVisibility(View.VISIBLE);
							finalHolder.view_from_to_time.setVisibility(View.GONE);
							finalHolder.view_distance_time.setVisibility(View.VISIBLE);
							break;
					}
					addnewdata(position, model);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});

		// The text copied here is what the view shows before the picker returns; a picked time
		// then replaces it through onTimeSet with type 2.
		holder.mTimeCountDayView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isUpdate) {
                    showCalendar(finalHolder.mTimeCountDayView, 2, model);
                    model.setTimeCountDayPrice("" + finalHolder.mTimeCountDayView.getText());
                    addnewdata(position, model);
                }
            }
        });
		// Turned back on only after every value is bound, so from here on typing updates the
		// model.
		holder.mWatcher.setActive(true);
		holder.mWatcherHoursLevel.setActive(true);
		isUpdate = true;
        return view;

	}
	
	/**
	 * Caches a row's views and watchers so a recycled row skips findViewById.
	 */
	public class pricegroupViewHolder {
		CheckBox chkDay,chkSaturday,chkSunday,chkAll;
		TextView txtFrom,txtTo;
		RadioGroup radGroup;
		RadioButton radHours,radFixed,radMenu,radItem,radPriceByDay;
		Spinner rlt_item_price_room_detail,spnTime;
		EditText txtMoney,edtDistanceTime;
		TextView txtType;
		View llTime,view_from_to_time,view_distance_time;
		ImageView ivDelete;
		MutableWatcher mWatcher;
		View viewPriceByDay;
		MutableWatcherHoursLevel mWatcherHoursLevel;
		TextView mTimeCountDayView;
	}
	
	/**
	 * Stores the full current text as the price of the row at mPosition on each change, so an
	 * empty field stores "". While inactive, setText on the field leaves the model alone.
	 */
	class MutableWatcher implements TextWatcher {
        private int mPosition;
        private boolean mActive;
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (mActive) {
                listData.get(mPosition).setPrice(s.toString());
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void afterTextChanged(Editable s) {}

        void setPosition(int position) {
            mPosition = position;
        }

        void setActive(boolean activeFlag) {
            mActive = activeFlag;
        }
    }
	/**
	 * Parses the typed hours and stores milliseconds: "1.5" gives 1.5 * 3600000 = 5400000. The
	 * long cast drops any fraction of a millisecond.
	 */
	class MutableWatcherHoursLevel implements TextWatcher {
		private int mPosition;
		private boolean mActive;
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (mActive) {
				listData.get(mPosition).setDistanceTime((long)(GetDataToCommunicate.parseStringToDouble(s.toString()) * (60 * 60 * 1000)));
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

		@Override
		public void afterTextChanged(Editable s) {}

		void setPosition(int position) {
			mPosition = position;
		}

		void setActive(boolean activeFlag) {
			mActive = activeFlag;
		}
	}

	/**
	 * Replaces any earlier listener; null turns delete clicks off.
	 */
	public void setListener(OnRoleItemClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Besides redrawing, passes the current row count to the host's showFooter, which needs an
	 * AddPriceRoomActivity context.
	 */
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		((AddPriceRoomActivity)context).showFooter(listData.size());
	}

}
