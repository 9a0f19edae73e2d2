/*
 * Lets the user pick a font and a size for the shop name, with a live preview. The constructor
 * turns the font names into FontShopModel rows, marks the one that matches the current choice
 * ignoring case, and records its index for the adapter. show() builds the font list, a size
 * SeekBar and a preview TextView; moving the bar or picking a font updates both the preview and
 * the stored choice. The same caller-supplied listener handles OK and Cancel, reads the result
 * through the getters and must call dismis() itself.
 */
package vn.valbetia.servicehour.presentation.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.solovyev.android.views.llm.LinearLayoutManager;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.model.FontShopModel;
import vn.valbetia.servicehour.presentation.MyApp;
import vn.valbetia.servicehour.presentation.utils.Utils;
import vn.valbetia.servicehour.presentation.view.adapter.prints.DesignShopNameAdapter;

public class DesignShopNameDialog {

    private Context context;
    private List<FontShopModel> nameFonts = new ArrayList<>();
    private DesignShopNameAdapter adapter;
    /**
     * The current font name. It starts from the constructor argument and is replaced on each font
     * pick.
     */
    String nameFontChoose = "";
    /**
     * Size in sp. It defaults to 18 and keeps that value when the constructor is given 0.
     */
    int sizeFontChoose = 18;
    /**
     * Index of the font that matches nameChoose, or -1 when none does. If several match, the last
     * one is kept.
     */
    int positionCurrent = -1;

    private Dialog dialog;

    public DesignShopNameDialog(Context context, List<String> listFont, String nameChoose, int size){

        this.context = context;
        for (int i = 0; i < listFont.size(); i++) {
            String nameFont = "" + listFont.get(i).trim();
            FontShopModel fontShopModel = new FontShopModel(nameFont);
            // The "" prefix makes a null nameChoose compare as the text "null" instead of
            // throwing. The comparison trims both sides and ignores case.
            if (nameFont.equalsIgnoreCase(("" + nameChoose).trim())) {
                fontShopModel.setChoose(true);
                positionCurrent = i;
            }
            nameFonts.add(fontShopModel);
        }

        // Stored as given, without the trim used for matching above.
        setNameFontChoose("" + nameChoose);

        if (size != 0) {
            setSizeFontChoose(size);
        }
    }

    /**
     * Must come after show(), which creates the dialog. The OK and Cancel buttons do not close it
     * on their own.
     */
    public void dismis(){
        dialog.dismiss();
    }

    public String getNameFontChoose() {
        return nameFontChoose;
    }

    public int getSizeFontChoose() {
        return sizeFontChoose;
    }

    public void setNameFontChoose(String nameFontChoose) {
        this.nameFontChoose = nameFontChoose;
    }

    public void setSizeFontChoose(int sizeFontChoose) {
        this.sizeFontChoose = sizeFontChoose;
    }

    /**
     * Loads assets/fonts/<name>.ttf. If the file is missing or unreadable, the error is printed
     * and the default typeface is used, so a bad name only affects the preview.
     */
    public void setTypeFaceFont(TextView textView, String textFont) {
        try {
            String fontPath = "fonts/" + textFont + ".ttf";
            Typeface typeface = Typeface.createFromAsset(MyApp.getAppContext().getAssets(), fontPath);
            textView.setTypeface(typeface);
        } catch (Exception e) {
            e.printStackTrace();
            textView.setTypeface(Typeface.DEFAULT);
        }
    }

    public void show(View.OnClickListener listener){

        dialog = new Dialog(context, R.style.ThemeForAlertDialog);
        dialog.setContentView(R.layout.dialog_design_shop_name);

        RecyclerView rvNameFont = (RecyclerView) dialog.findViewById(R.id.recyclerView);
        rvNameFont.setLayoutManager(new LinearLayoutManager(context));

        adapter = new DesignShopNameAdapter(context, nameFonts, positionCurrent);
        rvNameFont.setAdapter(adapter);

        Button btnConfirm = (Button) dialog.findViewById(R.id.btnOk);
        btnConfirm.setOnClickListener(listener);
        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(listener);

        TextView tvNameShop = (TextView) dialog.findViewById(R.id.tv_shop_name);

        SeekBar seekBar = (SeekBar) dialog.findViewById(R.id.seekbar_set_size);
        seekBar.incrementProgressBy(1);
        // The bar holds size minus 10. Size 18 gives progress 8, and any size of 10 or less gives
        // 0.
        seekBar.setProgress((sizeFontChoose > 10) ? sizeFontChoose - 10 : 0);

        final TextView tvSize = (TextView) dialog.findViewById(R.id.tv_size_shop_name);
        tvSize.setText("" + sizeFontChoose);
        tvNameShop.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeFontChoose);
        if (Utils.checkString("" + getNameFontChoose())) {
            setTypeFaceFont(tvNameShop, getNameFontChoose());
        }

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // Reverses the offset above: dragging to 14 shows and stores 24 sp, and progress 0
                // gives the smallest size, 10 sp.
                int tempSizeName = progress + 10;
                tvSize.setText("" + tempSizeName);
                tvNameShop.setTextSize(TypedValue.COMPLEX_UNIT_SP, tempSizeName);
                setSizeFontChoose(tempSizeName);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        adapter.setListener(new DesignShopNameAdapter.OnChangeFontShopNameListener() {
            @Override
            public void onChangeFont(String name) {
                setNameFontChoose(name);
                setTypeFaceFont(tvNameShop, name);

                // Every font pick replaces the preview text with this fixed label.
                tvNameShop.setText("Shop name");
            }
        });

        dialog.show();
    }

}
