/*
 * Checked exception that keeps an optional message and cause and has no extra state or behaviour.
 */
package com.valritix.kan.ui.service.charges.exceptions;

public class ChargeNotUnCancableException extends Exception {

    private static final long serialVersionUID = 1L;

    public ChargeNotUnCancableException() {
    }

    /**
     * The message is stored as given, with no cause attached.
     */
    public ChargeNotUnCancableException(String message) {
        super(message);
    }

    public ChargeNotUnCancableException(String message, Throwable cause) {
        super(message, cause);
    }

    public ChargeNotUnCancableException(Throwable cause) {
        super(cause);
    }

}
