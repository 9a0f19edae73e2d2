package vn.valbetia.servicehour.presentation.view.activity.category.helper;

/**
 * Khi mà ItemTouchHelper.Callback phát hiện onMove() thì nó sẽ callback tới
 * onItemMove() với vị trí cũ và vị trí mới của item.
 * Những phương thức này sẽ truyền kết quả xuống lớp adapter trong ứng dụng
 */
public interface ItemTouchHelperAdapter {

    /**
     * Được gọi khi một item được kéo tới vị trí mới
     *
     * @param fromPosition  vị trí ban đầu của mục cũ
     * @param toPosition    vị trí mới của mục cũ
     */
    void onItemMove(int fromPosition, int toPosition);
}
