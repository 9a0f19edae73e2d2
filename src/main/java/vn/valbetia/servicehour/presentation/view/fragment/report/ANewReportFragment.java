/*
 * Builds a per-item list of colors for report fragments, starting from a palette resource.
 */
package vn.valbetia.servicehour.presentation.view.fragment.report;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.fragment.BaseFragment;

public abstract class ANewReportFragment extends BaseFragment {
    List<Integer> mangmau = new ArrayList<>();

    /**
     * Appends sophantu colors to mangmau and does not clear it first. With a five-color palette
     * and sophantu 7, items 0–4 take palette colors and items 5 and 6 copy random earlier entries.
     */
    public void taomau(Activity activity, int sophantu) {
        int[] mManyColor = activity.getResources().getIntArray(R.array.newreport_shift_colors);
        Random mRandom = new Random();
        for (int i = 0; i < sophantu; i++) {
            // beyond the resource palette, reuse a random color already picked
            if (i >= mManyColor.length) {
                mangmau.add(mangmau.get(mRandom.nextInt(mangmau.size())));
            }
            else {
                mangmau.add(mManyColor[i]);
            }
        }


    }
}
