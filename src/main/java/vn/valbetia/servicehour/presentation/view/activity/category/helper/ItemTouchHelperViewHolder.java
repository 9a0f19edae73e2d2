package vn.valbetia.servicehour.presentation.view.activity.category.helper;

/**
 * Giao diện để notify một View Holder gửi cho touch giao diện các sự kiện
 * đang động và state changes
 */
public interface ItemTouchHelperViewHolder {

    /**
     * Được kêu gọi lúc mà một item touch helper bắt đầu chạy view holder.
     * Nó có thể được sử dụng để mang lại cảm giác đa tiện dụng thay đổi background
     * của view.
     */
    void onItemSelected();

    /**
     * Được kêu gọi lúc mà tương tác hoàn thành và trạng thái của trường view bây giờ
     * được thiết lặp lạ và sẵn sàng khi thêm vào khung mới.
     */
    void onItemClear();
}
