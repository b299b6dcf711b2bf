/*
 * Checked exception holding only what Exception holds; each constructor forwards its message and
 * cause unchanged to the superclass.
 */
package com.valritix.kan.ui.service.exception;

public class BankAccountsExistException extends Exception {
    /**
     * Explicit version for the serialized form, used instead of one computed from the class
     * structure.
     */
    private static final long serialVersionUID = 1L;

    public BankAccountsExistException() {
    }

    public BankAccountsExistException(String message) {
        super(message);
    }

    public BankAccountsExistException(String message, Throwable cause) {
        super(message, cause);
    }

    public BankAccountsExistException(Throwable cause) {
        super(cause);
    }

}
