/*
 * Checked exception holding only an optional message and cause, both passed straight through to
 * Exception by the matching constructor.
 */
package com.valritix.kan.ui.service.exception;

public class ServiceParameterValueNotFoundException extends Exception {
    private static final long serialVersionUID = 1L;

    /**
     * No-argument form: getMessage and getCause both return null.
     */
    public ServiceParameterValueNotFoundException() {
    }

    public ServiceParameterValueNotFoundException(String message) {
        super(message);
    }

    public ServiceParameterValueNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public ServiceParameterValueNotFoundException(Throwable cause) {
        super(cause);
    }

}
