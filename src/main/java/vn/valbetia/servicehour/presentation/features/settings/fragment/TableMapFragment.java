/*
 * Settings screen for rooms and tables: a room list child fragment, a table list child fragment
 * for the chosen room, and a floating add button that forwards to the room fragment. Picking a
 * room replaces the table fragment with one for that room's id, or 0 when no room is given. The
 * refresh item checks connectivity, shows a cancellable dialog, then downloads areas and, only
 * after that succeeds, tables, each on its own thread with results posted to the UI handler;
 * success closes the dialog and asks the presenter to refresh. The table fragment reports scroll
 * states through onListScroll, which hides or shows the add button.
 */
package vn.valbetia.servicehour.presentation.features.settings.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.RoomModel;
import vn.valbetia.servicehour.data.repository.table.DataSourceTable;
import vn.valbetia.servicehour.data.repository.table.RepositoryTable;
import vn.valbetia.servicehour.presentation.features.settings.presenter.SettingPresenter;
import vn.valbetia.servicehour.presentation.utils.AndroidUtilities;
import vn.valbetia.servicehour.presentation.view.activity.TableStatusActivity;
import vn.valbetia.servicehour.presentation.view.fragment.BaseFragment;
import vn.valbetia.servicehour.presentation.view.fragment.CreateRoomFragment;
import vn.valbetia.servicehour.presentation.view.fragment.CreateTableFragment;
import vn.valbetia.servicehour.task.CheckingInternet;
import vn.valbetia.servicehour.task.PackageName;
import vn.valbetia.servicehour.task.ProgressDialog;

/**
 * Acts as the scroll callback for the table fragment, the button listener for the progress dialog,
 * and the room-click listener for the room fragment.
 */
public class TableMapFragment extends BaseFragment implements CreateTableFragment.CreateTableFragmentListener, ProgressDialog.DialogButtonClickListener, CreateRoomFragment.OnRoomClickListener {

    /**
     * Passed to the room fragment when it is created and used for error dialogs and the final
     * refresh, so setPresenter must run before onViewCreated.
     */
    protected SettingPresenter mPresenter;
    /**
     * Shared by PingTask and both download stages; it stays open from the ping until the last
     * stage finishes or fails.
     */
    private ProgressDialog progressDialog;

    public static TableMapFragment newInstance() {
        return new TableMapFragment();
    }

    @BindView(R.id.btn_add)
    FloatingActionButton btn_add;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_table_map, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);

        // Child fragments are added only on a fresh start; after a state restore the child
        // fragment manager recreates them itself.
        setupFragments(savedInstanceState);

        setEvents();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_table_map, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.mn_fragment_table_map_refresh:
                // Offline, the error dialog is shown at once and neither the progress dialog nor
                // the download starts.
                if (CheckingInternet.checkingInternet(getContext())) {
                    new PingTask().execute();
                } else {
                    mPresenter.showAtentionDialog(getResources().getString(R.string.dialog_update_table_1), getResources().getString(R.string.attention_dialog_title_netword_name));
                }

                break;
            case R.id.mn_menu_table_map_table_status:
                startActivity(new Intent(getContext(), TableStatusActivity.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The room fragment and the table fragment for area 0 go into their containers in two separate
     * transactions.
     */
    protected void setupFragments(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            CreateRoomFragment createRoomFragment = CreateRoomFragment.newInstance().setPresenter(mPresenter);
            // Room clicks are routed to onRoomClicked, which swaps the table fragment.
            createRoomFragment.setOnRoomClickListener(this::onRoomClicked);
            transaction.add(R.id.fragment_room, createRoomFragment).commit();
            getChildFragmentManager().beginTransaction().add(R.id.fl_create_table, getFragmentCreateTable(0)).commit();
        }
    }


    private void setEvents() {

        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The room fragment is looked up by its container id at click time, and a click
                // does nothing while that fragment is not present.
                CreateRoomFragment createRoomFragment = (CreateRoomFragment) getChildFragmentManager().findFragmentById(R.id.fragment_room);
                if (createRoomFragment != null) {
                    createRoomFragment.onAddRoomButtonClicked();
                }
            }
        });

    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onListScroll(int state) {
        // Codes from CreateTableFragment, not RecyclerView states: 1 while dragged, 2 at rest after
        // an upward or no last step, 3 at rest after a downward step
        switch (state) {
            case 1:
                btn_add.setVisibility(View.GONE);
                break;
            case 2:
                btn_add.setVisibility(View.VISIBLE);
                break;
            // Any code other than 1 or 2, including 3, hides the button.
            default:
                btn_add.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Area id 0 is used when no room is chosen. This fragment becomes the scroll callback so
     * onListScroll receives the list's states.
     */
    protected Fragment getFragmentCreateTable(long areaId) {
        CreateTableFragment fr = CreateTableFragment.newInstance(areaId);
        fr.setmCallback(this);
        return fr;
    }

    public TableMapFragment setPresenter(SettingPresenter mPresenter) {
        this.mPresenter = mPresenter;
        return this;
    }

    /**
     * First download stage, run on a new thread. Success posts getTableFormServer to the UI
     * handler, which starts the second stage on yet another thread, so tables are fetched only
     * after areas succeed and the dialog stays open in between. Failure closes the dialog and
     * reports the message.
     */
    private void getAreaFromServer() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                RepositoryTable.getInstance().getAllArea(new DataSourceTable.OnGetAll() {
                    @Override
                    public void onFailed(String msg) {
                        // The repository may call back on a worker thread, so dialog and view work
                        // is posted to the UI handler.
                        AndroidUtilities.getsUIHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (progressDialog != null) {
                                    progressDialog.cancelDialog();
                                }
                                // The screen may have been left while the download ran; a
                                // detached fragment has no activity or resources to update.
                                if (!isAdded()) {
                                    return;
                                }
                                mPresenter.showAtentionDialog(getResources().getString(R.string.dialog_error_download_area), msg);
                            }
                        });
                    }

                    @Override
                    public void onGetSuccess() {
                        AndroidUtilities.getsUIHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                getTableFormServer();
                            }
                        });

                    }
                });
            }
        }).start();

    }

    /**
     * Runs on its own thread, and its results are posted to the UI handler; once the screen has
     * been left they only close the dialog. Success closes the dialog and asks the presenter to
     * redraw.
     */
    private void getTableFormServer() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Same callback shape as the area stage, but only the table download failure or
                // success ends the whole refresh.
                RepositoryTable.getInstance().getAllTable(new DataSourceTable.OnGetAll() {
                    @Override
                    public void onFailed(String msg) {
                        AndroidUtilities.getsUIHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (progressDialog != null) {
                                    progressDialog.cancelDialog();
                                }
                                // The screen may have been left while the download ran; a
                                // detached fragment has no activity or resources to update.
                                if (!isAdded()) {
                                    return;
                                }
                                mPresenter.showAtentionDialog(getResources().getString(R.string.message_error_download_table), msg);

                            }
                        });
                    }

                    @Override
                    public void onGetSuccess() {
                        AndroidUtilities.getsUIHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (progressDialog != null) {
                                    progressDialog.cancelDialog();
                                }
                                // The screen may have been left while the download ran; a
                                // detached fragment has no activity or resources to update.
                                if (!isAdded()) {
                                    return;
                                }
                                mPresenter.refreshView();
                            }
                        });

                    }
                });
            }
        }).start();
    }

    /**
     * The dialog's button only closes it; the download threads keep running, and their later
     * results close the dialog again, which is guarded by the null check.
     */
    @Override
    public void onButtonClickListener() {
        if (progressDialog != null) {
            progressDialog.cancelDialog();

        }
    }

    /**
     * A null room gives area 0, the same table fragment setupFragments adds first; replace swaps
     * out whatever table fragment is currently in the container.
     */
    @Override
    public void onRoomClicked(RoomModel roomModel) {

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (roomModel != null) {
            transaction.replace(R.id.fl_create_table, getFragmentCreateTable(roomModel.getId())).commit();
        } else {
            transaction.replace(R.id.fl_create_table, getFragmentCreateTable(0)).commit();
        }

    }

    /**
     * Starts the refresh on the UI thread. doInBackground always returns true, so onPostExecute
     * always retitles the dialog and starts the area download.
     */
    private class PingTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(getContext(), getResources().getString(R.string.connection));
            progressDialog.showDialogWithButton();
            // The dialog's button calls the fragment's onButtonClickListener, which closes the
            // dialog.
            progressDialog.setDialogButtonClickListener(TableMapFragment.this::onButtonClickListener);
        }

        @Override
        protected Boolean doInBackground(Void... voids) {

            return true;
        }

        @Override
        protected void onPostExecute(Boolean userN) {
            super.onPostExecute(userN);
            if (!userN) {
                // On false, the error is shown and the dialog closed only when the package check
                // passes; otherwise the dialog is left open.
                if (PackageName.isCheckPackageName(getContext())) {
                    mPresenter.showAtentionDialog(getResources().getString(R.string.dialog_error), getResources().getString(R.string.attention_dialog_title_netword_name));
                    progressDialog.cancelDialog();
                }

            } else {
                progressDialog.setTitle(getResources().getString(R.string.dialog_process_updating_table));
                getAreaFromServer();
            }

        }
    }
}
