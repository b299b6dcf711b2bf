/*
 * Checked exception that carries an optional message and cause and adds no fields or behaviour of
 * its own.
 */
package com.valritix.kan.ui.service.charges.exceptions;

public class ChargeIsAlreadySentException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Leaves message and cause null, so getMessage returns null.
     */
    public ChargeIsAlreadySentException() {
    }

    public ChargeIsAlreadySentException(String message) {
        super(message);
    }

    public ChargeIsAlreadySentException(String message, Throwable cause) {
        super(message, cause);
    }

    public ChargeIsAlreadySentException(Throwable cause) {
        super(cause);
    }

}
