/*
 * Checked exception with the usual constructor set, each delegating to Exception with the same
 * arguments.
 */
package com.valritix.kan.ui.service.charges.exceptions;

public class ChargeInProcessingException extends Exception {

    private static final long serialVersionUID = 1L;

    public ChargeInProcessingException() {
    }

    public ChargeInProcessingException(String message) {
        super(message);
    }

    public ChargeInProcessingException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Takes its message from the cause's toString, or null when the cause is null.
     */
    public ChargeInProcessingException(Throwable cause) {
        super(cause);
    }

}
