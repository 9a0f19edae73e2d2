/*
 * Reuses the price-policy name dialog for extra properties and only replaces the input hint, after
 * the parent has built its views.
 */
package vn.valbetia.servicehour.presentation.view.activity.extracustomer_property.property_customer;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.activity.price_policy.UpdatePricePolicyDialog;

public class UpdateExtraPropertyDialog extends UpdatePricePolicyDialog {
    @Override
    protected void setupUI() {
        super.setupUI();
        viewInputLayout.setHint(getActivity().getResources().getString(R.string.hint_input_name_extra_property));
    }
}
