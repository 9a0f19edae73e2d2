/*
 * Shows one tutorial's title and text in a dialog without a title bar that back presses and
 * outside taps cannot close, choosing the strings by an index, and reports back through a callback
 * when the enter button is pressed. Callers must call setInit before showing it, because
 * onViewCreated reads position to fill the texts and the enter button calls the stored listener.
 * The close icon only dismisses. If the fragment is created again without setInit, onStart finds
 * no listener and closes it.
 */
package vn.valbetia.servicehour.presentation.view.activity.Tutorial.DialogTutorial;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import vn.valbetia.servicehour.R;

public class TutorialInfoDialog extends DialogFragment {

    private TextView tvTutorialTitle , tvTutorialContent;
    private Button btnEnter;
    private ImageView imgClose;
    private TutorialClickListener tutorialClickListener;
    /**
     * Index chosen by setInit; setText maps 0 to 5 to string pairs, and any other value leaves the
     * layout's own texts in place.
     */
    private int position;

    /**
     * Taken from the inflated view in onViewCreated, and used by setText to read string resources.
     */
    private Context context;
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The no-title feature has to be requested before the dialog gets its content, which is
        // why it is done here rather than in onViewCreated.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root the attach flag has no effect, so the inflated layout itself is
        // returned as the fragment's view.
        return inflater.inflate(R.layout.tutorial_dialog_fragment , null , true);
    }

    @Override
    public void onViewCreated( View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Back presses and outside taps no longer close the dialog, so only the enter button and
        // the close icon can end it.
        setCancelable(false);

        context = view.getContext();


        tvTutorialContent = view.findViewById(R.id.tutorial_content);
        tvTutorialTitle = view.findViewById(R.id.tutorial_title);
        imgClose = view.findViewById(R.id.img_close);
        btnEnter = view.findViewById(R.id.btn_enter_turoail);
        // Runs only after all views are found, because setText writes into the two TextViews.
        setText (position);
        btnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the callback runs, so it is already closing when
                // the callback starts the next screen.
                dismiss();
                tutorialClickListener.onClick();
            }
        });

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes without calling the listener, so the chosen tutorial is not started.
                getDialog().dismiss();
            }
        });


    }

    @Override
    public void onStart() {
        super.onStart();
        // Recreated by the system (rotation, process restore), the dialog has lost its position
        // and listener, so it closes instead of showing another tutorial whose enter button crashes.
        if (tutorialClickListener == null) {
            dismiss();
        }
    }

    /**
     * Picks a title and content pair by index, for example 2 gives the payment title with
     * payment_content2. The cases follow the order of the presenter's list items 0 to 5.
     */
    private void setText(int position){
        switch (position){
            case 0:
                tvTutorialTitle.setText(context.getResources().getString(R.string.tutorial_create_room_table_title));
                tvTutorialContent.setText(context.getResources().getString(R.string.tutorial_create_room_table_content));
                break;
            case 1:
                tvTutorialTitle.setText(context.getResources().getString(R.string.tutorial_ordering_title));
                tvTutorialContent.setText(context.getResources().getString(R.string.tutorial_ordering_content));
                break;
            case 2:
                tvTutorialTitle.setText(context.getResources().getString(R.string.tutorial_payment_title));
                tvTutorialContent.setText(context.getResources().getString(R.string.tutorial_payment_content2));
                break;
            case 3:
                tvTutorialTitle.setText(context.getResources().getString(R.string.tutorial_add_new_dish_title));
                tvTutorialContent.setText(context.getResources().getString(R.string.tutorial_add_new_dish_content));
                break;
            case 4:
                tvTutorialTitle.setText(context.getResources().getString(R.string.tutorial_inventory_title));
                tvTutorialContent.setText(context.getResources().getString(R.string.tutorial_inventory_content));
                break;
            case 5:
                tvTutorialTitle.setText(context.getResources().getString(R.string.tutorial_config_printer_title));
                tvTutorialContent.setText(context.getResources().getString(R.string.tutorial_config_printer_content));
                break;
        }
    }

    /**
     * Must be called before show; neither value is saved in the fragment's state, so a recreated
     * dialog has both unset.
     */
    public void setInit(int position, TutorialClickListener tutorialClickListener) {
        this.position = position;
        this.tutorialClickListener = tutorialClickListener;
    }


    /**
     * Called once the enter button has dismissed the dialog.
     */
    public interface TutorialClickListener{
        void onClick();
    }


}
