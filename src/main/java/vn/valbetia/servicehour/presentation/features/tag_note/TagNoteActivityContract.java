/*
 * Pairs the callbacks the presenter uses to redraw and notify the tag-note screen with the user
 * actions the activity forwards to it, with positions as indices into the presenter's tag list.
 */
package vn.valbetia.servicehour.presentation.features.tag_note;

public interface TagNoteActivityContract {
    interface TagNoteActivityView {
        void updateListDataChange();
        void notifyDataChangeAt(int position);
        void notifyDataRemove(int position);
        void showLoading();
        void stopLoading();
        void showToastAlert(String msg);

    }
    interface TagNoteActivityContractPresenter{
        void showDialogAddTag();
        void showDialogEditTag(int position);
        void removeTag(int position);
        void refreshData();
    }
}
