/*
 * Hosts the staff register fragment, configured by a flag and a staff id from the intent. onCreate
 * binds the toolbar, reads both extras, makes the back arrow finish the screen and then builds the
 * fragment. An empty id passes "" to the fragment, and any other id passes that id.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.fragment.FragmentRegisterStaff;

public class StaffManageActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Flag read from the intent and passed unchanged to the fragment.
     */
    private int flag;

    private String staffId;

    private FragmentRegisterStaff mFragmentRegisterStaff;

    /**
     * Set up các fragment
     *
     * @param savedInstanceState instance state
     */
    private void setupFragments(Bundle savedInstanceState) {

        // staffId must be non-null here, since equals is called on it.
        if (staffId.equals(""))
            mFragmentRegisterStaff = FragmentRegisterStaff.newInstance(flag, "");

        if (!staffId.equals(""))
            mFragmentRegisterStaff = FragmentRegisterStaff.newInstance(flag, staffId);

        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the earlier fragment, and the instance built above is never attached.
        if (savedInstanceState == null)
            replaceFragment(R.id.fragment_staff_manage, mFragmentRegisterStaff);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_staff_manage);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // The intent must carry extras. A missing flag key reads as 0.
        flag = getIntent().getExtras().getInt("vn.valbetia.servicehour.staff.change.flag");
        staffId = getIntent().getExtras().getString("vn.valbetia.servicehour.staff.change.id");

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setupFragments(savedInstanceState);
    }

}
