/*
 * Declares one method that supplies an array of class-name strings for a context.
 */
package com.mivorio.dev700274.app744542;

import android.content.Context;

public interface ClassNamesProvider {

    String[] getClassNamesArray(Context context);
}
