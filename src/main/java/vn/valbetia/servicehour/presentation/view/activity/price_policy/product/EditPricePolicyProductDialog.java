/*
 * Lets the user set a price for each price policy on one set meal. setupUI builds one row per
 * policy stored in the local database, pre-filling any price already saved as JSON on the set meal
 * and marking the others with -1. ProductPricePolicyAdapter writes typed prices into those same
 * row objects, and the allow button serializes them back into the set meal's price policy string.
 * showDialog must run before the dialog is created, because onCreateDialog calls setupUI, which
 * reads setMealModel.
 */
package vn.valbetia.servicehour.presentation.view.activity.price_policy.product;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.solovyev.android.views.llm.LinearLayoutManager;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.meal.SetMealModel;
import vn.valbetia.servicehour.data.local.model.price_policy.PricePolicyModel;
import vn.valbetia.servicehour.data.local.model.price_policy.ProductPricePolicyArrayModel;
import vn.valbetia.servicehour.data.local.model.price_policy.ProductPricePolicyModel;
import vn.valbetia.servicehour.presentation.view.activity.price_policy.PricePolicyActivity;

public class EditPricePolicyProductDialog extends DialogFragment {
    public final static String TAG = EditPricePolicyProductDialog.class.getName();

    @BindView(R.id.imgAdd)
    ImageView imgAdd;
    @BindView(R.id.rvPricePolicy)
    RecyclerView rvPricePolicy;
    @BindView(R.id.btnDismiss)
    Button btnDismiss;
    @BindView(R.id.btnAllow)
    Button btnAllow;

    /**
     * Rows built in setupUI, one per database policy in database order; this same list is handed
     * to the adapter's array model, so edits made in the adapter land here.
     */
    private List<ProductPricePolicyModel> mModelPricePolicy;
    private ProductPricePolicyAdapter mAdapterPricePolicy;
    /**
     * Set only by showDialog, and read by setupUI and the allow button.
     */
    private SetMealModel setMealModel;

    public static EditPricePolicyProductDialog newInstance() {
        EditPricePolicyProductDialog dialog = new EditPricePolicyProductDialog();
        return dialog;
    }

    private void setupEvent() {
        imgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row list is built only in onCreateDialog, so policies added in that screen
                // show up here only once the dialog is created again.
                getActivity().startActivity(PricePolicyActivity.getCallingIntent(getActivity()));
            }
        });
        btnAllow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter returns the array model it was given, now holding the edited prices,
                // including rows still at -1, and all of them are serialized.
                ProductPricePolicyArrayModel model = mAdapterPricePolicy.getmModels();
                String jsonData = new Gson().toJson(model);
                setMealModel.setPricePolicy(jsonData);
                dismiss();
            }
        });
        btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void setupUI() {
        mModelPricePolicy = new ArrayList<>();
        // Gson returns null when the set meal has no stored JSON; the null checks below handle
        // that case.
        List<PricePolicyModel> pricePolicyModels = WorkWithDb.getInstance().getAllPricePolicy();
        /*parse JSON price policy from setmeal*/
        ProductPricePolicyArrayModel productPricePolicyArrayModels = new Gson().fromJson(setMealModel.getPricePolicy(), ProductPricePolicyArrayModel.class);
        for (PricePolicyModel model : pricePolicyModels) {
            ProductPricePolicyModel productPricePolicyModel = new ProductPricePolicyModel();
            productPricePolicyModel.setIdSv(model.getIdSv());
            productPricePolicyModel.setName(model.getName());
            // -1 marks a policy with no price yet; the adapter shows it as an empty field.
            productPricePolicyModel.setPrice(-1);
            //take the saved price if the policy already exists in the setmeal
            if (productPricePolicyArrayModels != null) {
                for (ProductPricePolicyModel productPricePolicyModel1 : productPricePolicyArrayModels.getList()) {
                    // The first saved entry whose id matches, ignoring case, supplies the price;
                    // saved entries whose id matches no database policy are not carried over.
                    if (productPricePolicyModel1.getIdSv().equalsIgnoreCase(model.getIdSv())) {
                        productPricePolicyModel.setPrice(productPricePolicyModel1.getPrice());
                        break;
                    }
                }
            }

            mModelPricePolicy.add(productPricePolicyModel);
        }
        // Ensures the adapter always gets a non-null container, even for a set meal with no saved
        // prices.
        if (productPricePolicyArrayModels == null)
            productPricePolicyArrayModels = new ProductPricePolicyArrayModel();
        // Replaces the saved list with the rebuilt one; for example, saved {A:100, X:200} with
        // database policies A and B gives A:100 and B:-1, and X is dropped.
        productPricePolicyArrayModels.setList(mModelPricePolicy);

        mAdapterPricePolicy = new ProductPricePolicyAdapter(getActivity(), productPricePolicyArrayModels);
        rvPricePolicy.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvPricePolicy.setHasFixedSize(true);
        rvPricePolicy.setAdapter(mAdapterPricePolicy);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment instance, and with it setMealModel, across configuration changes,
        // since that field is set only through showDialog.
        setRetainInstance(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View v = inflater.inflate(R.layout.fragment_dialog_edit_price_policy, null, true);
        // Binding must come before setupUI and setupEvent, which both use the bound views.
        ButterKnife.bind(this, v);

        builder.setView(v);
        Dialog dialog = builder.create();
        // Resizes the dialog when the keyboard opens so the price fields stay reachable.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setupUI();
        setupEvent();
        return dialog;
    }

    public void showDialog(FragmentManager fragmentManager, SetMealModel setMealModel) {
        // Must be assigned before show, since onCreateDialog reads it through setupUI.
        this.setMealModel = setMealModel;
        show(fragmentManager, TAG);
    }
}
