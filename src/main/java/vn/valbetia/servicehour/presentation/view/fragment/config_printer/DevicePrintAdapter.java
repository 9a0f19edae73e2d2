/*
 * Shows a RecyclerView list that mixes two kinds of found printers, generic device models and
 * Epson models, using one row layout. Rows for generic devices track a single selected position,
 * which is highlighted and moves on click. Each click goes to the listener as an edit,
 * plain-select or Epson-select event. The list can be replaced, appended to, cleared or updated
 * item by item, and each change is followed by the matching change notification.
 */
package vn.valbetia.servicehour.presentation.view.fragment.config_printer;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.remote.model.print.DeviceDataModel;
import vn.valbetia.servicehour.task.print.epson_printer.EpsonDeviceModel;

public class DevicePrintAdapter extends RecyclerView.Adapter<DevicePrintAdapter.DeviceViewHolder> {
	private Context mContext;
	/**
	 * Items are typed as Object so both model kinds can share the list; the adapter keeps the
	 * caller's list and changes it in place.
	 */
	private List<Object> mModels;
	private OnClickItemDevice onClickItemDevice;
	/**
	 * -1 means no row is highlighted, since no bound position equals it.
	 */
	private int positionSelected = -1;

	public DevicePrintAdapter(Context context, List<Object> models) {
		this.mContext = context;
		this.mModels = models;
	}

	public DevicePrintAdapter(Context context, List<Object> models, OnClickItemDevice listener) {
		this.mContext = context;
		this.mModels = models;
		this.onClickItemDevice = listener;
	}

	/**
	 * The selected index refers to the combined list after appending; for example, 3 existing
	 * items plus 2 new ones with selected 4 highlights the last new one.
	 */
	public void addModel(List<Object> models, int selected) {
		this.mModels.addAll(models);
		positionSelected = selected;
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return mModels == null ? 0 : mModels.size();
	}

	/**
	 * Replaces the item at position, which must already exist, and redraws only that row.
	 */
	public void notifyItem(int position, DeviceDataModel model) {
		mModels.set(position, model);
		notifyItemChanged(position);
	}

	public void removeAll() {
		this.mModels.clear();
		notifyDataSetChanged();
	}

	public void setOnDevicePrintAdapterListener(OnClickItemDevice listener) {
		this.onClickItemDevice = listener;
	}

	public void setmModels(List<Object> mb, int selected) {
		this.mModels = mb;
		positionSelected = selected;
		notifyDataSetChanged();
	}

	@Override
	public void onBindViewHolder(DeviceViewHolder holder, int position) {
		holder.onBind(mModels.get(position), position);
	}

	@Override
	public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new DeviceViewHolder(
				LayoutInflater.from(mContext).inflate(R.layout.item_another_device_printer, parent, false));
	}

	public interface OnClickItemDevice {

		void onClickEditValue(DeviceDataModel deviceModel, int position);

		void onClickItemDevice(DeviceDataModel deviceModel);

		void onEpsonDeviceSelect(EpsonDeviceModel deviceModel);
	}

	public class DeviceViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.tvDeviceName)
		TextView tvDeviceName;

		@BindView(R.id.tvDeviceId)
		TextView tvDeviceId;

		@BindView(R.id.viewDevice)
		View viewDevice;

		public DeviceViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

		public void onBind(Object object, final int position) {
			if (object instanceof DeviceDataModel) {
				final DeviceDataModel deviceDataModel = (DeviceDataModel) object;
				if (positionSelected == position) {
					viewDevice.setBackgroundColor(
							mContext.getResources().getColor(R.color.color_new_design_background));
					tvDeviceName.setTextColor(mContext.getResources().getColor(R.color.color_purple));
				} else {
					viewDevice.setBackgroundColor(Color.parseColor("#FFFFFF"));
					tvDeviceName.setTextColor(mContext.getResources().getColor(R.color.color_black));
				}
				tvDeviceId.setText(deviceDataModel.getDeviceId());
				tvDeviceName.setText(deviceDataModel.getDeviceName());
				itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Selection moves before the callback, and notifyDataSetChanged afterwards
						// rebinds every row so the previous highlight is cleared as the new one is
						// drawn.
						positionSelected = position;
						// Editable devices go to onClickEditValue with their position, others to
						// onClickItemDevice; the listener must already be set, because the
						// two-argument constructor leaves it null.
						if (deviceDataModel.isCanEdit()) {
							onClickItemDevice.onClickEditValue(deviceDataModel, position);
						} else {
							onClickItemDevice.onClickItemDevice(deviceDataModel);
						}
						notifyDataSetChanged();
					}
				});
			} else if (object instanceof EpsonDeviceModel) {
				final EpsonDeviceModel model = (EpsonDeviceModel) object;
				// Epson rows never change positionSelected and always show the default row colours.
				viewDevice.setBackgroundColor(Color.parseColor("#FFFFFF"));
				tvDeviceName.setTextColor(mContext.getResources().getColor(R.color.color_black));
				tvDeviceId.setText(model.getmIPAdress());
				tvDeviceName.setText(model.getmModelName());
				itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						onClickItemDevice.onEpsonDeviceSelect(model);
					}
				});
			}
		}
	}
}
