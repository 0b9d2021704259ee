package com.mivorio.dev700274.app744542;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Serializable wrapper letting the palette pass through Java object streams.
 */
final class PaletteHolder implements Serializable {

    android.support.v7.d.b palette;

    /**
     * String key to target for six android.support.v7.d.c constants and the eight PaletteFilters
     * targets; targets with equal field values share a key, and the later put wins.
     */
    private static final Map<String, android.support.v7.d.c> keyedSwatches = new HashMap<>();

    static {
        keyedSwatches.put(buildKey(android.support.v7.d.c.b), android.support.v7.d.c.b);
        keyedSwatches.put(buildKey(android.support.v7.d.c.a), android.support.v7.d.c.a);
        keyedSwatches.put(buildKey(android.support.v7.d.c.c), android.support.v7.d.c.c);
        keyedSwatches.put(buildKey(android.support.v7.d.c.e), android.support.v7.d.c.e);
        keyedSwatches.put(buildKey(android.support.v7.d.c.f), android.support.v7.d.c.f);
        keyedSwatches.put(buildKey(android.support.v7.d.c.d), android.support.v7.d.c.d);
        keyedSwatches.put(buildKey(PaletteFilters.FIRST_TARGET), PaletteFilters.FIRST_TARGET);
        keyedSwatches.put(buildKey(PaletteFilters.SECOND_TARGET), PaletteFilters.SECOND_TARGET);
        keyedSwatches.put(buildKey(PaletteFilters.THIRD_TARGET), PaletteFilters.THIRD_TARGET);
        keyedSwatches.put(buildKey(PaletteFilters.FOURTH_TARGET), PaletteFilters.FOURTH_TARGET);
        keyedSwatches.put(buildKey(PaletteFilters.FIFTH_TARGET), PaletteFilters.FIFTH_TARGET);
        keyedSwatches.put(buildKey(PaletteFilters.SIXTH_TARGET), PaletteFilters.SIXTH_TARGET);
        keyedSwatches.put(buildKey(PaletteFilters.SEVENTH_TARGET), PaletteFilters.SEVENTH_TARGET);
        keyedSwatches.put(buildKey(PaletteFilters.EIGHTH_TARGET), PaletteFilters.EIGHTH_TARGET);

    }

    public PaletteHolder(android.support.v7.d.b palette) {
        this.palette = palette;
    }

    /**
     * Fields joined by underscores in this fixed order; changing fields or order changes every
     * key.
     */
    private static String buildKey(android.support.v7.d.c swatch) {
        StringBuilder sb = new StringBuilder();
        sb.append(swatch.j);
        sb.append("_").append(swatch.i[2]);
        sb.append("_").append(swatch.i[1]);
        sb.append("_").append(swatch.h[0]);
        sb.append("_").append(swatch.h[1]);
        sb.append("_").append(swatch.h[2]);
        sb.append("_").append(swatch.i[0]);
        sb.append("_").append(swatch.g[0]);
        sb.append("_").append(swatch.g[1]);
        sb.append("_").append(swatch.g[2]);
        return sb.toString();
    }
}
