/*
 * Checked exception whose constructors forward an optional message and cause to Exception.
 */
package com.valritix.kan.ui.service.charges.exceptions;

public class ChargeNotFoundException extends Exception {

    /**
     * A fixed serial version keeps serialized instances compatible across builds.
     */
    private static final long serialVersionUID = 1L;

    public ChargeNotFoundException() {
    }

    public ChargeNotFoundException(String message) {
        super(message);
    }

    public ChargeNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public ChargeNotFoundException(Throwable cause) {
        super(cause);
    }

}
