package com.valritix.kan.ui.service.exception;

/**
 * Checked exception, so callers must catch it or declare it.
 */
public class CatalogCategoryNotFoundException extends Exception {

    public CatalogCategoryNotFoundException() {
    }

    public CatalogCategoryNotFoundException(String message) {
        super(message);
    }

    public CatalogCategoryNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public CatalogCategoryNotFoundException(Throwable cause) {
        super(cause);
    }

}
