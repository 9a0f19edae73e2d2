/*
 * Declares a paired view and presenter interface. The presenter side carries the actions: select a
 * setting by position, show or hide the menu, loading, toasts, attention dialogs and guides for a
 * given view. The view side exposes the matching display calls. It includes two slots,
 * setViewMain1 and setViewMain2, each taking a Fragment.
 */
package vn.valbetia.servicehour.presentation.features.settings.contract;

import android.view.View;

import androidx.fragment.app.Fragment;

public interface SettingActivityNewContract {
    interface SettingActivityNewContractView{
        void setToolBarName(String name);

        void showMenu();

        void hideMenu();

        void showLoading();

        void stopLoading();

        void showToast(String text);

        void showAtentionDialog(String title, String description);

        void setViewMain1(Fragment fragment);

        void setViewMain2(Fragment fragment);
    }

    interface SettingActivityNewContractPresenter{
        void refreshView();

        void setViewBySettingSelect(int position);

        void showMenuSetting();

        void hideMenuSetting();

        void finishScreen();

        void showGuideForView(View view, boolean isHigh, boolean isNotArrow, String title, int layout, String description, String buttonTitle);

        void startLoading();

        void stopLoading();

        void showToastAlert(String s);

        void showAtentionDialog(String title, String description);

        void setMenuSetting();
    }
}
