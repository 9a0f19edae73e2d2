/*
 * Tutorial subclass of the product option dialog that adds no behaviour of its own.
 */
package vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialContent.Menu;

import vn.valbetia.servicehour.presentation.view.dialog.ProductOptionDialog;

public class TutorialProductOptionDialog extends ProductOptionDialog {
    public TutorialProductOptionDialog() {
        super();
    }
}
