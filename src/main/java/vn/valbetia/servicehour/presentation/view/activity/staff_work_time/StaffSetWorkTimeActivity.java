/*
 * Shows the staff work-time list and turns user actions into presenter requests. onCreate binds
 * the views, creates the presenter and adapter, and wires the list taps, delete confirmation and
 * add button to a shared edit dialog. onStart asks the presenter to redraw from the local
 * database, and the presenter calls back into onStartLoad, onEndLoad, onLoaded and showAttention
 * as requests run. The add button hides while the list is dragged and comes back depending on the
 * last scroll direction.
 */
package vn.valbetia.servicehour.presentation.view.activity.staff_work_time;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.StaffWorkTimeModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.utils.DialogUtils;
import vn.valbetia.servicehour.presentation.utils.ProgressDialogCustom;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.task.AttentionDialog;

public class StaffSetWorkTimeActivity extends BaseActivity implements SetWorkTimeContact.View
{

	@BindView(R.id.toolbar)
	Toolbar toolbar;

	@BindView(R.id.listview_time_work_setup)
	RecyclerView lstTimeWork;

	@BindView(R.id.fab_new_time_work)
	FloatingActionButton fabNewTimeWork;

	/**
	 * Static resources taken from the application context, used for the toolbar title.
	 */
	public static Resources res = MyApp.getAppContext().getResources();

	private ProgressDialogCustom progressDialog;

	StaffSetWorkTimeDetailAdapter mAdapter;

	SetWorkTimePresenter mPresenter;
	/**
	 * Sent back to the caller as the "result" extra when the screen is closed from the toolbar.
	 */
	public String stringIdRemove = "";

	@Override protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_staff_set_work_time);
		ButterKnife.bind(this);
		// The presenter's constructor calls setPresenter, which does nothing here, so this field
		// is the screen's only reference to it.
		mPresenter = new SetWorkTimePresenter(this, this);
		progressDialog = new ProgressDialogCustom(this);
		toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_18dp);
		toolbar.setTitle(res.getString(R.string.staff_wt_time_work));
		setSupportActionBar(toolbar);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				finishActivity();
			}
		});
		// The adapter starts with an empty list and is filled when the presenter calls onLoaded.
		mAdapter = new StaffSetWorkTimeDetailAdapter(this, new ArrayList<StaffWorkTimeModel>());
		lstTimeWork.setLayoutManager(new LinearLayoutManager(this));
		lstTimeWork.setAdapter(mAdapter);
		mAdapter.setListener(new StaffSetWorkTimeDetailAdapter.OnStaffSetTimeItemClickListener() {
			@Override public void onChooseItem(final StaffWorkTimeModel staffWorkTimeModel) {
				// Tapping a row opens the dialog in update mode, so saving sends an edit request.
				addOrEditTimeWork(staffWorkTimeModel, true);
			}

			@Override public void onDeleteClick(final StaffWorkTimeModel model) {
				// Deletion happens only on the positive button; the negative listener below does
				// nothing.
				DialogUtils.showDialogConfirm(StaffSetWorkTimeActivity.this,
						getResources().getString(R.string.message_question_delete_work_time), new DialogInterface.OnClickListener() {
							@Override public void onClick(DialogInterface dialogInterface, int i) {
								// The presenter methods declare Exception, so any failure thrown
								// before the request is queued is shown in the attention dialog.
								try {
									mPresenter.deleteDataToServer(model);
								} catch (Exception e) {
									e.printStackTrace();
									showAttention(e.getMessage());
								}
							}
						}, new DialogInterface.OnClickListener() {
							@Override public void onClick(DialogInterface dialogInterface, int i) {
							}
						});
			}
		});
		fabNewTimeWork.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				// A blank model with update mode off makes the dialog's save become a create
				// request.
				addOrEditTimeWork(new StaffWorkTimeModel(), false);
			}
		});
		lstTimeWork.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@SuppressLint("RestrictedApi")
			@Override public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);

				// The button is hidden as soon as a drag starts.
				if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
					fabNewTimeWork.setVisibility(View.GONE);
				}

				if (RecyclerView.SCROLL_STATE_IDLE == newState) {
					// When scrolling stops, the button comes back only if the last scroll step was
					// upward or zero. For example, a last step of 12 hides it and resets scrollY
					// to 0, while a step of -8 shows it.
					if (scrollY <= 0) {
						fabNewTimeWork.setVisibility(View.VISIBLE);
					} else {
						scrollY = 0;
						fabNewTimeWork.setVisibility(View.GONE);
					}
				}
			}

			@Override public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				// Only the latest vertical delta is kept, not a running total.
				scrollY = dy;
			}
		});
	}

	@Override public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_refresh, menu);
		return true;
	}

	@Override public void onEndLoad() {
		progressDialog.dismiss();
	}

	@Override public void onLoaded(List<StaffWorkTimeModel> mListTimeWork) {
		mAdapter.setListData(mListTimeWork);
		mAdapter.notifyDataSetChanged();
	}

	@Override public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.refresh:

				// Reloads everything from the server; the toast appears as soon as the request is
				// queued, and the outcome comes later through the presenter's callbacks.
				mPresenter.getAllTimeWork();
				Toast.makeText(this, getResources().getString(R.string.message_success_update_info_shop), Toast.LENGTH_SHORT).show();
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override protected void onStart() {
		super.onStart();
		// Redraws from the local database each time the screen becomes visible, including on
		// return from another screen.
		mPresenter.start();
	}

	/**
	 * Static, so this value is shared by all instances of the screen.
	 */
	static int scrollY;

	@Override public void onStartLoad() {
		progressDialog.show();
	}

	/**
	 * Left empty, because the presenter is kept from its constructor in onCreate.
	 */
	@Override public void setPresenter(SetWorkTimeContact.Presenter presenter) {
	}

	@Override public void showAttention(String message) {
		AttentionDialog.show(getSupportFragmentManager(), getString(R.string.report), message);
	}

	/**
	 * Returns RESULT_OK with stringIdRemove before closing.
	 */
	private void finishActivity() {
		Intent intent = new Intent();
		intent.putExtra("result", stringIdRemove);
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * Opens the edit dialog for the given model; isUpdate decides whether the dialog's save goes
	 * to editDataToServer or sendDataToServer.
	 */
	private void addOrEditTimeWork(StaffWorkTimeModel listTimeWorks, final boolean isUpdate) {
		SetTimeWorkDialog dialog = SetTimeWorkDialog.newInstance();
		dialog.setStaffWorkTime(listTimeWorks);
		dialog.setmListener(new SetTimeWorkDialog.OnSetTimeDialog() {
			@Override public void onUpdateSuccess(StaffWorkTimeModel timeWork) {
				if (!isUpdate) {
					try {
						mPresenter.sendDataToServer(timeWork);
					} catch (Exception e) {
						e.printStackTrace();
						showAttention(e.getMessage());
					}
				} else {
					try {
						mPresenter.editDataToServer(timeWork);
					} catch (Exception e) {
						e.printStackTrace();
						showAttention(e.getMessage());
					}
				}
			}
		});

		dialog.show(getSupportFragmentManager(), "");
	}
}
