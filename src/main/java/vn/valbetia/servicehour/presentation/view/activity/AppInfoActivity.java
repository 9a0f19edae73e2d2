/*
 * Shows an app information screen. It inflates its layout, binds its two views with ButterKnife,
 * gives the toolbar a back arrow that closes the activity, and fills the text view with a version
 * title followed by the literal version text.
 */
package vn.valbetia.servicehour.presentation.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.MyApp;

public class AppInfoActivity extends BaseActivity {

    @BindView(R.id.tv_app_info)
    TextView tvInfo;
    @BindView(R.id.toolbar)
    Toolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_info);

        // Binding must come after setContentView, because the lookups search the inflated layout;
        // until then tvInfo and toolbar are null.
        ButterKnife.bind(this);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tvInfo.setText(MyApp.getActivity().getResources().getString(R.string.title_version) + "2.1");
    }
}
