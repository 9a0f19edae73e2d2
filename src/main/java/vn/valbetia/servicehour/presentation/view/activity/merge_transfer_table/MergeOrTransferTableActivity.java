/*
 * Shows the merge-or-transfer screen by reusing the MergeTableActivity flow with its own
 * action-bar title and with MergeOrTransferTableFragment in the fragment_merge_table container.
 * The inherited orderId and orderLocalId go to every fragment it creates, together with the
 * clicked room's id, or 0 when no room is given.
 */
package vn.valbetia.servicehour.presentation.view.activity.merge_transfer_table;

import android.os.Bundle;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.RoomModel;
import vn.valbetia.servicehour.presentation.view.activity.MergeTableActivity;

public class MergeOrTransferTableActivity extends MergeTableActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setTitle(
				getResources()
						.getString(R.string.title_merge_or_transfer_table));
	}

	@Override
	public void onRoomClicked(RoomModel room) {
		// A null room falls back to room id 0, the same value the first fragment gets in
		// setupFragments.
		if (room != null)
			replaceFragment(
					R.id.fragment_merge_table,
					MergeOrTransferTableFragment.newInstance(room.getId(),
							orderId, orderLocalId));
		else
			replaceFragment(
					R.id.fragment_merge_table,
					MergeOrTransferTableFragment.newInstance(0, orderId,
							orderLocalId));

	}

	@Override
	protected void setupFragments(Bundle savedInstanceState) {
		// Only on a fresh start, because after recreation the fragment manager restores the
		// existing fragment and adding again would stack a second one.
		if (savedInstanceState == null) {
			addFragment(
					R.id.fragment_merge_table,
					MergeOrTransferTableFragment.newInstance(0, orderId,
							orderLocalId));
		}
	}

}
