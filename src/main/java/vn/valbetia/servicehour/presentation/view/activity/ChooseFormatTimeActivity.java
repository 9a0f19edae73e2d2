/*
 * Shows a list of time formats and saves the one the user taps. onCreate binds the views and sets
 * up a toolbar whose back arrow closes the screen. It then builds FormatTimeModel items from two
 * parallel string-array resources and hands them to a FormatTimeAdapter. Tapping a row writes that
 * row's format code into shared preferences and finishes the activity.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.model.FormatTimeModel;
import vn.valbetia.servicehour.presentation.view.adapter.FormatTimeAdapter;

public class ChooseFormatTimeActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.listview_format_time)
    ListView mListViewFormatTime;
    FormatTimeAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_format_time);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setTitle(getResources().getString(R.string.title_format_time));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ArrayList<FormatTimeModel> mList = new ArrayList<>();
        String[] listTimeName = getResources().getStringArray(R.array.list_format_time_name);
        String[] listTimeCode = getResources().getStringArray(R.array.list_format_time_code);
        // The loop runs over the code array and reads the name at the same index, so the name
        // array must be at least as long. For example, index 0 of each array together make the
        // first row.
        for (int i = 0; i < listTimeCode.length; i++) {
            FormatTimeModel model = new FormatTimeModel();
            model.setFormatTimeCode(listTimeCode[i]);
            model.setFormatTimeName(listTimeName[i]);
            mList.add(model);
        }
        mAdapter = new FormatTimeAdapter(this,mList);
        mListViewFormatTime.setAdapter(mAdapter);
        mListViewFormatTime.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The code comes from the adapter item at the tapped position and is stored under
                // a fixed key, so anything reading it must use the identical string.
                SharedPreferenceManage.getInstance().add("vn.mobitouch.format.time", mAdapter.getItem(position).getFormatTimeCode());
                finish();
            }
        });
    }
}
