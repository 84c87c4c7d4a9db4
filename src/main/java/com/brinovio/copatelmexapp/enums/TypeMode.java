/*
 * Build modes for Api; InternetResources constructs Api with Debug.
 */
package com.brinovio.copatelmexapp.enums;

public enum TypeMode {
    Debug, Release
}
