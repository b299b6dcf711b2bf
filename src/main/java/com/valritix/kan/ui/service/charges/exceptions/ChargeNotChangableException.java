/*
 * Checked exception with four constructors that forward message and cause to Exception and add no
 * state.
 */
package com.valritix.kan.ui.service.charges.exceptions;

public class ChargeNotChangableException extends Exception {

    private static final long serialVersionUID = 1L;

    public ChargeNotChangableException() {
        super();
    }

    public ChargeNotChangableException(String message) {
        super(message);
    }

    public ChargeNotChangableException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Wraps a cause, and the message is taken from that cause's toString.
     */
    public ChargeNotChangableException(Throwable cause) {
        super(cause);
    }

}
