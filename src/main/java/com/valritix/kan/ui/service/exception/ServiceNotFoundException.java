/*
 * Checked exception that carries only a message, so callers must catch or declare it.
 */
package com.valritix.kan.ui.service.exception;

public class ServiceNotFoundException extends Exception {

    public ServiceNotFoundException(String message) {
        super(message);
    }
}
