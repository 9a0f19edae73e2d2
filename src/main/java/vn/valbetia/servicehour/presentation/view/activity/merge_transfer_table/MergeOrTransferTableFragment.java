/*
 * Turns the merge-table screen into a table transfer. The first-table list holds every loaded
 * table except the order's current one, and picking a table with tableId 0 opens a yes/no dialog.
 * On yes, the order is looked up by server id or local id and gets the new table's name and server
 * id, a raised change version and a log entry. It is then handed to ExecuteSyncOrderTask to send
 * to the server. When the task reports back, a failure shows a toast, a finish flag is written to
 * shared preferences and the activity closes.
 */
package vn.valbetia.servicehour.presentation.view.activity.merge_transfer_table;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.rey.material.app.ThemeManager;

import java.sql.SQLException;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.Interactor.RoomUseCase;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.OrderModel;
import vn.valbetia.servicehour.data.local.model.RoomModel;
import vn.valbetia.servicehour.data.local.model.TableModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.view.activity.order.OrderUtils;
import vn.valbetia.servicehour.presentation.view.fragment.MergeTableFragment;
import vn.valbetia.servicehour.task.CustomToast;
import vn.valbetia.servicehour.task.ExecuteSyncOrderTask;
import vn.valbetia.servicehour.task.GetDataToCommunicate;

public class MergeOrTransferTableFragment extends MergeTableFragment {
	/**
	 * Set in processChangeTable just before the dialog opens, then read by the dialog message and
	 * later by the task's execute callback.
	 */
	String tableSecondName = "";

	/**
	 * Room id 0 is what the activity passes when no room is selected; the keys here must match the
	 * ones the parent fragment reads.
	 */
	public static MergeOrTransferTableFragment newInstance(long roomId,
			long orderId, String orderLocalId) {
		MergeOrTransferTableFragment fragment = new MergeOrTransferTableFragment();
		Bundle args = new Bundle();
		args.putLong("vn.valbetia.servicehour.ARGUMENT_ROOM_ID", roomId);
		args.putLong("vn.valbetia.servicehour.ARGUMENT_ORDER_ID", orderId);
		args.putString("vn.valbetia.servicehour.order.EXTRA_ORDER_LOCAL_ID", orderLocalId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected void getInitFirstTables() throws SQLException {
		// tables, tableServerId and mainTables come from the parent fragment; comparing server id
		// strings with equals leaves the order's current table out, so it is never offered as a
		// target.
		for (TableModel table : tables) {
			if (!table.getTableServerId().equals(tableServerId)) {
				mainTables.add(table);
			}
		}
	}

	@Override
	protected boolean processChangeTable(final TableModel table, long tableId) {
		// Only tableId 0 opens the transfer dialog and returns true; any other id returns false
		// without doing anything.
		if (tableId == 0) {
			// tableSecondName is a field. It is cleared first, so if the lookup throws or finds no
			// room, it stays empty.
			tableSecondName = "";
			try {
				RoomModel roomModel = RoomUseCase.getById(getDatabaseHelper()
						.getRoomDao(), table.getRoom().getId());
				// Example: table "5" in room "Hall" gives "5-Hall"; with no room record the name
				// stays empty.
				if (roomModel != null)
					tableSecondName = table.getName() + "-"
							+ roomModel.getName();
			} catch (SQLException e) {
				e.printStackTrace();
			}
			// Theme 0 is treated as light and picks the light dialog style.
			boolean isLightTheme = ThemeManager.getInstance()
					.getCurrentTheme() == 0;
			SimpleDialog.Builder builder = new SimpleDialog.Builder(
					isLightTheme ? R.style.SimpleDialogLight
							: R.style.SimpleDialog) {
				@Override
				public void onPositiveActionClicked(
						DialogFragment fragment) {
					super.onPositiveActionClicked(fragment);
					// Shown before the task starts; executeDone dismisses it whatever the result.
					progressDialogCustom.show();
					ExecuteSyncOrderTask.executeOrderAnotherThread(
							WorkWithDb.getInstance().getOrderByIdOrLocalId(
									orderId, orderLocalId),
							new ExecuteSyncOrderTask.ExecuteFunction() {

								@Override
								public boolean execute(OrderModel order) {
									order.setTableName(tableSecondName);
									// parseLong throws NumberFormatException if the table's server
									// id is not a plain decimal number.
									order.setTableId(Long.parseLong(table
											.getTableServerId()));
									// Saves tableNameDefault, the name shown first in the
									// confirmation message, under the change-table preference key.
									SharedPreferenceManage.getInstance()
											.putString(
													"vn.mobitouch.sync.change.table.name",
													tableNameDefault);
									// One step per transfer, e.g. 3 becomes 4.
									order.setVersion_code_change_order(order
											.getVersion_code_change_order() + 1);
									// The log gets the new table name, or an empty string when the
									// room lookup found nothing.
									order.setLog_order(OrderUtils
											.createLogDescription(
													order,
													!TextUtils
															.isEmpty(tableSecondName) ? tableSecondName
															: "", "",
													4));
									return GetDataToCommunicate
											.sendOrderToServer(order);
								}

								@Override
								public void executeDone(boolean result) {
									// Failure only adds a toast through the application context;
									// the flag below is still set and the screen still closes.
									if (!result) {
										CustomToast
												.showToastError(
														MyApp.getAppContext(),
														MyApp.getAppContext()
																.getString(
																		R.string.occur_error),
														Toast.LENGTH_SHORT);
									}
									progressDialogCustom.dismiss();
									SharedPreferenceManage
											.getInstance()
											.putBoolean(
													"vn.mobitouch.login.order",
													"vn.mtouch.order.flag.finish",
													true);
									// getActivity() can be null if the fragment was detached while
									// the task ran.
									if (getActivity() != null) {
										getActivity().finish();
									}
								}
							}, (long) (30 * 1e3));

				}

				@Override
				public void onNegativeActionClicked(
						DialogFragment fragment) {
					super.onNegativeActionClicked(fragment);

				}
			};
			builder.message(
					getResources().getString(
							R.string.message_question_transfer_table,
							tableNameDefault, tableSecondName))
					.title(getResources().getString(
							R.string.title_transfer_table))
					.positiveAction(getResources().getString(R.string.yes))
					.negativeAction(getResources().getString(R.string.no));

			DialogFragment fragment = DialogFragment.newInstance(builder);
			fragment.show(getFragmentManager(), null);
			// true tells the caller the click was handled as soon as the dialog is shown, before
			// the user answers.
			return true;
		}
		return false;
	}

}
