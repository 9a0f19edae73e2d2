// Stand-in for MaterialShowcaseView (uk.co.deanwild.materialshowcaseview; no registry serves it): showcases shown one after another, each when the previous
// one is dismissed; single-use showcases already seen are skipped.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class MaterialShowcaseSequence implements IShowcaseListener {

    public interface OnSequenceItemDismissedListener {

        void onDismiss(MaterialShowcaseView itemView, int position);
    }

    private final Activity activity;
    private final List<MaterialShowcaseView> items = new ArrayList<>();
    private ShowcaseConfig config;
    private OnSequenceItemDismissedListener onItemDismissedListener;
    private int position;

    public MaterialShowcaseSequence(Activity activity) {
        this.activity = activity;
    }

    public MaterialShowcaseSequence addSequenceItem(MaterialShowcaseView item) {
        if (config != null) {
            item.setConfig(config);
        }
        items.add(item);
        return this;
    }

    public void setConfig(ShowcaseConfig config) {
        this.config = config;
        for (MaterialShowcaseView item : items) {
            item.setConfig(config);
        }
    }

    public void setOnItemDismissedListener(OnSequenceItemDismissedListener listener) {
        onItemDismissedListener = listener;
    }

    public void start() {
        position = 0;
        showNext();
    }

    private void showNext() {
        while (position < items.size() && items.get(position).hasFired()) {
            position++;
        }
        if (position < items.size() && !activity.isFinishing()) {
            MaterialShowcaseView item = items.get(position);
            item.addShowcaseListener(this);
            item.show(activity);
        }
    }

    @Override
    public void onShowcaseDisplayed(MaterialShowcaseView showcaseView) {
    }

    @Override
    public void onShowcaseDismissed(MaterialShowcaseView showcaseView) {
        showcaseView.removeShowcaseListener(this);
        if (onItemDismissedListener != null) {
            onItemDismissedListener.onDismiss(showcaseView, position);
        }
        position++;
        showNext();
    }
}
