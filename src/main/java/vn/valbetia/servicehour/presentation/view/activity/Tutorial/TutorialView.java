/*
 * Lets the presenter hand its finished adapter to the screen that shows the tutorial list.
 */
package vn.valbetia.servicehour.presentation.view.activity.Tutorial;

public interface TutorialView {
    /**
     * Receives the adapter built in TutorialPresenter.SetView.
     */
    void SetItem(TutorialAdapter tutorialAdapter);
}
