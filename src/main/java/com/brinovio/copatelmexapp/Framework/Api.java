package com.brinovio.copatelmexapp.Framework;

import android.content.Context;
import android.net.Uri;

import com.brinovio.copatelmexapp.enums.HTTPMethod;
import com.brinovio.copatelmexapp.enums.TypeMode;

import java.nio.charset.Charset;

/**
 * Builds the backend URLs: Constants.API_URL + recurso + "?" + params + "&token=" + the session
 * token that login stored in "CutPreferenses". The method only tells how the caller sends the
 * request; it does not change the URL.
 */
public class Api {

    private TypeMode modo;

    public Api(TypeMode modo) {
        this.modo = modo;
    }

    /**
     * params may come with a leading "&", without one, or empty. Callers put raw user text into
     * it, so characters a URL cannot carry (spaces, "+", "#", accents...) are escaped here, while
     * "&", "=" and escapes already made by the caller are kept.
     */
    public String getURL(Context ctx, String recurso, HTTPMethod method, String params) {
        String p = params == null ? "" : params;
        while (p.startsWith("&")) {
            p = p.substring(1);
        }
        String token = new userStatus("CutPreferenses", ctx).getToken();
        StringBuilder url = new StringBuilder(Constants.API_URL).append(recurso).append('?');
        if (p.length() > 0) {
            url.append(limpia(p)).append('&');
        }
        url.append("token=").append(Uri.encode(token));
        return url.toString();
    }

    private static String limpia(String s) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || "-._~!$'()*,;:@/?&=".indexOf(c) >= 0
                    || (c == '%' && i + 2 < s.length() && hex(s.charAt(i + 1)) && hex(s.charAt(i + 2)))) {
                b.append(c);
            } else {
                int fin = Character.isHighSurrogate(c) && i + 1 < s.length() ? i + 2 : i + 1;
                for (byte x : s.substring(i, fin).getBytes(Charset.forName("UTF-8"))) {
                    b.append('%').append(Character.toUpperCase(Character.forDigit((x >> 4) & 15, 16)))
                            .append(Character.toUpperCase(Character.forDigit(x & 15, 16)));
                }
                i = fin - 1;
            }
        }
        return b.toString();
    }

    private static boolean hex(char c) {
        return "0123456789abcdefABCDEF".indexOf(c) >= 0;
    }
}
