/*
 * Guide version of the table-map settings screen that walks the room-table tutorial through adding
 * a room and then a table. On resume it points at the add button. setupFragments installs a guided
 * room-creation fragment whose add-room callback highlights the newly added room and sets
 * afterCreateTable. Once that flag is set, the next room click highlights the table-name input and
 * replaces the add-table button's handler with a dialog that finishes the activity. The
 * afterCreateTable field is the state shared between the add-room callback and onRoomClicked.
 */
package vn.valbetia.servicehour.presentation.features.settings.guide;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.RoomModel;
import vn.valbetia.servicehour.presentation.features.settings.fragment.TableMapFragment;
import vn.valbetia.servicehour.presentation.features.settings.presenter.SettingPresenter;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.ListTutorial.TutorialCreateRoomTable;

public class TableMapFragmentGuide extends TableMapFragment {

    public static TableMapFragmentGuide newInstance() {
        TableMapFragmentGuide fragment = new TableMapFragmentGuide();
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        final MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(getActivity());
        ShowcaseConfig config = new ShowcaseConfig();
        config.setDelay(500);
        sequence.setConfig(config);
        final View fbCreateTable = getActivity().findViewById(R.id.btn_add);

        // The add button is looked up in the activity layout. When it is absent, the step is not
        // changed and nothing is highlighted.
        if (fbCreateTable != null) {
            // The tutorial step is moved to 3 before the button is handed to the tutorial's
            // showcase helper.
            TutorialCreateRoomTable.setCurrentStep(3);
            TutorialCreateRoomTable.presentShowcaseSequence(getActivity(), new View[]{fbCreateTable});
        }
        sequence.start();
    }

    /**
     * Set to true only by the add-room callback after it has highlighted the new room. Nothing
     * resets it, so every later room click repeats the table steps.
     */
    boolean afterCreateTable = false;

    @Override
    public void onRoomClicked(RoomModel room) {
        // The base handling always runs first; the guide steps follow only once afterCreateTable
        // is true.
        super.onRoomClicked(room);
        if (afterCreateTable) {
            // Posted on the create-table container so that the view lookups run after that area's
            // pending layout.
            getActivity().findViewById(R.id.fl_create_table).post(new Runnable() {
                @Override
                public void run() {
                    View add_view = getActivity().findViewById(R.id.ln_add_table_name);
                    if (add_view != null) {
                       TutorialCreateRoomTable.presentShowcaseSequence(getActivity(), new View[]{add_view});

                        View add_view2 = getActivity().findViewById(R.id.btn_add_table);
                        if (add_view2 != null) {
                            // setOnClickListener replaces any listener the add-table button had,
                            // so in the guide a tap only shows the completion dialog.
                            add_view2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getContext());
                                    builder.setTitle(getResources().getString(R.string.tutorial_add_table_done));
                                    // Not cancelable, so the only way out is the positive button,
                                    // which finishes the activity.
                                    builder.setCancelable(false);
                                    builder.setMessage(getResources().getString(R.string.message_finished));
                                    builder.setPositiveButton(getResources().getString(R.string.button_text_allow), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            getActivity().finish();
                                        }
                                    });
                                    builder.show();
                                }
                            });
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void setupFragments(Bundle savedInstanceState) {
        // Children are added only on a fresh start. After a restore, the fragment manager
        // re-creates them, but without the listeners set here.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            CreateRoomFragmentGuide fragment = CreateRoomFragmentGuide.newInstance().setPresenter(mPresenter);
            // Room clicks from the child are routed to this class's onRoomClicked, which is where
            // the table step is triggered.
            fragment.setOnRoomClickListener(this::onRoomClicked);
            fragment.setmDialogAddRoomListener(new CreateRoomFragmentGuide.DialogAddRoomListener() {
                @Override
                public void onAddRoom() {
                    final RecyclerView rvListRoom = getActivity().findViewById(R.id.rv_rooms);
                    if (rvListRoom == null) {
                        return;
                    }
                    // Scrolls to item count minus 2; with 6 items, for example, it scrolls to
                    // position 4.
                    rvListRoom.scrollToPosition(rvListRoom.getAdapter().getItemCount() - 2);
                    // Only on the step right after a room has been added does this highlight the
                    // room and set afterCreateTable.
                    if (rvListRoom != null && TutorialCreateRoomTable.getCurrentStep() == TutorialCreateRoomTable.STEP_TUTORIAL.FOCUS_ROOM_JUST_ADD) {
                        rvListRoom.post(new Runnable() {
                            @Override
                            public void run() {
                                // The count is re-read after layout. The row may not be bound yet,
                                // in which case this step is skipped.
                                RecyclerView.ViewHolder holder = rvListRoom.findViewHolderForAdapterPosition(rvListRoom.getAdapter().getItemCount() - 2);
                                if (holder == null) {
                                    return;
                                }
                                View view = holder.itemView;
                                TutorialCreateRoomTable.presentShowcaseSequence(getActivity(), new View[]{view});
                                // Sets up the table step for the next room click.
                                afterCreateTable = true;
                            }
                        });
                    }
                }
            });
            transaction.add(R.id.fragment_room, fragment).commit();
            FragmentTransaction transaction2 = getChildFragmentManager().beginTransaction();
            // A second transaction fills the create-table container with the fragment built for
            // argument 0L.
            transaction2.add(R.id.fl_create_table, getFragmentCreateTable(0L)).commit();


        }
    }

    @Override
    public TableMapFragmentGuide setPresenter(SettingPresenter presenter) {
        this.mPresenter = presenter;
        return this;
    }

    public TableMapFragmentGuide() {
        // Required empty public constructor
    }
}
