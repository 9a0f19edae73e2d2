/*
 * Holds what every row holder reads: the display settings, the price format, the selected count
 * map, the image path, the fragment manager and the category child callback. The adapter gathers
 * them once. Fields are package-private with plain getters and setters, so one instance is shared
 * by reference and a setter call is visible to every holder that holds it.
 */
package vn.valbetia.servicehour.presentation.view.activity.create_order.select_menu.adapter.select_product;

import androidx.fragment.app.FragmentManager;

import java.text.DecimalFormat;
import java.util.Map;

public class ViewHolderParamTransfer {
    /**
     * Stored as given, not copied, so holders see the changes the caller makes to this map.
     */
    Map<Long, Double> mapSelectProductCount;
    boolean showPhoto;
    boolean showPrice;
    boolean shortenPrice;
    String imagePath;
    DecimalFormat priceFormat;
    FragmentManager fragmentManager;
    /**
     * Left null by the constructor. It must be set before any category child row is clicked, and
     * the adapter does this in its own constructor.
     */
    SelectProductAdapter.OnSelectProductByCategoryChild onSelectProductByCategoryChild;

    /**
     * Takes the price format first and the fragment manager last. The three booleans come in the
     * order photo, price, shortened price, which is the order the adapter reads them in.
     */
    public ViewHolderParamTransfer(DecimalFormat priceFormat, Map<Long, Double> mapSelectProductCount, boolean isShowPhoto, boolean isShowPrice, boolean isShortenPrice, String imagePath, FragmentManager fragmentManager) {
        this.priceFormat = priceFormat;
        this.mapSelectProductCount = mapSelectProductCount;
        this.showPhoto = isShowPhoto;
        this.showPrice = isShowPrice;
        this.shortenPrice = isShortenPrice;
        this.imagePath = imagePath;
        this.fragmentManager = fragmentManager;
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public Map<Long, Double> getMapSelectProductCount() {
        return mapSelectProductCount;
    }

    public void setMapSelectProductCount(Map<Long, Double> mapSelectProductCount) {
        this.mapSelectProductCount = mapSelectProductCount;
    }

    public boolean isShowPhoto() {
        return showPhoto;
    }

    public void setShowPhoto(boolean showPhoto) {
        this.showPhoto = showPhoto;
    }

    public boolean isShowPrice() {
        return showPrice;
    }

    public void setShowPrice(boolean showPrice) {
        this.showPrice = showPrice;
    }

    public boolean isShortenPrice() {
        return shortenPrice;
    }

    public void setShortenPrice(boolean shortenPrice) {
        this.shortenPrice = shortenPrice;
    }

    public DecimalFormat getPriceFormat() {
        return priceFormat;
    }

    public void setPriceFormat(DecimalFormat priceFormat) {
        this.priceFormat = priceFormat;
    }

    public SelectProductAdapter.OnSelectProductByCategoryChild getOnSelectProductByCategoryChild() {
        return onSelectProductByCategoryChild;
    }

    public void setOnSelectProductByCategoryChild(SelectProductAdapter.OnSelectProductByCategoryChild onSelectProductByCategoryChild) {
        this.onSelectProductByCategoryChild = onSelectProductByCategoryChild;
    }
}
