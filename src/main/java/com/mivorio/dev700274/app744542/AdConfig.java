/*
 * Holds ad placement locations; CONTENT is the only one defined.
 */
package com.mivorio.dev700274.app744542;

final class AdConfig {

    enum Location {
        CONTENT
    }
}
