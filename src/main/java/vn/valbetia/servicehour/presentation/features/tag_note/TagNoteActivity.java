/*
 * Screen listing the tag notes that lets the user add, edit, remove or reload them through
 * TagNoteActivityPresenter, which owns the list. onCreate builds the presenter and adapter, fills
 * the list from the JSON cached under "Key_Data_Tag_Note", picks between the rows and the empty
 * message, and then wires row events. The activity is the presenter's view, so after each network
 * call the presenter calls back into the redraw, loading and toast methods below.
 */
package vn.valbetia.servicehour.presentation.features.tag_note;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rey.material.widget.ProgressView;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;
import vn.valbetia.servicehour.presentation.view.adapter.TagNoteAdapter;
import vn.valbetia.servicehour.task.CustomToast;

public class TagNoteActivity extends BaseActivity implements TagNoteActivityContract.TagNoteActivityView {
    TagNoteActivityPresenter mPresenter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rv_activity_tag_note_list_tag)
    RecyclerView rvTags;
    @BindView(R.id.tv_activity_tag_note_empty)
    TextView tvNotifyTagEmpty;
    @BindView(R.id.pv_activity_tag_note_loading)
    ProgressView pvLoading;


    TagNoteAdapter tagNoteAdapter;

    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, TagNoteActivity.class);
        return intent;
    }

    /**
     * Appends the cached JSON array to the presenter's list; an empty cache string leaves it
     * untouched, and malformed JSON adds nothing because parseJsonTagToList returns an empty list
     * on errors.
     */
    private void getData(){
        String listTagSave = SharedPreferenceManage.getInstance().getStringDefault("Key_Data_Tag_Note", "");
        if (!TextUtils.isEmpty(listTagSave)){
            try {
                mPresenter.getListDataTagCurrent().addAll(TagNoteActivityPresenter.parseJsonTagToList(listTagSave));
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    private void setControl(){
        mPresenter = new TagNoteActivityPresenter(this, getSupportFragmentManager(), this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.tag_manager));

        // The adapter is given the presenter's list at construction; later presenter edits are
        // followed by notify calls instead of a new adapter.
        tagNoteAdapter = new TagNoteAdapter(this, mPresenter.getListDataTagCurrent());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext() ,LinearLayoutManager.VERTICAL, false);
        rvTags.setLayoutManager(linearLayoutManager);
        rvTags.setAdapter(tagNoteAdapter);

    }

    /**
     * Both callbacks pass the adapter position, which the presenter uses directly as a list index.
     */
    private void setEvents(){
        tagNoteAdapter.setOnTagNoteAdapterListener(new TagNoteAdapter.TagNoteAdapterListener() {
            @Override
            public void onItemClick(int position) {
                mPresenter.showDialogEditTag(position);
            }

            @Override
            public void onItemRemove(int position) {
                mPresenter.removeTag(position);
            }
        });
    }

    /**
     * For example, zero tags hides the RecyclerView and shows tvNotifyTagEmpty; rows are redrawn
     * only in the non-empty branch.
     */
    private void setViewContent(){
        if (mPresenter.getListDataTagCurrent().size() > 0){
            rvTags.setVisibility(View.VISIBLE);
            tvNotifyTagEmpty.setVisibility(View.GONE);
            tagNoteAdapter.notifyDataSetChanged();
        } else {
            rvTags.setVisibility(View.GONE);
            tvNotifyTagEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_note);
        ButterKnife.bind(this);

        // Order matters: setControl creates mPresenter and tagNoteAdapter, which the later calls
        // use, and getData must run before setViewContent so the first visibility choice sees the
        // cached tags.
        setControl();
        getData();
        setViewContent();
        setEvents();


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.tag_note_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.mn_tag_note_menu_add:
                mPresenter.showDialogAddTag();
                return true;
            case R.id.mn_tag_note_menu_refresh:
                mPresenter.refreshData();
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return false;
    }

    @Override
    public void updateListDataChange() {
        setViewContent();
    }

    @Override
    public void notifyDataChangeAt(int position) {
        tagNoteAdapter.notifyItemChanged(position);
    }

    @Override
    public void notifyDataRemove(int position) {
        // Rows after the removed one have shifted up, so they are rebound to keep their positions
        // in step; removing index 1 of 4 rebinds from 1 with count 3, the size after removal.
        tagNoteAdapter.notifyItemRemoved(position);
        tagNoteAdapter.notifyItemRangeChanged(position, mPresenter.getListDataTagCurrent().size());
        // The screen switches to the empty message only once the last tag is gone.
        if (mPresenter.getListDataTagCurrent().isEmpty()){
            setViewContent();
        }
    }

    @Override
    public void showLoading() {
        pvLoading.start();
    }

    @Override
    public void stopLoading() {
        pvLoading.stop();
    }


    @Override
    public void showToastAlert(String msg) {
        CustomToast.customToast(this, msg, Toast.LENGTH_SHORT);
    }

}
