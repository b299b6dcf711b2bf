/*
 * Checks a payment filter in which every field is optional. Each of the three dates and the amount
 * is checked only when it holds text, and a bad value is rejected with the expected format as a
 * hint.
 */
package com.valritix.kan.ui.web.validators;

import com.valritix.kan.common.util.DateUtils;
import com.valritix.kan.ui.model.payment.UiPaymentSearchCriteria;

import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;
import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

/**
 * Фильтр платежей: даты в формате dd.MM.yyyy, сумма в рублях с копейками (не более двух знаков).
 */
@Component
public class UiPaymentSearchCriteriaValidator extends ValidatorBase implements Validator {

    /**
     * The pattern is checked by DateUtils.isDateMatchPattern and the year by the inherited
     * isValidYear. Both must pass.
     */
    private static final String DATE_FORMAT = "dd.MM.yyyy";
    /**
     * The same rule as the charge form: "100", "100,5" and "100.50" pass, while "100.505" fails.
     */
    private static final String AMOUNT_REGEX = "\\d+([.,]\\d{1,2})?";

    @Override
    public boolean supports(Class<?> clazz) {
        return UiPaymentSearchCriteria.class.equals(clazz);
    }

    @Override
    public void validate(Object target, Errors errors) {
        UiPaymentSearchCriteria criteria = (UiPaymentSearchCriteria) target;
        validateDate(errors, "dateFrom", criteria.getDateFrom());
        validateDate(errors, "dateTo", criteria.getDateTo());
        validateDate(errors, "paymentDate", criteria.getPaymentDate());
        // A blank amount is simply not filtered on, so it is never an error.
        if (StringUtils.hasText(criteria.getAmount()) && !criteria.getAmount().matches(AMOUNT_REGEX)) {
            rejectWrongFormatField(errors, "amount", "kan.page.payments.amount", "0,00");
        }
    }

    /**
     * The message key is built from the field name, for example "kan.page.payments.dateFrom".
     */
    private void validateDate(Errors errors, String field, String value) {
        if (StringUtils.hasText(value) && (!DateUtils.isDateMatchPattern(value, DATE_FORMAT) || !isValidYear(value))) {
            rejectWrongFormatField(errors, field, "kan.page.payments." + field, DATE_FORMAT);
        }
    }
}
