/*
 * Shows a horizontal strip of four colored action buttons (note, discount, delete and change
 * price) for one order item, along with a back icon. Each button position is passed to the
 * matching method of an OnListButtonMoreClickListener host attached in onAttach, together with the
 * item last supplied through setItem. Until setItem is called, the item sent is a newly
 * constructed empty OrderItemModel.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.OrderItemModel;
import vn.valbetia.servicehour.presentation.view.adapter.ListButtonAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.layout.HorizontalLayoutManager;

public class ListButtonMoreFragment extends Fragment implements ListButtonAdapter.OnButtonItemClickListener {

    @BindView(R.id.rv_fragment_list_button)
    RecyclerView rvButton;
    @BindView(R.id.iv_fragment_list_button)
    ImageView ivBack;
    private ListButtonAdapter adapter;
    private HorizontalLayoutManager horizontalLayoutManager;
    /**
     * Set only when the attached context implements the interface; each tap handler checks for
     * null first, so with any other host the taps do nothing.
     */
    private OnListButtonMoreClickListener onListButtonMoreClickListener;
    /**
     * Starts as a fresh OrderItemModel, so the listener never receives null even when no item was
     * set.
     */
    private OrderItemModel item=new OrderItemModel();

    public static ListButtonMoreFragment newInstance(){
        return new ListButtonMoreFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnListButtonMoreClickListener){
            onListButtonMoreClickListener=(OnListButtonMoreClickListener)context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_button_more,container,false);
        ButterKnife.bind(this,view);
        horizontalLayoutManager=new HorizontalLayoutManager(getActivity());
        rvButton.setLayoutManager(horizontalLayoutManager);
        // The labels and colors are parallel lists: the label and color at index i belong to the
        // same button, and that index is the position onButtonClickListener receives.
        ArrayList < String > strings = new ArrayList<>();
        ArrayList< Integer > colors = new ArrayList<>();
        strings.add(getActivity().getResources().getString(R.string.title_note));
        strings.add(getActivity().getResources().getString(R.string.discount));
        strings.add(getActivity().getResources().getString(R.string.menu_delete_food));
        strings.add(getActivity().getResources().getString(R.string.menu_change_price));
        // Colors are assigned in label order: note, discount, delete, change price.
        colors.add(Color.parseColor("#1abc9c"));
        colors.add(Color.parseColor("#F44336"));
        colors.add(Color.parseColor("#4CAF50"));
        colors.add(Color.parseColor("#3F51B5"));
        adapter = new ListButtonAdapter(getActivity(), strings, colors, true);
        adapter.setOnButtonItemClickListener(this);
        rvButton.setAdapter(adapter);
        // The back icon goes through the listener as well, so closing the strip is up to the host.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onListButtonMoreClickListener!=null){
                    onListButtonMoreClickListener.onBackClickListener();
                }
            }
        });
        return view;
    }

    @Override
    public void onButtonClickListener(int position) {
        // The case numbers depend on the order in which the labels were added above, so reordering
        // the buttons means changing both places. For example, position 2 is the delete label and
        // calls onCancelClickListener.
        switch (position){
            case 0:
                if (onListButtonMoreClickListener!=null){
                    onListButtonMoreClickListener.onNoteClickListener(this.item);
                }
                break;
            case 1:
                if (onListButtonMoreClickListener!=null){
                    onListButtonMoreClickListener.onDiscountClickListener(this.item);
                }
                break;
            case 2:
                if (onListButtonMoreClickListener!=null){
                    onListButtonMoreClickListener.onCancelClickListener(this.item);
                }
                break;
            case 3:
                if (onListButtonMoreClickListener!=null){
                    onListButtonMoreClickListener.onChangePriceClickListener(this.item);
                }
                break;
            // Positions outside 0 to 3 are ignored.
            default:
                break;
        }
    }

    /**
     * Must be called before a tap for the listener to receive the intended order item, since each
     * button passes whatever item is stored at that moment.
     */
    public void setItem(OrderItemModel item){
        this.item=item;
    }

    /**
     * Implemented by the host context; it receives the current order item for each of the four
     * actions, and a bare callback for the back icon.
     */
    public interface OnListButtonMoreClickListener{
        void onNoteClickListener(OrderItemModel item);
        void onDiscountClickListener(OrderItemModel item);
        void onCancelClickListener(OrderItemModel item);
        void onChangePriceClickListener(OrderItemModel item);
        void onBackClickListener();
    }
}
