/*
 * Checked exception type: callers must catch or declare it, and each constructor hands its message
 * and cause directly to Exception.
 */
package com.valritix.kan.ui.service.exception;

public class BanksNotFoundException extends Exception {
    private static final long serialVersionUID = 1L;

    /**
     * Leaves both message and cause null.
     */
    public BanksNotFoundException() {
    }

    public BanksNotFoundException(String message) {
        super(message);
    }

    public BanksNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public BanksNotFoundException(Throwable cause) {
        super(cause);
    }

}
