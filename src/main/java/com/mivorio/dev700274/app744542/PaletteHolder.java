package com.mivorio.dev700274.app744542;

import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Target;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serializable wrapper letting the palette pass through Java object streams.
 */
final class PaletteHolder implements Serializable {

    android.support.v7.graphics.Palette palette;

    /**
     * String key to target for six android.support.v7.graphics.Target constants and the eight PaletteFilters
     * targets; targets with equal field values share a key, and the later put wins.
     */
    private static final Map<String, android.support.v7.graphics.Target> keyedSwatches = new HashMap<>();

    static {
        keyedSwatches.put(buildKey(android.support.v7.graphics.Target.VIBRANT), android.support.v7.graphics.Target.VIBRANT);
        keyedSwatches.put(buildKey(android.support.v7.graphics.Target.LIGHT_VIBRANT), android.support.v7.graphics.Target.LIGHT_VIBRANT);
        keyedSwatches.put(buildKey(android.support.v7.graphics.Target.DARK_VIBRANT), android.support.v7.graphics.Target.DARK_VIBRANT);
        keyedSwatches.put(buildKey(android.support.v7.graphics.Target.MUTED), android.support.v7.graphics.Target.MUTED);
        keyedSwatches.put(buildKey(android.support.v7.graphics.Target.DARK_MUTED), android.support.v7.graphics.Target.DARK_MUTED);
        keyedSwatches.put(buildKey(android.support.v7.graphics.Target.LIGHT_MUTED), android.support.v7.graphics.Target.LIGHT_MUTED);
        keyedSwatches.put(buildKey(PaletteFilters.FIRST_TARGET), PaletteFilters.FIRST_TARGET);
        keyedSwatches.put(buildKey(PaletteFilters.SECOND_TARGET), PaletteFilters.SECOND_TARGET);
        keyedSwatches.put(buildKey(PaletteFilters.THIRD_TARGET), PaletteFilters.THIRD_TARGET);
        keyedSwatches.put(buildKey(PaletteFilters.FOURTH_TARGET), PaletteFilters.FOURTH_TARGET);
        keyedSwatches.put(buildKey(PaletteFilters.FIFTH_TARGET), PaletteFilters.FIFTH_TARGET);
        keyedSwatches.put(buildKey(PaletteFilters.SIXTH_TARGET), PaletteFilters.SIXTH_TARGET);
        keyedSwatches.put(buildKey(PaletteFilters.SEVENTH_TARGET), PaletteFilters.SEVENTH_TARGET);
        keyedSwatches.put(buildKey(PaletteFilters.EIGHTH_TARGET), PaletteFilters.EIGHTH_TARGET);

    }

    public PaletteHolder(android.support.v7.graphics.Palette palette) {
        this.palette = palette;
    }

    /**
     * Fields joined by underscores in this fixed order; changing fields or order changes every
     * key.
     */
    private static String buildKey(android.support.v7.graphics.Target swatch) {
        StringBuilder sb = new StringBuilder();
        sb.append(swatch.isExclusive());
        sb.append("_").append(swatch.getPopulationWeight());
        sb.append("_").append(swatch.getLightnessWeight());
        sb.append("_").append(swatch.getMinimumLightness());
        sb.append("_").append(swatch.getTargetLightness());
        sb.append("_").append(swatch.getMaximumLightness());
        sb.append("_").append(swatch.getSaturationWeight());
        sb.append("_").append(swatch.getMinimumSaturation());
        sb.append("_").append(swatch.getTargetSaturation());
        sb.append("_").append(swatch.getMaximumSaturation());
        return sb.toString();
    }

    /**
     * Writes the swatches (rgb, population) and the key of each target; Palette itself is not
     * Serializable.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        List<Palette.Swatch> swatches = palette.getSwatches();
        out.writeInt(swatches.size());
        for (Palette.Swatch swatch : swatches) {
            out.writeInt(swatch.getRgb());
            out.writeInt(swatch.getPopulation());
        }
        List<Target> targets = palette.getTargets();
        out.writeInt(targets.size());
        for (Target target : targets) {
            out.writeUTF(buildKey(target));
        }
    }

    /**
     * Rebuilds the palette from the written swatches, with the targets found again by their keys.
     */
    private void readObject(ObjectInputStream in) throws IOException {
        int swatchCount = in.readInt();
        List<Palette.Swatch> swatches = new ArrayList<>(swatchCount);
        for (int i = 0; i < swatchCount; i++) {
            swatches.add(new Palette.Swatch(in.readInt(), in.readInt()));
        }
        Palette.Builder builder = new Palette.Builder(swatches).clearTargets();
        int targetCount = in.readInt();
        for (int i = 0; i < targetCount; i++) {
            Target target = keyedSwatches.get(in.readUTF());
            if (target != null) {
                builder.addTarget(target);
            }
        }
        palette = builder.generate();
    }
}
