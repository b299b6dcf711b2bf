/*
 * Checked exception that keeps an optional message and cause, passed on unchanged to Exception.
 */
package com.valritix.kan.ui.service.charges.exceptions;

public class CannotCancelCancelledChargeException extends Exception {

    /**
     * A fixed serial version keeps serialized instances readable across recompiles.
     */
    private static final long serialVersionUID = 1L;

    public CannotCancelCancelledChargeException() {
    }

    public CannotCancelCancelledChargeException(String message) {
        super(message);
    }

    public CannotCancelCancelledChargeException(String message, Throwable cause) {
        super(message, cause);
    }

    public CannotCancelCancelledChargeException(Throwable cause) {
        super(cause);
    }

}
