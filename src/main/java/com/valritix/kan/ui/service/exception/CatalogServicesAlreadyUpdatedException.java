/*
 * Checked exception that adds no fields or behaviour; its constructors forward to Exception, so
 * getCause returns exactly the cause supplied.
 */
package com.valritix.kan.ui.service.exception;

public class CatalogServicesAlreadyUpdatedException extends Exception {
    /**
     * Explicit version for the serialized form.
     */
    private static final long serialVersionUID = 1L;

    public CatalogServicesAlreadyUpdatedException() {
    }

    public CatalogServicesAlreadyUpdatedException(String message) {
        super(message);
    }

    public CatalogServicesAlreadyUpdatedException(String message, Throwable cause) {
        super(message, cause);
    }

    public CatalogServicesAlreadyUpdatedException(Throwable cause) {
        super(cause);
    }

}
