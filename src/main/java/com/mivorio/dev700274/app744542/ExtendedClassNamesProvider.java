/*
 * Adds no members, so an implementer only has to provide getClassNamesArray(Context).
 */
package com.mivorio.dev700274.app744542;

public interface ExtendedClassNamesProvider extends ClassNamesProvider {
}
