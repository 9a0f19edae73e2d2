/*
 * Shows one product in a list inside a dialog fragment that has a toolbar titled with the
 * promotion string. The product is set on the instance by getInstance(). onCreateView inflates the
 * layout and binds the annotated fields with ButterKnife. onViewCreated then builds the list
 * adapter from the product and sets the toolbar title, which needs both the bound views and the
 * product to be in place.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.presentation.view.adapter.SouvenirAdapter;

public class SouvenirDialog extends DialogFragment {

    @BindView(R.id.rcv_list_souvenir)
    RecyclerView rcvListSouvenir;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Not used by getInstance, which returns a new fragment on every call.
     */
    private static SouvenirDialog dialog;

    /**
     * Built in setUpUi from souvenir and attached to rcvListSouvenir.
     */
    SouvenirAdapter adapter;

    ProductModel souvenir;

    /**
     * Creates a new instance each time and sets souvenir on it. The product in place when the view is
     * created is the one that gets shown.
     */
    public static SouvenirDialog getInstance (ProductModel souvenir)
    {
        SouvenirDialog dialog = new SouvenirDialog();
        dialog.souvenir =souvenir;
        return dialog;
    }


    private void setUpUi ()
    {

        // Depends on ButterKnife.bind in onCreateView having filled rcvListSouvenir and toolbar
        // first.
        rcvListSouvenir.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new SouvenirAdapter(getActivity(), souvenir);


        rcvListSouvenir.setAdapter(adapter);

        toolbar.setTitle(getString(R.string.promotion));

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The two-argument inflate attaches the view to container when container is not null.
        View v = inflater.inflate(R.layout.activity_souvenir_dialog,container);
        ButterKnife.bind(this,v);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        setUpUi();
        setUpEvent();
    }

    private void setUpEvent ()
    {

    }
}
