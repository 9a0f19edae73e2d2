/*
 * Operations that sync one food item, each identified by its id.
 */
package vn.valbetia.servicehour.service.food;

public interface FoodAction {
    void updateFood(String id);

    void insertFood(String id);

    void deleteFood(String id);
}
