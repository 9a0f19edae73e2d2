/*
 * Holds an id and a name, both set once by the constructor.
 */
package vn.valbetia.servicehour.presentation.flutter_master.model;

// Item model
public class ItemModel3 {
    String id;
    String name;

    public ItemModel3(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
