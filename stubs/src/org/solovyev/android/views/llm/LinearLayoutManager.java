// Stand-in for linear-layout-manager's org.solovyev.android.views.llm.LinearLayoutManager (the served build needs
// the old support library). Its job, letting a RecyclerView wrap its content, is what androidx's
// LinearLayoutManager does itself now, so this is that class.
package org.solovyev.android.views.llm;

import android.content.Context;
import android.util.AttributeSet;

public class LinearLayoutManager extends androidx.recyclerview.widget.LinearLayoutManager {

    public LinearLayoutManager(Context context) {
        super(context);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public LinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
