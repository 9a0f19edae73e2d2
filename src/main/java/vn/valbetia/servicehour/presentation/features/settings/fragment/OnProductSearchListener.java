/*
 * Callbacks for a text input that report focus changes with the current text, each text change,
 * and submission of the text.
 */
package vn.valbetia.servicehour.presentation.features.settings.fragment;

public interface OnProductSearchListener {
    void onFocusChange(boolean hasFocus, String text);

    void onTextChange(String text);

    void onSubmitText(String text);
}
