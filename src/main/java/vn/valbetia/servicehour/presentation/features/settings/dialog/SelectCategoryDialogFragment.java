/*
 * Full-screen dialog that lists flagged-menu categories in an expandable list, with each
 * category's children from the database as a group. onViewCreated builds the adapter and
 * disposable, starts the load, then wires the listeners. The load fills two local collections on a
 * new thread and hands them to the adapter on the main thread, expanding every group. A parent
 * pick from the adapter goes to the listener set through setmListener, and the close button
 * dismisses. A failed load shows a toast and dismisses the dialog.
 */
package vn.valbetia.servicehour.presentation.features.settings.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.presentation.customview.FullDialogFragment;
import vn.valbetia.servicehour.presentation.customview.MViewTitle;
import vn.valbetia.servicehour.presentation.view.activity.MenuCategory.CategoryMenuAdapter;
import vn.valbetia.servicehour.task.CustomToast;

public class SelectCategoryDialogFragment extends FullDialogFragment {

    @BindView(R.id.rv_categories)
    ExpandableListView rvCategory;
    @BindView(R.id.mvt_dialog_fragment_select_category_parent_title)
    MViewTitle mViewTitle;
    private String ignoreId = "";

    private CategoryMenuAdapter adapter2;
    private CompositeDisposable compositeDisposable;
    /**
     * May be null, in which case selections from the adapter are dropped.
     */
    private SelectCategoryListener mListener;

    private void getData() {
        // Both collections are filled on the background thread. The adapter receives them only in
        // the main-thread onNext callback, which comes after the fill finishes.
        List<CategoryModel> listAll = new ArrayList<>();
        Map<CategoryModel, List<CategoryModel>> listChild = new HashMap<>();
        Observable observable = Observable.create(emitter -> {
            try {
                listAll.addAll(WorkWithDb.getInstance().getAllHaveFlagMenu());
                for (int i = 0; i < listAll.size(); i++) {
                    // Children are stored under the parent's CategoryModel object, so later map
                    // lookups rely on that class's equals and hashCode.
                    List<CategoryModel> childs = WorkWithDb.getInstance().getCategoryByParentId(listAll.get(i).getCatagoryServerId());
                    listChild.put(listAll.get(i), childs);
                }
                // The emitted value only signals that filling finished, because the data itself
                // travels through the captured collections.
                emitter.onNext(true);
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        });

        compositeDisposable.add(observable.subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    adapter2.setData(listAll, listChild);
                    if (listAll.size() > 0) {
                        // Expands every group so children show without tapping, and with no
                        // categories nothing is expanded.
                        for (int i = 0; i < listAll.size(); i++) {
                            rvCategory.expandGroup(i);
                        }
                    }

                }, error -> {
                    // On any load failure the dialog closes instead of staying open with no data.
                    CustomToast.customToast(getResources().getString(R.string.notify_fail_when_synchronized), getContext());
                    dismiss();
                })
        );
    }

    public static SelectCategoryDialogFragment newInstance() {
        return new SelectCategoryDialogFragment();
    }

    private void setControls() {
        compositeDisposable = new CompositeDisposable();
        adapter2 = new CategoryMenuAdapter(getContext(), 1);
        rvCategory.setAdapter(adapter2);
    }

    private void setEvents() {
        adapter2.setOnSelectParentCategoryListener(new CategoryMenuAdapter.OnSelectParentCategoryListener() {
            @Override
            public void onSelect(String id) {
                if (mListener != null){
                    mListener.onCategorySelect(id);
                }
            }
        });
        mViewTitle.setEventListener(new MViewTitle.ViewTitleListener() {
            @Override
            public void onButtonCloseClickListener() {
                dismiss();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,  @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_select_category_dialog_fragment, container, false);
        // Binding here fills rvCategory and mViewTitle before onViewCreated uses them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing drops a load still in flight, so its callback cannot reach the list after the
        // view is gone.
        compositeDisposable.dispose();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setControls must run first, because getData uses compositeDisposable and setEvents uses
        // adapter2.
        setControls();
        getData();
        setEvents();
    }

    public interface SelectCategoryListener {
        void onCategorySelect(String item);
    }

    /**
     * The adapter callback reads mListener when a selection happens, so this can be set before or
     * after the view is created.
     */
    public void setmListener(SelectCategoryListener mListener) {
        this.mListener = mListener;
    }
}
