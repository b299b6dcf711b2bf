/*
 * Checked exception that carries only a message, so callers must catch or declare it.
 */
package com.valritix.kan.ui.service.exception;

public class UserNotFoundException extends Exception {

    public UserNotFoundException(String message) {
        super(message);
    }
}
