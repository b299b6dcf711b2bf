package com.valritix.kan.ui.exception;

/**
 * У оператора нет поставщика услуг.
 */
public class ProviderMissedException extends RuntimeException {

    public ProviderMissedException(String message) {
        super(message);
    }
}
