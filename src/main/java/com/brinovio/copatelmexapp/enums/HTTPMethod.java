/*
 * HTTP method choices; InternetResources passes Post to Api.getURL.
 */
package com.brinovio.copatelmexapp.enums;

public enum HTTPMethod {
    Post, Get, Rest
}
