// Stand-in for Flutter's io.flutter.embedding.android.FlutterFragment (a host program, not rebuilt): a fragment
// with an engine running no Dart, showing only the name of its initial route.
package io.flutter.embedding.android;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterFragment extends Fragment {

    static final String ARG_INITIAL_ROUTE = "initial_route";

    private FlutterEngine flutterEngine;

    public static NewEngineFragmentBuilder withNewEngine() {
        return new NewEngineFragmentBuilder(FlutterFragment.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The engine is made anew on each onCreateView and runs no Dart, so getFlutterEngine gives
        // null until the view is first created. The library's fragment sets up its engine on
        // attach and runs Dart from the initial route.
        flutterEngine = new FlutterEngine(requireContext());
        TextView view = new TextView(requireContext());
        view.setGravity(Gravity.CENTER);
        view.setText(getArguments() == null ? FlutterActivity.DEFAULT_INITIAL_ROUTE
                : getArguments().getString(ARG_INITIAL_ROUTE, FlutterActivity.DEFAULT_INITIAL_ROUTE));
        return view;
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    public static class NewEngineFragmentBuilder {

        private final Class<? extends FlutterFragment> fragmentClass;
        private String initialRoute = FlutterActivity.DEFAULT_INITIAL_ROUTE;

        public NewEngineFragmentBuilder(Class<? extends FlutterFragment> fragmentClass) {
            this.fragmentClass = fragmentClass;
        }

        public NewEngineFragmentBuilder initialRoute(String initialRoute) {
            this.initialRoute = initialRoute;
            return this;
        }

        /**
         * A new instance of the fragment class (it needs a public no-argument constructor) with the route set.
         */
        @SuppressWarnings("unchecked")
        public <T extends FlutterFragment> T build() {
            try {
                T fragment = (T) fragmentClass.getDeclaredConstructor().newInstance();
                Bundle args = new Bundle();
                args.putString(ARG_INITIAL_ROUTE, initialRoute);
                fragment.setArguments(args);
                return fragment;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Could not create " + fragmentClass.getName(), e);
            }
        }
    }
}
