/*
 * Checked exception whose four constructors pass message and cause straight to Exception, so any
 * method throwing it must declare it.
 */
package com.valritix.kan.ui.service.charges.exceptions;

public class CannotCreateChargeException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Leaves both message and cause null.
     */
    public CannotCreateChargeException() {
        super();
    }

    public CannotCreateChargeException(String message) {
        super(message);
    }

    public CannotCreateChargeException(String message, Throwable cause) {
        super(message, cause);
    }

    public CannotCreateChargeException(Throwable cause) {
        super(cause);
    }

}
