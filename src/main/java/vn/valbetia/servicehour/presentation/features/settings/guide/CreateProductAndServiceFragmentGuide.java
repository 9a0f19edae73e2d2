/*
 * Adds a guided tour to the product and service screen. On the first onStart it builds a
 * MaterialShowcaseSequence that highlights the category list and the add button. It also replaces
 * the add button's click handler so the button opens the tutorial product screen for the current
 * category. On any later onStart, such as the return from that screen, it shows a completion
 * dialog instead, and that dialog closes the activity. The start flag picks between the two paths,
 * and mPresenter and categoryServerId come from the parent fragment.
 */
package vn.valbetia.servicehour.presentation.features.settings.guide;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import uk.co.deanwild.materialshowcaseview.IShowcaseListener;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseViewLandscapeDismiss;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

import vn.valbetia.servicehour.R;
import vn.valbetia.servicehour.data.local.WorkWithDb;
import vn.valbetia.servicehour.presentation.features.settings.fragment.CreateProductAndServiceFragment;
import vn.valbetia.servicehour.presentation.features.settings.presenter.SettingPresenter;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.ListTutorial.TutorialCreateNewDish;
import vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialContent.Menu.TutorialCreateNewProductAcivity;

public class CreateProductAndServiceFragmentGuide extends CreateProductAndServiceFragment {

    /**
     * Starts false and is set once the tour begins. It is an ordinary field, so a newly created
     * instance runs the tour again.
     */
    private boolean start = false;

    public static CreateProductAndServiceFragmentGuide newInstance() {
        Bundle args = new Bundle();
        CreateProductAndServiceFragmentGuide fragment = new CreateProductAndServiceFragmentGuide();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The first onStart shows the tour; each later onStart, for example on return from the
        // tutorial product activity, shows the completion dialog.
        if (!start) {

            new MaterialShowcaseSequence(getActivity());
            MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(getActivity());

            //config
            ShowcaseConfig config = new ShowcaseConfig();
            config.setDelay(500); // half second between each showcase view
            sequence.setConfig(config);

            // Tablets get the landscape-dismiss showcase variant; phones get the standard one.
            // Title, text and target are the same in both branches.
            if (mPresenter.isTablet) {

                RecyclerView rv = (RecyclerView) getActivity().findViewById(R.id.rv_categories);
                // A category list missing from the activity's layout is skipped, so the sequence
                // can start with the add button alone.
                if (rv != null) {
                    // The list stays touchable but touching it does not dismiss the step, so the
                    // user can pick a category and then press next.
                    sequence.addSequenceItem(new MaterialShowcaseViewLandscapeDismiss.Builder(getActivity())
                            .setTarget(rv).setTargetTouchable(true).setDismissOnTargetTouch(false)
                            .setDismissText(getResources().getString(R.string.tutorial_next))
                            .setDismissTextColor(getResources().getColor(R.color.tutorial_next_color))
                            .setTitleText(getResources().getString(R.string.tutorial_catagory_food))
                            .setContentText(getResources().getString(R.string.tutorial_catagory_food_content))
                            .withRectangleShape().useFadeAnimation().setListener(new IShowcaseListener() {
                                @Override
                                public void onShowcaseDisplayed(MaterialShowcaseView materialShowcaseView) {
                                }

                                @Override
                                public void onShowcaseDismissed(MaterialShowcaseView materialShowcaseView) {
                                }
                            }).build());
                }
            } else {
                RecyclerView rv = (RecyclerView) getActivity().findViewById(R.id.rv_categories);
                if (rv != null) {
                    sequence.addSequenceItem(new MaterialShowcaseView.Builder(getActivity())
                            .setTarget(rv).setTargetTouchable(true).setDismissOnTargetTouch(false)
                            .setDismissText(getResources().getString(R.string.tutorial_next))
                            .setDismissTextColor(getResources().getColor(R.color.tutorial_next_color))
                            .setTitleText(getResources().getString(R.string.tutorial_catagory_food))
                            .setContentText(getResources().getString(R.string.tutorial_catagory_food_content))
                            .withRectangleShape().useFadeAnimation().setListener(new IShowcaseListener() {
                                @Override
                                public void onShowcaseDisplayed(MaterialShowcaseView materialShowcaseView) {
                                }

                                @Override
                                public void onShowcaseDismissed(MaterialShowcaseView materialShowcaseView) {
                                }
                            }).build());
                }
            }


            final View btnAdd = getActivity().findViewById(R.id.btn_add);
            if (btnAdd != null) {
                // This step, unlike the list step, dismisses when the button itself is touched.
                sequence.addSequenceItem(new MaterialShowcaseView.Builder(getActivity())
                        .setTarget(btnAdd).setTargetTouchable(true).setDismissOnTargetTouch(true)
                        .setContentText(getResources().getString(R.string.tutorial_add_new_food))
                        .useFadeAnimation().withRectangleShape()
                        .build());
                // This replaces any click listener the button already had, so during the tour a
                // tap always goes into the tutorial flow.
                btnAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The tutorial step counter is moved to 5 before the product screen opens.
                        TutorialCreateNewDish.setCurrentStep(5);

                        // The screen opens only when categoryServerId matches a stored category;
                        // otherwise the tap does nothing.
                        if (WorkWithDb.getInstance().getCategory(categoryServerId) != null) {
                            try {
                                Intent i = new Intent(getContext(), TutorialCreateNewProductAcivity.class);
                                i.putExtra("cateId", categoryServerId);
                                // The category id and action 0 are passed to the tutorial product
                                // screen.
                                i.putExtra("action", 0);
                                startActivity(i);
                            } catch (NullPointerException ex) {
                                ex.printStackTrace();
                                mPresenter.showAtentionDialog(getString(R.string.dialog_add_food),
                                        getResources().getString(R.string.message_no_add_food_into_group_common));
                            }
                        }
                    }
                });
            }
            //all done - START!
            sequence.start();
            // Set after the sequence starts, so the next onStart takes the completion dialog path.
            start = true;

        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(getResources().getString(R.string.tutorial_done));
            builder.setMessage(getResources().getString(R.string.finish_guide_create_product));
            // The dialog cannot be cancelled, so its single button, which finishes the activity,
            // is the only way out.
            builder.setCancelable(false);
            builder.setPositiveButton(getResources().getString(R.string.button_text_allow),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            getActivity().finish();
                        }
                    });

            builder.show();
        }
    }


    /**
     * Overridden so chaining returns this subclass and not the parent type.
     */
    @Override
    public CreateProductAndServiceFragmentGuide setPresenter(SettingPresenter presenter) {
        mPresenter = presenter;
        return this;
    }
}
