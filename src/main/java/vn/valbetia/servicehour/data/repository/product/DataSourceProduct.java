/*
 * Contract for category and product data operations, each of which reports back through a listener
 * instead of a return value. Every listener extends OnIssueWhenApiResponse, so an implementer must
 * supply onFailed alongside its success method.
 */
package vn.valbetia.servicehour.data.repository.product;

import vn.valbetia.servicehour.data.local.model.CategoryModel;
import vn.valbetia.servicehour.data.local.model.ProductModel;

public interface DataSourceProduct {
    /**
     * The int type selects what is done with objInput; how each value maps to an operation is left
     * to the implementation.
     */
    void CRUDCategory(int type,
                      CategoryModel objInput,
                      OnCategoryListener.OnCRUDCategory listener);

    void getAllCategory(OnCategoryListener.OnGetAll listener);

    void CRUDProduct(int type,
                     ProductModel objInput,
                     OnProductListener.OnCRUDProduct listener);

    void updateFaviProduct(ProductModel productModel, int fav, OnProductListener.OnUpdateFaviProduct onUpdateFaviProduct);

    void getAll(OnProductListener.OnGetAllProduct listener);

    //IssueWhenApiResponse
    interface OnIssueWhenApiResponse {
        void onFailed(String message);
    }

    interface OnCategoryListener {
        //create category
        interface OnCRUDCategory extends OnIssueWhenApiResponse {
            void onExecuteSuccess();
        }

        //get category
        interface OnGetAll extends OnIssueWhenApiResponse {
            void onGetSuccess();
        }
    }

    interface OnProductListener {
        //CRUD Product
        interface OnCRUDProduct extends OnIssueWhenApiResponse {
            void updateSuccess();
        }

        //update product favorite
        interface OnUpdateFaviProduct extends OnIssueWhenApiResponse {
            void updateSuccess();
        }

        //getAll product
        interface OnGetAllProduct extends OnIssueWhenApiResponse {
            void onGetFromServerSuccess();
        }
    }
}
