package com.valritix.kan.ui.service.exception;

/**
 * Ошибка, которую вернул реестр платежей (описание результата из его ответа).
 */
public class UnpException extends Exception {

    private final String resultDesc;

    public UnpException(String resultDesc) {
        super(resultDesc);
        this.resultDesc = resultDesc;
    }

    public String getResultDesc() {
        return resultDesc;
    }
}
