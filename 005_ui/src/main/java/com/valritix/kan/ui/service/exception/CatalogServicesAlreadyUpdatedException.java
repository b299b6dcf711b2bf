package com.valritix.kan.ui.service.exception;

/**
 * Checked exception, so callers must catch it or declare it.
 */
public class CatalogServicesAlreadyUpdatedException extends Exception {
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
