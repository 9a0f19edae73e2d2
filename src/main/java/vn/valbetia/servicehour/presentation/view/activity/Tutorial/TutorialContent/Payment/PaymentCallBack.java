/*
 * Callback the tutorial tax dialog fires after its buttons are pressed.
 */
package vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialContent.Payment;

public interface PaymentCallBack {
    void onClick();
}
