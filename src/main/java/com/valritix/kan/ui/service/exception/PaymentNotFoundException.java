/*
 * Checked exception that PaymentService.getByGuid throws when no payment is found.
 */
package com.valritix.kan.ui.service.exception;

public class PaymentNotFoundException extends Exception {

    public PaymentNotFoundException(String message) {
        super(message);
    }
}
