/*
 * Checked exception carrying no data beyond the optional message and cause, which every
 * constructor passes to Exception unchanged.
 */
package com.valritix.kan.ui.service.exception;

public class CatalogServicesIsEmptyException extends Exception{
    private static final long serialVersionUID = 1L;

    public CatalogServicesIsEmptyException() {
    }

    public CatalogServicesIsEmptyException(String message) {
        super(message);
    }

    /**
     * Keeps the underlying failure reachable through getCause.
     */
    public CatalogServicesIsEmptyException(String message, Throwable cause) {
        super(message, cause);
    }

    public CatalogServicesIsEmptyException(Throwable cause) {
        super(cause);
    }

}
