/*
 * Two skin sources, FROMURL and FROMAPP, as plain constants.
 */
package com.brinovio.copatelmexapp.enums;

public enum TypeSkin {

    FROMURL,

    FROMAPP
}
