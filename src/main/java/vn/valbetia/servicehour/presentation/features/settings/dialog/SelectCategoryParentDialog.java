/*
 * Full-screen dialog for choosing a parent category. It lists flagged-menu categories that are not
 * children and whose id differs from the one passed to newInstance, each as a group with an empty
 * child list. onViewCreated sets up the adapter and disposable, runs the filtering on a new
 * thread, then wires listeners. Results reach the adapter on the main thread. A pick goes to the
 * listener from setmListener, and the close button dismisses. A failed load shows a toast but
 * leaves the dialog open.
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

public class SelectCategoryParentDialog extends FullDialogFragment {

    @BindView(R.id.rv_categories)
    ExpandableListView rvCategory;
    @BindView(R.id.mvt_dialog_fragment_select_category_parent_title)
    MViewTitle mViewTitle;
    /**
     * Read from the arguments in getData, and stays empty when no arguments are set.
     */
    private String ignoreId = "";

    private CategoryMenuAdapter adapter2;
    private CompositeDisposable compositeDisposable;
    private SelectCategoryParentListener mListener;

    private void getData() {
        if (getArguments() != null) {
            // Read on the main thread before the background work starts, so the lambda sees the
            // final value.
            ignoreId = getArguments().getString("extra_id_ignore", "");
        }
        List<CategoryModel> listAll = new ArrayList<>();
        Map<CategoryModel, List<CategoryModel>> listChild = new HashMap<>();
        Observable observable = Observable.create(emitter -> {
            try {
                listAll.addAll(WorkWithDb.getInstance().getAllHaveFlagMenu());
                // Keep only top-level categories, skipping the ignored one
                for (int i = 0; i < listAll.size(); i++) {
                    // equals is called on each category's server id, so a null id would throw
                    // inside the try and reach onError.
                    if (listAll.get(i).getCatagoryServerId().equals(ignoreId) || listAll.get(i).isChild()) {
                        listAll.remove(i);
                        // Stepping back after a removal rechecks the element that shifted into
                        // slot i. For example, removing index 2 of [a, b, c, d] moves d to index
                        // 2, which is examined next.
                        i--;
                    } else {
                        // Each kept category gets its own empty child list, so the groups have no
                        // children to expand.
                        List<CategoryModel> childs = new ArrayList<>();
                        listChild.put(listAll.get(i), childs);
                    }
                }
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
                }, error -> {
                    // Only a toast is shown here, and the dialog stays open.
                    CustomToast.customToast(getResources().getString(R.string.notify_fail_when_synchronized), getContext());
                })
        );
    }

    /**
     * The id is stored under extra_id_ignore. Bundle.getString with a default turns a null id back
     * into an empty string when it is read in getData.
     */
    public static SelectCategoryParentDialog newInstance(String catagoryServerId) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_id_ignore", catagoryServerId);
        SelectCategoryParentDialog fragment = new SelectCategoryParentDialog();
        fragment.setArguments(bundle);
        return fragment;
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
        View view = inflater.inflate(R.layout.dialog_fragment_select_category_parent, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing drops a filtering pass still running, so its callback does not reach the
        // adapter after the view is gone.
        compositeDisposable.dispose();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setControls must come first, because getData needs compositeDisposable and setEvents
        // needs adapter2.
        setControls();
        getData();
        setEvents();
    }

    public interface SelectCategoryParentListener {
        void onCategorySelect(String item);
    }

    /**
     * mListener is read at selection time, so it can be set whether or not the view exists yet.
     */
    public void setmListener(SelectCategoryParentListener mListener) {
        this.mListener = mListener;
    }
}
