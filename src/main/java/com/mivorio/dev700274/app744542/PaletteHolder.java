/*
 * Lets Java serialization carry a Palette by writing its swatches and targets through custom
 * writeObject and readObject methods. Each target is reduced to a string key built from its
 * exclusivity and nine weight, lightness and saturation values. Reading maps each key back through
 * the static table of known targets. The read order must match the write order, and any change to
 * the key format makes targets written earlier unrecognisable.
 */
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

final class PaletteHolder implements Serializable {

    /**
     * The constructor sets this when writing, and readObject replaces it with the regenerated
     * palette.
     */
    Palette palette;

    /**
     * String key to target for six Target constants and the eight PaletteFilters targets; targets
     * with equal field values share a key, and the later put wins.
     */
    private static final Map<String, Target> keyedTargets = new HashMap<>();

    static {
        keyedTargets.put(buildKey(Target.VIBRANT), Target.VIBRANT);
        keyedTargets.put(buildKey(Target.LIGHT_VIBRANT), Target.LIGHT_VIBRANT);
        keyedTargets.put(buildKey(Target.DARK_VIBRANT), Target.DARK_VIBRANT);
        keyedTargets.put(buildKey(Target.MUTED), Target.MUTED);
        keyedTargets.put(buildKey(Target.DARK_MUTED), Target.DARK_MUTED);
        keyedTargets.put(buildKey(Target.LIGHT_MUTED), Target.LIGHT_MUTED);
        keyedTargets.put(buildKey(PaletteFilters.FIRST_TARGET), PaletteFilters.FIRST_TARGET);
        keyedTargets.put(buildKey(PaletteFilters.SECOND_TARGET), PaletteFilters.SECOND_TARGET);
        keyedTargets.put(buildKey(PaletteFilters.THIRD_TARGET), PaletteFilters.THIRD_TARGET);
        keyedTargets.put(buildKey(PaletteFilters.FOURTH_TARGET), PaletteFilters.FOURTH_TARGET);
        keyedTargets.put(buildKey(PaletteFilters.FIFTH_TARGET), PaletteFilters.FIFTH_TARGET);
        keyedTargets.put(buildKey(PaletteFilters.SIXTH_TARGET), PaletteFilters.SIXTH_TARGET);
        keyedTargets.put(buildKey(PaletteFilters.SEVENTH_TARGET), PaletteFilters.SEVENTH_TARGET);
        keyedTargets.put(buildKey(PaletteFilters.EIGHTH_TARGET), PaletteFilters.EIGHTH_TARGET);

    }

    public PaletteHolder(Palette palette) {
        this.palette = palette;
    }

    /**
     * For an exclusive target, the key is "true_" followed by nine underscore-separated float
     * values, starting with the population weight and ending with the maximum saturation.
     */
    private static String buildKey(Target target) {
        StringBuilder sb = new StringBuilder();
        sb.append(target.isExclusive());
        sb.append("_").append(target.getPopulationWeight());
        sb.append("_").append(target.getLightnessWeight());
        sb.append("_").append(target.getMinimumLightness());
        sb.append("_").append(target.getTargetLightness());
        sb.append("_").append(target.getMaximumLightness());
        sb.append("_").append(target.getSaturationWeight());
        sb.append("_").append(target.getMinimumSaturation());
        sb.append("_").append(target.getTargetSaturation());
        sb.append("_").append(target.getMaximumSaturation());
        return sb.toString();
    }

    /**
     * Writes the swatches (rgb, population) and the key of each target; Palette itself is not
     * Serializable.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        List<Palette.Swatch> swatches = palette.getSwatches();
        // Stream layout: the swatch count, then rgb and population for each swatch, then the
        // target count, then one UTF key per target.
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
        // A negative count makes the ArrayList constructor throw IllegalArgumentException.
        List<Palette.Swatch> swatches = new ArrayList<>(swatchCount);
        for (int i = 0; i < swatchCount; i++) {
            swatches.add(new Palette.Swatch(in.readInt(), in.readInt()));
        }
        // The builder starts from the stored swatches, so no bitmap is needed. clearTargets drops
        // the defaults so that only the saved targets apply.
        Palette.Builder builder = new Palette.Builder(swatches).clearTargets();
        int targetCount = in.readInt();
        for (int i = 0; i < targetCount; i++) {
            // A key that is not in the table yields null and that target is skipped, so a palette
            // written with unknown targets comes back with fewer of them.
            Target target = keyedTargets.get(in.readUTF());
            if (target != null) {
                builder.addTarget(target);
            }
        }
        // generate() matches the swatches to the restored targets again.
        palette = builder.generate();
    }
}
