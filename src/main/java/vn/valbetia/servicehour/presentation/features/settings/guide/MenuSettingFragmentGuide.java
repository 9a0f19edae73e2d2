/*
 * Guide version of the settings menu fragment. A tapped row is passed to the presenter's
 * guide-specific selection using that row's setting id. While no presenter is set, taps do
 * nothing.
 */
package vn.valbetia.servicehour.presentation.features.settings.guide;

import vn.valbetia.servicehour.presentation.features.settings.fragment.MenuSettingFragment;
import vn.valbetia.servicehour.presentation.features.settings.presenter.SettingPresenter;

public class MenuSettingFragmentGuide extends MenuSettingFragment {

    public static MenuSettingFragmentGuide newInstance() {
        MenuSettingFragmentGuide fragment = new MenuSettingFragmentGuide();
        return fragment;
    }

    @Override
    public void onItemClicked(int position) {
        if (mPresenter != null)
            mPresenter.setViewBySettingSelectForGuide(listSettings.get(position).getIdSetting());
    }

    @Override
    public MenuSettingFragmentGuide setPresenter(SettingPresenter presenter) {
        this.mPresenter = presenter;
        return this;
    }
}
