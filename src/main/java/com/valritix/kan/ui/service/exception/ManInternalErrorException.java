/*
 * Checked exception type whose constructors delegate directly to Exception, so the stack trace and
 * cause chain behave as for any Exception.
 */
package com.valritix.kan.ui.service.exception;

public class ManInternalErrorException extends Exception {
    private static final long serialVersionUID = 1L;

    /**
     * Message and cause stay null.
     */
    public ManInternalErrorException() {
    }

    public ManInternalErrorException(String message) {
        super(message);
    }

    public ManInternalErrorException(String message, Throwable cause) {
        super(message, cause);
    }

    public ManInternalErrorException(Throwable cause) {
        super(cause);
    }

}
