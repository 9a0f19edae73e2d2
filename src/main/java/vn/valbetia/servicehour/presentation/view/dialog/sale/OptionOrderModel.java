/*
 * Pairs a row label with the action code that OptionOrderAdapter passes to the listener when that
 * row is tapped. Both values can be changed after construction.
 */
package vn.valbetia.servicehour.presentation.view.dialog.sale;

public class OptionOrderModel{
    String title;
    int typeAction;

    public OptionOrderModel(String title, int typeAction) {
        this.title = title;
        this.typeAction = typeAction;
    }

    public String getTitle() {
        return title;
    }

    public int getTypeAction() {
        return typeAction;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeAction(int typeAction) {
        this.typeAction = typeAction;
    }
}
