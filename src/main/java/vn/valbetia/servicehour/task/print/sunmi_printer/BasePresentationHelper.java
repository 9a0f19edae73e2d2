package vn.valbetia.servicehour.task.print.sunmi_printer;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the customer-screen presentations of the app. The second display shows one at a time:
 * when one is shown, any other that is showing is hidden, and onSelect tells each whether it is
 * the one in front.
 */
public class BasePresentationHelper {
    private static BasePresentationHelper instance;

    private final List<BasePresentation> presentations = new ArrayList<>();

    public static synchronized BasePresentationHelper getInstance() {
        if (instance == null) instance = new BasePresentationHelper();
        return instance;
    }

    /** Registers a presentation and returns its index for show. */
    public synchronized int add(BasePresentation presentation) {
        presentations.add(presentation);
        return presentations.size() - 1;
    }

    public synchronized void show(int index) {
        for (int i = 0; i < presentations.size(); i++) {
            BasePresentation presentation = presentations.get(i);
            if (presentation == null) continue;
            if (i != index && presentation.isShow) {
                presentation.hide();
            }
            presentation.onSelect(i == index);
        }
    }

    public synchronized void hide(BasePresentation presentation) {
        presentation.onSelect(false);
    }
}
