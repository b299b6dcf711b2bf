/*
 * Checked exception that callers must catch or declare; constructors simply hand message and cause
 * to the Exception constructors of the same shape.
 */
package com.valritix.kan.ui.service.exception;

public class ServiceParameterCannotBeDeletedException extends Exception {
    private static final long serialVersionUID = 1L;

    public ServiceParameterCannotBeDeletedException() {
    }

    public ServiceParameterCannotBeDeletedException(String message) {
        super(message);
    }

    /**
     * Both arguments may be null.
     */
    public ServiceParameterCannotBeDeletedException(String message, Throwable cause) {
        super(message, cause);
    }

    public ServiceParameterCannotBeDeletedException(Throwable cause) {
        super(cause);
    }

}
