/*
 * Checked exception with the standard four constructors, each handing its arguments unchanged to
 * Exception, so throwing methods must declare it.
 */
package com.valritix.kan.ui.service.charges.exceptions;

public class IsNotSendedChargeCancelSuccessException extends Exception {

    private static final long serialVersionUID = 1L;

    public IsNotSendedChargeCancelSuccessException() {
    }

    public IsNotSendedChargeCancelSuccessException(String message) {
        super(message);
    }

    /**
     * Keeps both the message and the cause, so the stack trace shows the cause.
     */
    public IsNotSendedChargeCancelSuccessException(String message, Throwable cause) {
        super(message, cause);
    }

    public IsNotSendedChargeCancelSuccessException(Throwable cause) {
        super(cause);
    }

}
