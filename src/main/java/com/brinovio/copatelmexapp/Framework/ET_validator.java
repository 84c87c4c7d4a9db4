package com.brinovio.copatelmexapp.Framework;

import java.util.regex.Pattern;

/**
 * Form checks for the sign-up screen.
 */
public class ET_validator {

    private static final Pattern EMAIL =
            Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    /**
     * True for text shaped like name@domain.tld; null, blanks and anything else give false.
     */
    public boolean Valida_email(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }
}
