/*
 * Shows a dialog for picking a phone country code from a list that narrows as the user types in a
 * search box. The constructor copies the two parallel arrays of countries and codes into lists and
 * hands them to HeadNumberPhoneAdapter. It also attaches a text watcher that sends every edit to
 * the adapter's filter. A row click reads the code at that position from the adapter's filtered
 * codes and reports it to the listener. Since the click handler calls the listener without a null
 * check, setListener must be called before the user can tap a row.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.view.adapter.HeadNumberPhoneAdapter;

public class DialogHeadNumberPhone extends Dialog {
    private ListView listData;

    private OnDialogHeadNumberPhoneListener listener;

    private EditText filterText = null;

    HeadNumberPhoneAdapter adapter = null;

    List countrys = new ArrayList<>();
    List digits = new ArrayList<>();

    public DialogHeadNumberPhone(Context context, String[] countrys, String[] digits) {
        super(context);
        setContentView(R.layout.dialog_head_number_phone);
        this.setTitle(MyApp.getAppContext().getResources().getString(R.string.header_select_head_number_phone));
        filterText = (EditText) findViewById(R.id.ed_search_head_country);
        filterText.addTextChangedListener(filterTextWatcher);

        listData = findViewById(R.id.lv_country_phone);

        // Arrays.asList gives a fixed-size view backed by the array, so wrapping it in a new
        // ArrayList hands the adapter its own resizable lists.
        this.countrys = new ArrayList(Arrays.asList(countrys));
        this.digits = new ArrayList(Arrays.asList(digits));
        adapter = new HeadNumberPhoneAdapter(context, this.countrys, this.digits);
        listData.setAdapter(adapter);
        listData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position counts rows in the filtered list, so the code is read from
                // the filtered codes rather than from the full list of digits.
                List tmpCodeFilter = adapter.getFilterDataCode();
                String selectedCode = "";
                // If the filtered code list is null or empty, the listener receives an empty
                // string.
                if (tmpCodeFilter != null && tmpCodeFilter.size() > 0) {
                    selectedCode = (String) tmpCodeFilter.get(position);
                }
                listener.onChooseHeadNumberPhone(selectedCode);
            }
        });
    }

    /**
     * Instance field initialisers run before the constructor body, so this watcher already exists
     * when the constructor registers it.
     */
    private TextWatcher filterTextWatcher = new TextWatcher() {

        public void afterTextChanged(Editable s) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String tmp = s.toString();
            // Android's Filter runs the filtering off the UI thread and publishes the result to
            // the adapter afterwards, so the list may update a moment after each keystroke.
            adapter.getFilter().filter(s.toString());
        }

    };

    /**
     * Detaches the watcher so later edits to the search box no longer trigger filtering.
     */
    public void onStop() {
        filterText.removeTextChangedListener(filterTextWatcher);
    }

    public void setListener(OnDialogHeadNumberPhoneListener listener) {
        this.listener = listener;
    }

    public interface OnDialogHeadNumberPhoneListener {
        void onChooseHeadNumberPhone(String code);
    }

}
