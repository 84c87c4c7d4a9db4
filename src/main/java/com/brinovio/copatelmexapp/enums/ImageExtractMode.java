/*
 * Two image extraction modes, Normal and Mini, as plain constants.
 */
package com.brinovio.copatelmexapp.enums;

public enum ImageExtractMode {
    /**
     * 0
     */
    Normal,

    /**
     * 1
     */
    Mini
}
