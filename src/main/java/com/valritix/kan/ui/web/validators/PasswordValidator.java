/*
 * Requires a password of at least eight characters containing a digit, a lowercase and an
 * uppercase ASCII letter.
 */
package com.valritix.kan.ui.web.validators;

import org.springframework.stereotype.Component;
import org.springframework.validation.Errors;

@Component
public class PasswordValidator {

    private static final int MINIMUM_PASSWORD_LENGTH = 8;

    public void validate(String password, Errors errors, String fieldName) {
        // A short password gets only the length error, with the minimum as its message argument;
        // the pattern check runs only after length passes.
        if (password.length() < MINIMUM_PASSWORD_LENGTH) {
            errors.rejectValue(fieldName, "error.password.length", new Object[]{MINIMUM_PASSWORD_LENGTH}, "");
        } else if (!password.matches("^.*[0-9].*$")
                || !password.matches("^.*[a-z].*$")
                || !password.matches("^.*[A-Z].*$")) {
            errors.rejectValue(fieldName, "error.password.pattern");
        }
    }

}
