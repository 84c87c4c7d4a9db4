package com.brinovio.copatelmexapp.Framework;

/**
 * Server addresses. The base comes from the system property "copatelmex.server" (for example
 * "http://127.0.0.1:8085/") and is read once, when this class is first used. Images hang from the
 * base itself and the API from "api/" under it.
 */
public class Constants {

    private static final String BASE = base();

    public static String BASEURL_IMG = BASE;
    public static String API_URL = BASE + "api/";

    private static String base() {
        String b = System.getProperty("copatelmex.server", "https://www.app.example/2018/");
        return b.endsWith("/") ? b : b + "/";
    }
}
