/*
 * Vertical, non-reversed layout manager built on the org.solovyev LinearLayoutManager instead of
 * the androidx one.
 */
package vn.valbetia.servicehour.presentation.view.adapter.layout;

import android.content.Context;

import org.solovyev.android.views.llm.LinearLayoutManager;

public class VerticalLayoutManager extends LinearLayoutManager {

    public VerticalLayoutManager(Context context){
        super(context, LinearLayoutManager.VERTICAL, false);
    }
}
