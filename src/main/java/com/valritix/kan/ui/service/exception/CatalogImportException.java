/*
 * Checked exception for catalog import failures, which can carry a string code alongside its
 * message.
 */
package com.valritix.kan.ui.service.exception;

public class CatalogImportException extends Exception {
    private static final long serialVersionUID = 1L;

    /**
     * Set only by the message-and-code constructor; every other constructor leaves it null.
     */
    private String code;

    public CatalogImportException() {
    }

    public CatalogImportException(String message, String code) {
        super(message);
        this.code = code;
    }
    
    public CatalogImportException(String message) {
		super(message);
	}
    
    public CatalogImportException(String message, Throwable cause) {
		super(message,cause);
	}
    
    public CatalogImportException(Throwable cause) {
		super(cause);
	}

}
