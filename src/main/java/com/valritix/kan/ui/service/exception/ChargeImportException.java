/*
 * Checked exception for charge import failures, which can carry a string code alongside its
 * message.
 */
package com.valritix.kan.ui.service.exception;

public class ChargeImportException extends Exception {
    private static final long serialVersionUID = 1L;

    /**
     * Set only by the message-and-code constructor; every other constructor leaves it null.
     */
    private String code;

    public ChargeImportException() {
    }

    public ChargeImportException(String message, String code) {
        super(message);
        this.code = code;
    }
    
    public ChargeImportException(String message) {
		super(message);
	}
    
    public ChargeImportException(String message, Throwable cause) {
		super(message,cause);
	}
    
    public ChargeImportException(Throwable cause) {
		super(cause);
	}

}
