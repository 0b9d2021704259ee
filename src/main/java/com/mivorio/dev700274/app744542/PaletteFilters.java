/*
 * Each target takes a minimum, target and maximum for lightness and then for saturation, all as
 * fractions from 0 to 1.
 */
package com.mivorio.dev700274.app744542;

import android.support.v7.graphics.Target;

/**
 * The palette targets, in the order a title colour is picked from them: light before dark, so the
 * title stays readable on the dark caption gradient.
 */
final class PaletteFilters {

    /**
     * Targets come in pairs over one lightness band: the first wants saturation of at least 0.35,
     * aiming for full; the second wants at most 0.4, aiming for 0.3.
     */
    static final Target FIRST_TARGET = target(0.55f, 0.74f, 1f, 0.35f, 1f, 1f);
    static final Target SECOND_TARGET = target(0.55f, 0.74f, 1f, 0f, 0.3f, 0.4f);
    static final Target THIRD_TARGET = target(0.3f, 0.5f, 0.7f, 0.35f, 1f, 1f);
    static final Target FOURTH_TARGET = target(0.3f, 0.5f, 0.7f, 0f, 0.3f, 0.4f);
    /**
     * These two accept any saturation, aiming for 0.5, and serve as wider lightness fallbacks
     * after the paired bands.
     */
    static final Target FIFTH_TARGET = target(0.5f, 0.8f, 1f, 0f, 0.5f, 1f);
    static final Target SIXTH_TARGET = target(0.25f, 0.5f, 0.75f, 0f, 0.5f, 1f);
    /**
     * The darkest band, up to 0.45 lightness, is tried last.
     */
    static final Target SEVENTH_TARGET = target(0f, 0.26f, 0.45f, 0.35f, 1f, 1f);
    static final Target EIGHTH_TARGET = target(0f, 0.26f, 0.45f, 0f, 0.3f, 0.4f);

    /**
     * Builds one target from the six bounds in min, target, max order.
     */
    private static Target target(float minLightness, float lightness, float maxLightness,
                                 float minSaturation, float saturation, float maxSaturation) {
        return new Target.Builder()
                .setMinimumLightness(minLightness).setTargetLightness(lightness).setMaximumLightness(maxLightness)
                .setMinimumSaturation(minSaturation).setTargetSaturation(saturation).setMaximumSaturation(maxSaturation)
                .build();
    }
}
