/*
 * Embeds the Flutter report screen as a fragment with its own new engine, opened on the report
 * route through getFlutterFragment. Its lifecycle overrides only delegate to FlutterFragment and
 * add no behaviour. Unlike the activity, it registers no method-call handler, so Dart calls on
 * this channel get no answer from this class.
 */
package vn.valbetia.servicehour.presentation.flutter_master;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.flutter.embedding.android.FlutterFragment;

public class FlutterReportFragment extends FlutterFragment {

    /**
     * Same channel name string as the activity's.
     */
    final String METHOD_CHANNEL_NAME = "posapp_channel";

    static final String ROUTER_REPORT = "report";
    static final String ROUTER_EXPENDITURE_REVENUE = "revenue";

    private ProgressDialog dialogLoading;


    /**
     * Passes this class and ROUTER_REPORT to the FlutterFragment.NewEngineFragmentBuilder; the cast assumes the builder
     * returns an instance of the class it was given.
     */
    public static FlutterReportFragment getFlutterFragment() {
        return (FlutterReportFragment) new FlutterFragment.NewEngineFragmentBuilder(FlutterReportFragment.class)
                .initialRoute(ROUTER_REPORT)
                .build();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }



    /**
     * Returns the view FlutterFragment builds, which holds the Flutter rendering surface.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
