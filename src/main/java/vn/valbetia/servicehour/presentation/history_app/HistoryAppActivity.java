/*
 * Shows the device logs kept by HyperLog in a list, last entry first, and offers a menu action
 * that deletes them. onCreate binds the views, builds the adapter over listMyLog, then reads the
 * logs on a new thread and updates the views on the main thread. listMyLog is the same list object
 * the adapter reads, so loading refills it in place and then notifies the adapter. Both
 * subscriptions go into compositeDisposable, which is disposed in onDestroy so their callbacks
 * stop after the screen is destroyed.
 */
package vn.valbetia.servicehour.presentation.history_app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hypertrack.hyperlog.HyperLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.task.CustomToast;

public class HistoryAppActivity extends AppCompatActivity {
    @BindView(R.id.rv_list_file_history)
    RecyclerView rvListHistory;

    @BindView(R.id.lnl_area_notify)
    LinearLayout lnlAreaNotify;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private LinearLayoutManager linearLayoutManager;
    private CompositeDisposable compositeDisposable;
    HistoryLogAdapter historyLogAdapter;
    int currentPage = 0;
    /**
     * Shared with historyLogAdapter and never reassigned, only cleared and refilled, so the
     * adapter always sees the current contents.
     */
    List<String> listMyLog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_app);
        // Must run before setControl, which uses the bound toolbar and RecyclerView.
        ButterKnife.bind(this);
        // Creates compositeDisposable and listMyLog, which getDataLog needs, so the order of these
        // calls matters.
        setControl();
        getDataLog();
        setEvent();
    }

    private void setControl() {
        compositeDisposable = new CompositeDisposable();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.history_app));

        listMyLog = new ArrayList<>();
        historyLogAdapter = new HistoryLogAdapter(this, listMyLog);
        linearLayoutManager = new LinearLayoutManager(this);
        rvListHistory.setLayoutManager(linearLayoutManager);
        rvListHistory.setAdapter(historyLogAdapter);
    }

    private void getDataLog() {
        // The false argument asks HyperLog to read the logs without deleting them.
        Observable<List<String>> dataHistory = Observable.create(emitter -> {
            try {
                List<String> listLogs = HyperLog.getDeviceLogsAsStringList(false);
                emitter.onNext(listLogs);
                emitter.onComplete();
            } catch (Exception ex) {
                emitter.onError(ex);
            }
        });

        // Reading runs on a new thread. A null list is filtered out, which skips onNext, but
        // completion still runs and shows the empty notice.
        compositeDisposable.add(dataHistory
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .filter(wrapObject -> wrapObject != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(wrapObject -> {
                    listMyLog.clear();
                    // Reversed in place, so the last entry returned is shown first; for example,
                    // logs [a, b, c] appear as c, b, a.
                    Collections.reverse(wrapObject);
                    listMyLog.addAll(wrapObject);
                }, throwable -> {
                    // On error the completion callback does not run, so the views keep their
                    // layout visibility and the list stays unchanged.
                    CustomToast.showToastError(HistoryAppActivity.this, getResources().getString(R.string.occur_error), 0);
                }, () -> {
                    // Runs after onNext. An empty list hides the RecyclerView and shows the notice
                    // area instead.
                    if (listMyLog.size() > 0) {
                        lnlAreaNotify.setVisibility(View.GONE);
                        rvListHistory.setVisibility(View.VISIBLE);
                        historyLogAdapter.notifyDataSetChanged();
                    } else {
                        lnlAreaNotify.setVisibility(View.VISIBLE);
                        rvListHistory.setVisibility(View.GONE);
                    }
                }));

    }


    private void setEvent() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        // Adds the menu that holds the remove-log-file item handled in onOptionsItemSelected.
        menuInflater.inflate(R.menu.menu_histor_log_file, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any load or delete still in progress from touching views after destruction.
        compositeDisposable.dispose();
    }

    /**
     * Builds an explicit intent for callers that start this screen.
     */
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, HistoryAppActivity.class);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.mn_remove_log_file:

                // Deletes the HyperLog logs on a new thread and emits true only after the delete
                // returns.
                Observable<Boolean> sendErrorNow = Observable.create(emitter -> {
                    try {
                        HyperLog.deleteLogs();
                        emitter.onNext(true);
                        emitter.onComplete();
                    } catch (Exception ex) {
                        emitter.onError(ex);
                    }
                });

                compositeDisposable.add(sendErrorNow
                        .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(wrapObject -> {
                            if (wrapObject) {
                                CustomToast.showToastSuccesstion(HistoryAppActivity.this, getResources().getString(R.string.message_success_delete), 0);
                                // Closes the screen after a successful delete instead of reloading
                                // the list.
                                finish();
                            } else {
                                CustomToast.showToastError(HistoryAppActivity.this, getResources().getString(R.string.occur_error), 0);
                            }
                        }));
                break;

            // The toolbar up arrow, enabled in setControl, acts like the back button.
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        // Handled items return true so the event is not passed on.
        return true;
    }
}
