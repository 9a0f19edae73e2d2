/*
 * Shows a grid of product variants for one ordered item and forwards the user's choice to a
 * ShowOrderProductAdapter.OnItemClickListener. The constructor only stores the list, the listener
 * and the parent index. show() builds the dialog, titles it with the first product's name and
 * wires a ModifyProductAdapter. Each of the adapter's callbacks passes the tapped product,
 * together with the adapter's parent position, to the outer listener and then closes the dialog. A
 * plain pick or a price change is refused with an out-of-food toast when the product's state is 0;
 * a note is passed on whatever the state.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.ProductModel;
import vn.valbetia.servicehour.presentation.view.activity.topping.choose_topping.OrderToppingModel;
import vn.valbetia.servicehour.presentation.view.adapter.ModifyProductAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.ShowOrderProductAdapter;
import vn.valbetia.servicehour.presentation.view.adapter.layout.CustomGridLayoutManager;
import vn.valbetia.servicehour.task.CustomToast;

public class DialogChooseModifyProduct {

    private Context mContext;
    private List<ProductModel> mListModifyProduct;// Danh sách sản phẩm được chỉnh sửa
    private ShowOrderProductAdapter.OnItemClickListener mOnItemClickListener;

    private Dialog mDialog;

    private RecyclerView mRvModifyProduct;
    private TextView mTvTitle;

    private ModifyProductAdapter mAdapter;
    /**
     * Index of the ordered item these variants belong to. It is handed to the adapter, and every
     * callback reads it back from the adapter rather than from this field.
     */
    private int positionParent = 0;



    public DialogChooseModifyProduct(Context context, List<ProductModel> listModifyProduct, ShowOrderProductAdapter.OnItemClickListener onItemClickListener, int index) {
        this.mContext = context;
        this.mListModifyProduct = listModifyProduct;
        this.mOnItemClickListener = onItemClickListener;
        this.positionParent = index;
    }

    public void show(boolean isFourColumns) {
        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Tapping outside closes the dialog without reporting anything to the listener.
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setContentView(R.layout.dialog_choose_modify_product);
        mRvModifyProduct = (RecyclerView) mDialog.findViewById(R.id.dialog_choose_modify_product_rv);
        mTvTitle = (TextView) mDialog.findViewById(R.id.tv_dialog_choose_modify_product);
        mAdapter = new ModifyProductAdapter(mContext, mListModifyProduct, new ModifyProductAdapter.OnModifyProductClickListener() {
            @Override
            public void onModifyProductClick(ProductModel model) {
                // State 0 blocks the pick: the toast shows, the dialog stays open and the listener
                // is not called.
                if (model.getProductState() == 0) {
                    CustomToast.showToastError(mContext
                            , mContext.getResources().getString(R.string.out_of_food), Toast.LENGTH_SHORT);
                    return;
                }
                mOnItemClickListener.onShowProductClicked(model, mAdapter.getPositionParent());
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }

            @Override
            public void onModifyCurrentPriceProductClick(ProductModel model) {
                if (model.getProductState() == 0) {
                    CustomToast.showToastError(mContext
                            , mContext.getResources().getString(R.string.out_of_food), Toast.LENGTH_SHORT);
                    return;
                }
                mOnItemClickListener.onSetPriceProduct(model, mAdapter.getPositionParent());
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }

            @Override
            public void onShowProductNoteClicked(ProductModel model, String note, Double price, OrderToppingModel orderToppingModel) {
                mOnItemClickListener.onShowProductNoteClicked(model, note, price, orderToppingModel, mAdapter.getPositionParent());
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }

        }, positionParent);
        // The title always comes from the first product, so the list passed to the constructor
        // must not be empty.
        mTvTitle.setText(mListModifyProduct.get(0).getName());
        CustomGridLayoutManager gridLayoutManager;
        // true gives a three-column grid and false gives two.
        if (isFourColumns) {
            gridLayoutManager = new CustomGridLayoutManager(3);
        }else {
            gridLayoutManager = new CustomGridLayoutManager(2);
        }
        mRvModifyProduct.setLayoutManager(gridLayoutManager);
        mRvModifyProduct.setAdapter(mAdapter);

        mDialog.show();
    }

}
