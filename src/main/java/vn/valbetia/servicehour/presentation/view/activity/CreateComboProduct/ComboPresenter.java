package vn.valbetia.servicehour.presentation.view.activity.CreateComboProduct;

import android.content.Context;

import java.util.List;

import vn.valbetia.servicehour.presentation.view.activity.CreateComboProduct.Dialog.DialogAddGroup;
import vn.valbetia.servicehour.presentation.view.activity.CreateComboProduct.Model.ComboModel;

/**
 * Presenter of the combo editor: loads the stored combo into the screen's list and asks for the
 * name and pick count of a new group.
 */
public class ComboPresenter {
    private final Context context;
    private final ComboView view;

    public ComboPresenter(Context context, ComboView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Fills the given list in place from the stored combo JSON (empty or null gives no rows).
     */
    public void showCombo(List<ComboModel> comboModelList, String jsonCombo) {
        ComboUtils.setComboList(comboModelList, jsonCombo, false);
    }

    public void showDialogAddNewGroup() {
        final DialogAddGroup dialogAddGroup = new DialogAddGroup(context, false, "", 0, -1);
        dialogAddGroup.setOnClickComplete(new DialogAddGroup.onClickComplete() {
            @Override
            public void onClick(String s, int number) {
                view.addNewGroup(s, number);
                dialogAddGroup.dismiss();
            }

            @Override
            public void onDeleteClick(int posision) {
            }
        });
        dialogAddGroup.show();
    }
}
