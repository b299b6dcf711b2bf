/*
 * Checked exception whose only behaviour comes from Exception; each constructor forwards its
 * arguments without change.
 */
package com.valritix.kan.ui.service.exception;

public class ServiceParameterNotFoundException extends Exception {
    private static final long serialVersionUID = 1L;

    public ServiceParameterNotFoundException() {
    }

    public ServiceParameterNotFoundException(String message) {
        super(message);
    }

    public ServiceParameterNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * The message is derived from the cause: its toString, or null if the cause is null.
     */
    public ServiceParameterNotFoundException(Throwable cause) {
        super(cause);
    }

}
