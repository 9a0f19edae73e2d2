package vn.valbetia.servicehour.presentation.view.activity.CreateComboProduct;

/**
 * What the combo editor screen shows for its presenter.
 */
public interface ComboView {
    void showCombo();

    void addNewGroup(String name, int number);
}
