/*
 * Receives a localized success or failure message after a food sync.
 */
package vn.valbetia.servicehour.service.food;

public interface FoodSyncCallback {
    void onSuccess(String message);

    void onFailed(String message);
}
