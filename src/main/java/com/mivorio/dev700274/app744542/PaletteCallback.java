/*
 * Single-method callback that receives a generated Palette once it is ready.
 */
package com.mivorio.dev700274.app744542;

public interface PaletteCallback {
    void onPaletteReady(android.support.v7.graphics.Palette palette);
}
