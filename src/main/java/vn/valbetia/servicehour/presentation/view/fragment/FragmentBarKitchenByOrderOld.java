/*
 * Declares an empty subclass of BaseFragment that adds no members.
 */
package vn.valbetia.servicehour.presentation.view.fragment;

public class FragmentBarKitchenByOrderOld extends BaseFragment {
}
