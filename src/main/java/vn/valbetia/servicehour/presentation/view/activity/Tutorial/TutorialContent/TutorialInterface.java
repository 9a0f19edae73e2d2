/*
 * Groups the tutorial callback interfaces. The inventory tutorial activities implement
 * interuptShowCaseView, and tutorialNext is the hook that showcase sequences receive as a
 * listener.
 */
package vn.valbetia.servicehour.presentation.view.activity.Tutorial.TutorialContent;

public class TutorialInterface {

    public interface interuptShowCaseView {
        public void tutorialNext();
    }

    public interface OnDialogAddRoomFinish{
        public void onAddDone(String name);
    }

    public interface TutorialDialogListener{
        public void onClickDone();
    }

    public interface CompleteTutorial {
        public void complete();
    }
}
