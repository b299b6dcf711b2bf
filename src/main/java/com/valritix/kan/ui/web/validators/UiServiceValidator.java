/*
 * Validates a UiService form object for Spring binding. validate first checks the category,
 * payment kind, narrative and payee details, then calls commonValidation for the name, the budget
 * code, the account, the payment and tax fields, the amount range and the document types. Every
 * rule writes to the same Errors object and none stops the others, so one pass reports all failing
 * fields. Missing values mostly go through rejectRequiredField, while format failures use codes
 * ending in ".wrong" or the wrong-format and strict-digits helpers from ValidatorBase.
 */
package com.valritix.kan.ui.web.validators;

import com.valritix.kan.ui.model.service.UiService;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;
import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

@Component
public class UiServiceValidator extends ValidatorBase implements Validator{

    private static final int KBK_LENGTH = 20;
    private static final int PAYEE_SHORT_NAME_LENGTH = 160;
    /**
     * Built from KBK_LENGTH, so it reads [0-9]{20}; String.matches needs the whole value to match
     * it.
     */
    private static final String KBK_REGEX = "[0-9]{" + KBK_LENGTH + "}";
    /**
     * Because the whole value must match, it is exactly 11 digits, exactly 8 digits or the single
     * character 0: "12345678" passes and "123456789" fails.
     */
    private static final String OKTMO_REGEXP = "\\d{11}|\\d{8}|[0]";
    private static final String AMOUNT_REGEX = "\\d+([.,]\\d+)?";
    private static final int TOFK_LENGTH = 4;
    /**
     * Each [^0^\\D] class is a digit from 1 to 9, so the three alternatives together forbid only
     * "000" as the first three digits. With seven more digits a value must be 10 digits long, and
     * "0001234567" is rejected.
     */
    private static final String INN_REGEX = "([^0^\\D]\\d{2}|\\d{2}[^0^\\D]|\\d[^0^\\D]\\d)\\d{7}";
    /**
     * Same leading rule as INN_REGEX followed by six digits, so nine digits in all.
     */
    private static final String KPP_REGEX = "([^0^\\D]\\d{2}|\\d{2}[^0^\\D]|\\d[^0^\\D]\\d)\\d{6}";
    private static final String OGRN_REGEX = "\\d{13}";

    protected void commonValidation(UiService service,Errors errors){
    	
        if (StringUtils.isBlank(service.getName()))
            rejectRequiredField(errors, "name", "service.validation.field.name");

        //kbk представляет собой 20 значное поле
        if (StringUtils.isBlank(service.getKbk()) || !service.getKbk().matches(KBK_REGEX) )
            rejectStrictDigitsField(errors, "kbk", "service.validation.field.kbk", KBK_LENGTH);

        if (StringUtils.isBlank(service.getAccountGuid()))
            rejectRequiredField(errors, "accountGuid", "service.validation.field.account");

        if (StringUtils.isBlank(service.getPaymentStatus()))
            rejectRequiredField(errors, "paymentStatus", "service.validation.field.paymentStatus");

        if (StringUtils.isBlank(service.getPaymentType()))
            rejectRequiredField(errors, "paymentType", "service.validation.field.paymentType");

        if (StringUtils.isBlank(service.getPaymentPurpose()))
            rejectRequiredField(errors, "paymentPurpose", "service.validation.field.paymentPurpose");

        if (StringUtils.isBlank(service.getTaxPeriod()))
            rejectRequiredField(errors, "taxPeriod", "service.validation.field.taxPeriod");

        if (StringUtils.isBlank(service.getTaxDocDate()))
            rejectRequiredField(errors, "taxDocDate", "service.validation.field.taxDocDate");

        if (StringUtils.isBlank(service.getTaxDocNumber()))
            rejectRequiredField(errors, "taxDocNumber", "service.validation.field.taxDocNumber");

        // The bounds are compared as numbers and only when both are given. Min "10" with max "9"
        // rejects maxAmount; a bound that is not an amount (AMOUNT_REGEX, "," or "." before the
        // fraction) is rejected as a wrong format instead.
        if (StringUtils.isNotBlank(service.getMinAmount()) && StringUtils.isNotBlank(service.getMaxAmount()) ){

            // Only the first failing step of this chain reports an error: with min "abc" and max
            // "x", only minAmount is rejected. The numeric comparison runs only when both formats
            // pass, after commas become dots so that parseDouble reads "12,5" as 12.5.
            if (!service.getMinAmount().matches(AMOUNT_REGEX))
                rejectWrongFormatField(errors, "minAmount", "service.validation.field.minAmount", "0,00");
            else if (!service.getMaxAmount().matches(AMOUNT_REGEX))
                rejectWrongFormatField(errors, "maxAmount", "service.validation.field.maxAmount", "0,00");
            else if (Double.parseDouble(service.getMinAmount().replace(',', '.')) > Double.parseDouble(service.getMaxAmount().replace(',', '.')))
                errors.rejectValue("maxAmount", "service.validation.field.maxAmount");

        }

        //в altDocTypes должен быть хотя бы один элемент
        if (ArrayUtils.isEmpty(service.getAltDocTypes())){
            // The error is attached to the uniqIds field with the field.id code and no message
            // arguments.
            errors.rejectValue("uniqIds", "service.validation.field.id");
        }
    }

    @Override
    public boolean supports(Class<?> clazz) {
        // isAssignableFrom also accepts subclasses of UiService.
        return UiService.class.isAssignableFrom(clazz);
    }

    @Override
    public void validate(Object target, Errors errors) {
        final UiService service = (UiService) target;

        if (StringUtils.isBlank(service.getCategoryGuid()))
            rejectRequiredField(errors, "categoryGuid", "service.validation.field.category");

        // A paymentKind of 0 counts as not chosen.
        if (service.getPaymentKind() == 0 )
            rejectRequiredField(errors, "paymentKind", "service.validation.field.paymentKind");

        if (StringUtils.isBlank(service.getPrepayNarrative()))
            rejectRequiredField(errors, "prepayNarrative", "service.validation.field.prepayNarrative");

        //tofk представляет 4х значное поле
        if (StringUtils.isNotBlank(service.getTofk()) && service.getTofk().length() != TOFK_LENGTH)
            errors.rejectValue("tofk","service.validation.field.tofk");

        // A blank value gets the required-field message, and only a given value is checked against
        // OKTMO_REGEXP, so the field never gets both errors.
        if (StringUtils.isBlank(service.getPayeeOktmo()))
            rejectRequiredField(errors, "payeeOktmo", "service.validation.field.oktmo");
        else if (!service.getPayeeOktmo().matches(OKTMO_REGEXP))
            errors.rejectValue("payeeOktmo","service.validation.field.oktmo.wrong");

        // The limit is 160 characters: 160 passes, and 161 is rejected with the .wrong code.
        if (StringUtils.isBlank(service.getPayeeShortName()))
            rejectRequiredField(errors, "payeeShortName", "service.validation.field.payeeShortName");
        else if (service.getPayeeShortName().length() > PAYEE_SHORT_NAME_LENGTH)
            errors.rejectValue("payeeShortName","service.validation.field.payeeShortName.wrong");

        // Required first, then matched against the ten-digit INN_REGEX.
        if (StringUtils.isBlank(service.getPayeeInn()))
            rejectRequiredField(errors, "payeeInn", "service.validation.field.payeeInn");
        else if (!service.getPayeeInn().matches(INN_REGEX))
            errors.rejectValue("payeeInn","service.validation.field.payeeInn.wrong");

        // Required first, then matched against KPP_REGEX: nine digits whose first three are not
        // all zero.
        if (StringUtils.isBlank(service.getPayeeKpp()))
            rejectRequiredField(errors, "payeeKpp", "service.validation.field.payeeKpp");
        else if (!service.getPayeeKpp().matches(KPP_REGEX))
            errors.rejectValue("payeeKpp","service.validation.field.payeeKpp.wrong");

        // payeeOgrn is optional; when given it must be exactly 13 digits.
        if (StringUtils.isNotBlank(service.getPayeeOgrn())) {
            if (!service.getPayeeOgrn().matches(OGRN_REGEX))
                errors.rejectValue("payeeOgrn","service.validation.field.payeeOgrn.wrong");
        }

        // Runs after the checks above, so its errors follow theirs in the Errors object; this
        // order affects only the order of the messages.
        commonValidation(service,errors);
    }

}
