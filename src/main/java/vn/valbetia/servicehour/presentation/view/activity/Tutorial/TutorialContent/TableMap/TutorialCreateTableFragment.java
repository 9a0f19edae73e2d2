/*
 * Tutorial version of the create-table screen. It reloads the selected room's tables and drives
 * two steps owned by TutorialCreateRoomTable: on the add-table step it highlights the name input,
 * and on the show-table step it marks the tutorial complete. The static current step of
 * TutorialCreateRoomTable decides which branch runs, and completion goes through the callback set
 * with setCompleteTutorial.
 */
package vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialContent.TableMap;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.sql.SQLException;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.Interactor.TableUseCase;
import vn.valbetia.servicehour.logging.AppLog;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.ListTutorial.TutorialCreateRoomTable;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialContent.TutorialInterface;
import vn.valbetia.servicehour.presentation.view.fragment.CreateTableFragment;

public class TutorialCreateTableFragment extends CreateTableFragment {
    /**
     * Both views are assigned by TutorialCreateTableFragment_ViewBinding and cleared on unbind.
     */
    @BindView(R.id.btn_add_table)
    TextView btnAdd;
    @BindView(R.id.ln_add_table_name)
    LinearLayout lnAddTableName;
    /**
     * Must be set through setCompleteTutorial before a refresh during the show-table step, because
     * the completion callback calls it directly.
     */
    TutorialInterface.CompleteTutorial completeTutorial;

    /**
     * The room id is stored under the full "vn.valbetia.servicehour.ARGUMENT_ROOM_ID" key.
     */
    public static TutorialCreateTableFragment newInstance(long roomId) {
        TutorialCreateTableFragment fragment = new TutorialCreateTableFragment();
        Bundle args = new Bundle();
        args.putLong("vn.valbetia.servicehour.ARGUMENT_ROOM_ID", roomId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onAddTableButtonClicked() {
        super.onAddTableButtonClicked();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void refreshAdapter() {
        AppLog.info(TAG, "refreshAdapter");

        // Hides the soft keyboard left open from typing a table name. Without a focused view there
        // is no window token, so the step is skipped.
        final View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        try {
            // Reloads all tables for roomId from the database and replaces the adapter's data. On
            // SQLException the trace is printed and the previous list stays.
            tables = TableUseCase.getByRoomId(getDatabaseHelper().getTableDao(), roomId);
            createTableAdapter.setTables(tables);
            if (TutorialCreateRoomTable.getCurrentStep() == TutorialCreateRoomTable.STEP_TUTORIAL.SHOWTABLE) {
                // Posting to rvTables delays the completion showcase until the list has laid out
                // the new rows it points at.
                rvTables.post(new Runnable() {
                    @Override
                    public void run() {
                        TutorialCreateRoomTable.tutorialComplete(getActivity(), rvTables, new TutorialInterface.CompleteTutorial() {
                            @Override
                            public void complete() {
                                completeTutorial.complete();
                            }
                        });
                    }
                });
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void setCompleteTutorial(TutorialInterface.CompleteTutorial completeTutorial) {
        this.completeTutorial = completeTutorial;
    }

    @Override
    protected void setupUI() {
        super.setupUI();
        if (TutorialCreateRoomTable.getCurrentStep() == TutorialCreateRoomTable.STEP_TUTORIAL.ADD_TABLE) {
            lnAddTableName.post(new Runnable() {
                @Override
                public void run() {
                    TutorialCreateRoomTable.presentShowcaseSequence(getActivity(), new View[]{lnAddTableName});
                }
            });
        }

    }
}
