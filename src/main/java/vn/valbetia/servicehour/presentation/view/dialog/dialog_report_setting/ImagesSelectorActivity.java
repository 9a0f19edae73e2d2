/*
 * Queries the media store for image paths and shows their file names in a multiple-choice ListView
 * built in code. When OK is pressed it returns the paths of the checked rows. The images list and
 * the list rows share positions, so a checked row index maps straight back to a path. The cap held
 * in maxImages is enforced on each click.
 */
package vn.valbetia.servicehour.presentation.view.dialog.dialog_report_setting;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.presentation.view.activity.BaseActivity;

/**
 * Picks pictures on the device for a problem report. Extras: "selector_max_image_number" (most
 * pictures), "selector_min_image_size" (smallest file in bytes), "selector_initial_selected_list"
 * (paths already chosen). OK returns the chosen paths in "selector_results".
 */
public class ImagesSelectorActivity extends BaseActivity {
    public static final String SELECTOR_MAX_IMAGE_NUMBER = "selector_max_image_number";
    public static final String SELECTOR_MIN_IMAGE_SIZE = "selector_min_image_size";
    public static final String SELECTOR_INITIAL_SELECTED_LIST = "selector_initial_selected_list";
    public static final String SELECTOR_RESULTS = "selector_results";

    private final ArrayList<String> images = new ArrayList<>();
    private ListView listView;
    private int maxImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the extras are absent, at most 9 pictures may be chosen and there is no size floor
        // (0 bytes).
        maxImages = getIntent().getIntExtra(SELECTOR_MAX_IMAGE_NUMBER, 9);
        int minSize = getIntent().getIntExtra(SELECTOR_MIN_IMAGE_SIZE, 0);
        ArrayList<String> initial = getIntent().getStringArrayListExtra(SELECTOR_INITIAL_SELECTED_LIST);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // A height of 0 with weight 1 lets the list take all the space left above the OK button.
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button btnOk = new Button(this);
        btnOk.setText(R.string.ok);
        root.addView(btnOk, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        // Has to run before the adapter is built, since the rows and the initial checks are taken
        // from images.
        loadImages(minSize);
        ArrayList<String> names = new ArrayList<>();
        for (String path : images) names.add(new File(path).getName());
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        if (initial != null) {
            for (String path : initial) {
                // Paths that are not among the loaded images, for instance files smaller than
                // minSize, get index -1 and are ignored.
                int index = images.indexOf(path);
                if (index >= 0) listView.setItemChecked(index, true);
            }
        }
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The click has already toggled the row, so a count above the cap means this click was
            // one too many, and unchecking the row undoes it. E.g. with maxImages 3 and three rows
            // checked, a fourth click makes the count 4 and is reverted.
            if (listView.getCheckedItemCount() > maxImages) {
                listView.setItemChecked(position, false);
                Toast.makeText(this, getString(R.string.message_max_images_selected, maxImages), Toast.LENGTH_SHORT).show();
            }
        });
        btnOk.setOnClickListener(v -> {
            ArrayList<String> results = new ArrayList<>();
            SparseBooleanArray checked = listView.getCheckedItemPositions();
            // Every index is tested because checked.get(i) is false both for rows never touched
            // and for rows unchecked again. Results come out in list order (newest first), not in
            // tap order.
            for (int i = 0; i < images.size(); i++) {
                if (checked.get(i)) results.add(images.get(i));
            }
            Intent data = new Intent();
            data.putStringArrayListExtra(SELECTOR_RESULTS, results);
            setResult(RESULT_OK, data);
            finish();
        });
    }

    /**
     * The device's pictures, newest first, leaving out files under minSize bytes.
     */
    private void loadImages(int minSize) {
        // Column 0 is DATA, the file path read below; SIZE is the column the filter applies to.
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE};
        // The size floor is bound as a query parameter, so a minSize of 0 keeps every picture, and
        // rows are sorted by DATE_ADDED descending. try-with-resources closes the cursor on every
        // way out.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Images.Media.SIZE + " >= ?", new String[]{String.valueOf(minSize)},
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // query may return null; the list then stays empty.
            if (cursor == null) return;
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null) images.add(path);
            }
        } catch (SecurityException e) {
            // Without permission to read the media store, the query throws SecurityException; it
            // is only logged, and the list shows no rows.
            e.printStackTrace();
        }
    }
}
