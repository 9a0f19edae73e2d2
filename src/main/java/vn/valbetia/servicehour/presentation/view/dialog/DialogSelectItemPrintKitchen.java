/*
 * Full-screen dialog fragment in which the user ticks order items and then passes them to a
 * listener with the print button. The caller hands in the list through setOrderItem() before the
 * view exists. onViewCreated then runs setControl(), which builds the adapter over that same list
 * object, and filterData(), which may drop combo parts on a background thread. When filtering
 * finishes, the shared list is rewritten in place, every item's selected flag is set from a saved
 * select-all preference, and the click handlers are attached. The select-all box flips all flags
 * and saves its state for the next opening.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.SharedPreferenceManage;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.presentation.customview.FullDialogFragment;
import vn.valbetia.servicehour.presentation.customview.MCheckBox;
import vn.valbetia.servicehour.presentation.customview.MViewTitle;
import vn.valbetia.servicehour.presentation.view.activity.CreateComboProduct.ComboUtils;
import vn.valbetia.servicehour.presentation.view.adapter.SelectItemPrintAdapter;
import vn.valbetia.servicehour.task.CustomToast;

public class DialogSelectItemPrintKitchen extends FullDialogFragment {
    @BindView(R.id.mvt_dialog_select_item_print_kitchen_title)
    MViewTitle mTitle;

    @BindView(R.id.rv_dialog_print_kitchen)
    RecyclerView rvListItemKitchen;

    @BindView(R.id.btn_dialog_select_item_print_kitchen_print)
    Button btnPrint;

    @BindView(R.id.btn_dialog_select_item_print_kitchen_cancel)
    Button btnCancel;

    @BindView(R.id.chk_dialog_select_item_print_kitchen_select_all)
    MCheckBox ckhSelectAll;

    private SelectItemPrintAdapter adapter;
    /**
     * The same list object the adapter displays, so in-place changes appear after
     * notifyDataSetChanged(). It must be set before onViewCreated, since setControl() and
     * filterData() read it there.
     */
    private List<OrderItemModel> items;
    /**
     * Created in setControl() and disposed in onDestroyView(), which cancels a pending filter
     * result so it cannot touch views that no longer exist.
     */
    private CompositeDisposable compositeDisposable;
    private OnDialogSelectItemPrintKitchenListener mListener;

    public DialogSelectItemPrintKitchen() {
    }

    private void filterData() {
        Observable filteredItemsObservable = Observable.create((ObservableEmitter<List<OrderItemModel>> d) -> {
            try {
                // When "print_combo_detail" is false, items that ComboUtils.isItemOfCombo reports
                // are dropped. For example, five items of which two are combo parts emit a new
                // list of three.
                boolean isPrintComboDetail = SharedPreferenceManage.getInstance().getBoolean("print_combo_detail", false);
                if (!isPrintComboDetail) {
                    List<OrderItemModel> itemList = new ArrayList<>();
                    for (OrderItemModel orderItemModel : items) {
                        if (!ComboUtils.isItemOfCombo(orderItemModel)) {
                            itemList.add(orderItemModel);
                        }
                    }
                    d.onNext(itemList);
                } else {
                    // Emits the original list object itself, which the subscriber recognises by
                    // reference.
                    d.onNext(items);
                }
                d.onComplete();
            } catch (Exception e) {
                // Any exception during filtering leads to the error branch below, which shows a
                // sync failure toast and closes the dialog.
                d.onError(e);
            }
        });

        // Filtering runs on a new thread and the result is handled on the main thread, because the
        // subscriber updates views.
        compositeDisposable.add(filteredItemsObservable.subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(modelList -> {
            // Compares by reference. A new filtered list is copied into the shared list so the
            // adapter sees it. When the emitted list is the shared list itself, it is skipped,
            // since clear() followed by addAll() of the same list would leave it empty.
            if (modelList != items) {
                items.clear();
                items.addAll((List<OrderItemModel>) modelList);
            }
            // Handlers are attached only after the data is ready, so print and select-all cannot
            // act on unfiltered items. On error they are never attached.
            getDataAndSetView();
            setEvents();
        }, throwable -> {
            CustomToast.customToast(getResources().getString(R.string.notify_fail_when_synchronized), getContext());
            dismiss();
        }));
    }

    private void getDataAndSetView() {
        // The saved state defaults to true, so the first opening starts with every item selected.
        // The check-change listener is not attached yet, so setChecked here does not write the
        // preference again.
        if (SharedPreferenceManage.getInstance().getBoolean("Key_State_Select_All_Dialog_Print_Kitchen", true)) {
            ckhSelectAll.setText(getContext().getResources().getString(R.string.deselect_all));
            for (OrderItemModel orderItemModel : items) {
                orderItemModel.setIsSelected(true);
            }
            ckhSelectAll.setChecked(true);
        } else {
            ckhSelectAll.setText(getContext().getResources().getString(R.string.label_select_all));
            for (OrderItemModel orderItemModel : items) {
                orderItemModel.setIsSelected(false);
            }
            ckhSelectAll.setChecked(false);
        }
        // A full refresh is used because every item's flag may have changed.
        adapter.notifyDataSetChanged();
    }

    /**
     * Takes no arguments; chain setOrderItem() onto the result to supply the items.
     */
    public static DialogSelectItemPrintKitchen newInstance() {
        return new DialogSelectItemPrintKitchen();
    }

    private void setControl() {
        // Must come before filterData(), which adds to this container and later uses the adapter.
        compositeDisposable = new CompositeDisposable();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rvListItemKitchen.setLayoutManager(linearLayoutManager);
        adapter = new SelectItemPrintAdapter(getContext(), items);
        rvListItemKitchen.setAdapter(adapter);
    }

    private void setEvents() {
        mTitle.setEventListener(new MViewTitle.ViewTitleListener() {
            @Override
            public void onButtonCloseClickListener() {
                dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btnPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The listener gets the adapter's item list as it stands, with the user's
                    // choices in each item's selected flag. It is called before the dialog closes,
                    // and with no listener set, print only closes the dialog.
                    mListener.onButtonDoneClick(adapter.getItems());
                }
                dismiss();
            }
        });

        ckhSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle saves the new state so the next opening starts the same way. The
                // label switches to the opposite action, for example "deselect all" while checked.
                if (isChecked) {
                    SharedPreferenceManage.getInstance().putBoolean("Key_State_Select_All_Dialog_Print_Kitchen", true);
                    ckhSelectAll.setText(getContext().getResources().getString(R.string.deselect_all));
                    for (OrderItemModel orderItemModel : items) {
                        orderItemModel.setIsSelected(true);
                    }
                } else {
                    SharedPreferenceManage.getInstance().putBoolean("Key_State_Select_All_Dialog_Print_Kitchen", false);
                    ckhSelectAll.setText(getContext().getResources().getString(R.string.label_select_all));
                    for (OrderItemModel orderItemModel : items) {
                        orderItemModel.setIsSelected(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_item_print_kitchen, container, false);
        // Fills the @BindView fields before onViewCreated uses them; the returned binder is not
        // kept.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        compositeDisposable.dispose();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setControl();
        filterData();
    }

    public void setListener(OnDialogSelectItemPrintKitchenListener listener) {
        mListener = listener;
    }

    /**
     * Returns this for chaining. The list is held by reference and later modified in place by
     * filtering and selection.
     */
    public DialogSelectItemPrintKitchen setOrderItem(List<OrderItemModel> items) {
        this.items = items;
        return this;
    }

    public interface OnDialogSelectItemPrintKitchenListener {
        void onButtonDoneClick(List<OrderItemModel> listItems);
    }
}
