package vn.valbetia.servicehour;

import androidx.databinding.BindingBuildInfo;

/**
 * Carries the {@link BindingBuildInfo} annotation for this module.
 */
@BindingBuildInfo
public class BindingBuildMarker {}
