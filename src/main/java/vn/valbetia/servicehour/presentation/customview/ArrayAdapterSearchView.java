package vn.valbetia.servicehour.presentation.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.SearchView;

/**
 * A search view whose text field suggests from an ArrayAdapter while the user types; a
 * suggestion tapped goes to the item click listener.
 */
public class ArrayAdapterSearchView extends SearchView {

    private SearchView.SearchAutoComplete mSearchAutoComplete;

    public ArrayAdapterSearchView(Context context) {
        super(context);
        initialize();
    }

    public ArrayAdapterSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    private void initialize() {
        mSearchAutoComplete = findViewById(androidx.appcompat.R.id.search_src_text);
        mSearchAutoComplete.setThreshold(1);
    }

    public void setAdapter(ArrayAdapter<?> adapter) {
        mSearchAutoComplete.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mSearchAutoComplete.setOnItemClickListener(listener);
    }

    /**
     * Shows text in the field without filtering the suggestions.
     */
    public void setText(String text) {
        mSearchAutoComplete.setText(text, false);
    }
}
