/*
 * Checked exception whose four constructors mirror those of Exception, passing message and cause
 * through unchanged.
 */
package com.valritix.kan.ui.service.exception;

public class CatalogCategoryNotFoundException extends Exception {

    public CatalogCategoryNotFoundException() {
    }

    public CatalogCategoryNotFoundException(String message) {
        super(message);
    }

    public CatalogCategoryNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * With only a cause, the message becomes the cause's toString, or null when the cause is null.
     */
    public CatalogCategoryNotFoundException(Throwable cause) {
        super(cause);
    }

}
