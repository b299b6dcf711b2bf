/*
 * Checked exception type, so methods that throw it must declare it; the constructors only forward
 * to Exception.
 */
package com.valritix.kan.ui.service.charges.exceptions;

public class ChargeNotCancableException extends Exception {

    private static final long serialVersionUID = 1L;

    public ChargeNotCancableException() {
    }

    public ChargeNotCancableException(String message) {
        super(message);
    }

    public ChargeNotCancableException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * The message becomes the cause's toString, or null when no cause is given.
     */
    public ChargeNotCancableException(Throwable cause) {
        super(cause);
    }

}
