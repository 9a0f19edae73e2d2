/*
 * Binds the views of a CreateProductNewFragment layout to the fragment's fields, wires its
 * add-product button to the fragment's click handler, and undoes both on unbind. The constructor
 * looks up each view by its R.id inside the source view. Each lookup fails if the view is absent
 * or of the wrong type. The button is also kept in view7f0900f3 so unbind can detach its listener.
 * unbind clears everything once; a second call throws.
 */
package vn.valbetia.servicehour.presentation.features.settings.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vn.valbetia.servicehour.R;

/**
 * 📌 Class: CreateProductNewFragment_ViewBinding
 * ℹ️ Description: ButterKnife tự sinh ra để bridge XML IDs → Java fields.
 */
public class CreateProductNewFragment_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and nulled by unbind, so a null value marks bindings as already
     * cleared.
     */
    private CreateProductNewFragment target;

    @UiThread
    public CreateProductNewFragment_ViewBinding(CreateProductNewFragment target, View source) {
        this.target = target;

        target.etProductName        = Utils.findRequiredViewAsType(source, R.id.et_product_name,    "field 'etProductName'",    EditText.class);
        target.etProductPrice       = Utils.findRequiredViewAsType(source, R.id.et_product_price,   "field 'etProductPrice'",   EditText.class);
        target.rvProducts           = Utils.findRequiredViewAsType(source, R.id.rv_products,        "field 'rvProducts'",       RecyclerView.class);
        target.tvCategoryName       = Utils.findRequiredViewAsType(source, R.id.tv_fragment_product_name_category,
                                                                                                    "field 'tvCategoryName'",   TextView.class);
        // The button is fetched as a plain View so the same instance can be cast to Button and
        // also receive the listener; the description string names both uses for any lookup error.
        View view = Utils.findRequiredView(source, R.id.btn_add_product,
                "field 'btnAddProduct' and method 'onAddProductButtonClicked'");
        target.btnAddProduct = Utils.castView(view, R.id.btn_add_product, "field 'btnAddProduct'", Button.class);
        view7f0900f3 = view;
        // Clicks that follow one another too quickly are ignored, so rapid taps do not call
        // onAddProductButtonClicked repeatedly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddProductButtonClicked();
            }
        });
        target.lnAdd    = Utils.findRequiredViewAsType(source, R.id.ln_add_product, "field 'lnAdd'", LinearLayout.class);
        target.tvTurnback = Utils.findRequiredViewAsType(source, R.id.txt_turnback,  "field 'tvTurnback'", TextView.class);
        target.tvSearchResult  = Utils.findRequiredViewAsType(source, R.id.tv_fragment_product_search_result,
                                                                                                "field 'tvSearchResult'",   TextView.class);
        target.rvSearchProducts = Utils.findRequiredViewAsType(source, R.id.rv_products_search,
                                                                                                "field 'rvSearchProducts'", RecyclerView.class);
        target.tvEmptyView      = Utils.findRequiredViewAsType(source, R.id.tv_empty_view,     "field 'tvEmptyView'",      TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Kept in a local because target is nulled before the fields are cleared.
        CreateProductNewFragment t = target;
        if (t == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        t.etProductName         = null;
        t.etProductPrice        = null;
        t.rvProducts            = null;
        t.tvCategoryName        = null;
        t.btnAddProduct          = null;
        t.lnAdd                 = null;
        t.tvTurnback            = null;
        t.tvSearchResult        = null;
        t.rvSearchProducts      = null;
        t.tvEmptyView           = null;
        // Detaching the listener stops the anonymous class, which captures target, from keeping
        // the fragment reachable through the button.
        view7f0900f3.setOnClickListener(null);
        view7f0900f3 = null;
    }

    /**
     * Holds the add-product button only so unbind can remove its click listener.
     */
    private View view7f0900f3;
}
