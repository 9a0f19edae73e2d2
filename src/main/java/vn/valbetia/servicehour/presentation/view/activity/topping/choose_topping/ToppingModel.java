/*
 * Describes one chosen extra: its identity (id plus food_id or categoryId), a display text and
 * name, a price, and how many times it was picked. The ExtraObject constructors copy the extra's
 * name into both text and name. The no-argument constructor sets empty strings and zeros, which
 * Gson can also use, so fields missing from the JSON keep those defaults.
 */
package vn.valbetia.servicehour.presentation.view.activity.topping.choose_topping;

import java.io.Serializable;

import vn.valbetia.servicehour.data.local.model.ExtraObject;

public class ToppingModel implements Serializable {
    /**
     * Id given to the single fallback entry that ToppingUtils.convertNoteToToppings builds when
     * the note cannot be read as a toppings array.
     */
    public static final String ID_NOTE = "note_id";
    private String id;
    private String name;
    private Double price;
    /**
     * Counts repeat selections of the same extra. ToppingUtils raises it by one per add and drops
     * the entry once removals bring it to zero or below.
     */
    private int quantity;
    /**
     * Together with id, either categoryId or food_id identifies the owning extra when ToppingUtils
     * matches entries against an ExtraObject.
     */
    private String categoryId;
    private String food_id;

    public String getCategoryId() {
        return categoryId;
    }

    public String getFood_id() {
        return food_id;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Double getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setFood_id(String food_id) {
        this.food_id = food_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * Preferred over name by ToppingModelList when it is non-empty.
     */
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Starts at quantity 1 because it represents the first pick; later picks of the same extra
     * increment it.
     */
    public ToppingModel(ExtraObject extraObject) {
        this.id = extraObject.getId();
        this.food_id = extraObject.getFood_id();
        this.categoryId = extraObject.getCategoryId();
        this.text = extraObject.getName();
        this.name = extraObject.getName();
        this.price = extraObject.getPrice();
        this.quantity = 1;
    }

    /**
     * Used when a count is already known, for example the number of times an extra's name occurs
     * in an old note.
     */
    public ToppingModel(ExtraObject extraObject, int quantity) {
        this.id = extraObject.getId();
        this.food_id = extraObject.getFood_id();
        this.categoryId = extraObject.getCategoryId();
        this.text = extraObject.getName();
        this.name = extraObject.getName();
        this.price = extraObject.getPrice();
        this.quantity = quantity;
    }
    public ToppingModel(String id) {
        // Runs the defaults first, so only id differs from a blank topping.
        this();
        this.id = id;
    }

    /**
     * categoryId and food_id stay null here.
     */
    public ToppingModel() {
        this.id = "";
        this.text = "";
        this.name = "";
        this.price = 0.0;
        this.quantity = 0;
    }
}
