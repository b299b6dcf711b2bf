/*
 * Checked exception with no state of its own; all four constructors pass their message and cause
 * unchanged to Exception.
 */
package com.valritix.kan.ui.service.exception;

/**
 *  Исключение при удалении услуги
 */
public class ServiceCannotBeDeletedException extends Exception {
    private static final long serialVersionUID = 1L;

    public ServiceCannotBeDeletedException() {
    }

    public ServiceCannotBeDeletedException(String message) {
        super(message);
    }

    /**
     * Use this form to wrap an underlying failure while adding context text.
     */
    public ServiceCannotBeDeletedException(String message, Throwable cause) {
        super(message, cause);
    }

    public ServiceCannotBeDeletedException(Throwable cause) {
        super(cause);
    }
}
