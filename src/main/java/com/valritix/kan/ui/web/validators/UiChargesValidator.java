/*
 * Validates a bound charge form. It checks that the text fields are filled, that the codes are
 * digits of a fixed length, and that the date and amount are well formed. It then checks the payer
 * identifiers picked by uniqId, an identity document number against its type's pattern, and each
 * additional parameter against the selected service. Every failure is recorded on Errors through
 * the inherited reject helpers, and checking never stops early, so one submit can report many
 * fields. required both records the error and returns whether the value is present, so each format
 * check runs only on a filled value.
 */
package com.valritix.kan.ui.web.validators;

import com.valritix.kan.common.util.DateUtils;
import com.valritix.kan.common.util.SnilsUtil;
import com.valritix.kan.dbaccess.dao.services.ServiceParametersDao;
import com.valritix.kan.dbaccess.model.DocumentType;
import com.valritix.kan.dbaccess.model.ServiceParameter;
import com.valritix.kan.ui.model.charges.UiCharge;
import com.valritix.kan.ui.service.document.DocumentService;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

/**
 * Проверяет форму начисления. Плательщик задаётся видом идентификатора uniqId (0 - нет, 1 - СНИЛС,
 * 2 - ИНН/КПП, 4 - КИО/КПП) и/или документом altDocType с номером altDocValue. Ошибку на поле
 * uniqId не ставим: контроллер читает отклонённые значения полей формы как строки.
 */
@Component
public class UiChargesValidator extends ValidatorBase implements Validator {

    /**
     * Passed to digits, which builds the pattern "\\d{20}", so the code must be exactly 20 digits
     * with nothing around them.
     */
    private static final int KBK_LENGTH = 20;
    private static final int INN_LENGTH = 10;
    private static final int KPP_LENGTH = 9;
    private static final int KIO_LENGTH = 5;
    /**
     * An integer part, then optionally a dot or comma and one or two digits: "12", "12,5" and
     * "12.50" pass, while "12.505", "-1" and "1 000" fail.
     */
    private static final String AMOUNT_REGEX = "\\d+([.,]\\d{1,2})?";
    private static final String DATE_PATTERN = "dd.MM.yyyy";

    @Autowired
    private DocumentService documentService;

    @Autowired
    private ServiceParametersDao serviceParametersDao;

    @Override
    public boolean supports(Class<?> clazz) {
        // isAssignableFrom also accepts subclasses of UiCharge, unlike the equals checks in the
        // other form validators.
        return UiCharge.class.isAssignableFrom(clazz);
    }

    @Override
    public void validate(Object target, Errors errors) {
        UiCharge charge = (UiCharge) target;

        required(errors, charge.getService(), "service");
        required(errors, charge.getAccount(), "account");
        required(errors, charge.getBillFor(), "billFor");
        required(errors, charge.getPaymentStatus(), "paymentStatus");
        required(errors, charge.getPaymentType(), "paymentType");
        required(errors, charge.getPaymentPurpose(), "paymentPurpose");
        required(errors, charge.getTaxPeriod(), "taxPeriod");
        required(errors, charge.getTaxDocNumber(), "taxDocNumber");
        required(errors, charge.getTaxDocDate(), "taxDocDate");

        // kbk has no separate required check, because digits also rejects null and blank values,
        // which cannot match the digit pattern.
        digits(errors, charge.getKbk(), "kbk", KBK_LENGTH);

        // Because of the short-circuit, an empty date gets only the required error and never a
        // second format error.
        if (required(errors, charge.getBillDate(), "billDate")
                && (!DateUtils.isDateMatchPattern(charge.getBillDate(), DATE_PATTERN) || !isValidYear(charge.getBillDate()))) {
            rejectWrongFormatField(errors, "billDate", "kan.page.editCharge.field.billDate", DATE_PATTERN);
        }

        if (required(errors, charge.getAmount(), "amount") && !charge.getAmount().matches(AMOUNT_REGEX)) {
            rejectWrongFormatField(errors, "amount", "kan.page.editCharge.field.amount", "0,00");
        }

        // Values other than 1, 2 and 4, including 0, check no identifier fields. kpp is checked
        // for both the INN and the KIO cases.
        switch (charge.getUniqId()) {
            case 1:
                // The SNILS is checked by SnilsUtil only once it is present. The hint shown to the
                // user is the mask "000-000-000 00".
                if (required(errors, charge.getSnils(), "snils") && !SnilsUtil.isValid(charge.getSnils())) {
                    rejectWrongFormatField(errors, "snils", "kan.page.editCharge.field.snils", "000-000-000 00");
                }
                break;
            case 2:
                digits(errors, charge.getInn(), "inn", INN_LENGTH);
                digits(errors, charge.getKpp(), "kpp", KPP_LENGTH);
                break;
            case 4:
                digits(errors, charge.getKio(), "kio", KIO_LENGTH);
                digits(errors, charge.getKpp(), "kpp", KPP_LENGTH);
                break;
            default:
                break;
        }

        // документ, удостоверяющий личность: номер по правилу его типа
        if (StringUtils.isNotBlank(charge.getAltDocType())) {
            // Once a document type is chosen, its number is always required. If the type is not
            // found or has no pattern, any non-blank number is accepted.
            DocumentType documentType = documentService.getById(charge.getAltDocType());
            if (required(errors, charge.getAltDocValue(), "altDocValue") && documentType != null && StringUtils.isNotBlank(documentType.getRegexpInput())
                    && !charge.getAltDocValue().matches(documentType.getRegexpInput())) {
                // The type's own regular expression is passed as the expected format in the error.
                rejectWrongFormatField(errors, "altDocValue", "kan.page.editCharge.field.altDocValue", documentType.getRegexpInput());
            }
        }

        // доп. параметры: параметры выбранной услуги, значение по их регулярному выражению
        for (Map.Entry<String, String> entry : charge.getAdditionalParameters().entrySet()) {
            // This path uses Spring's map-binding syntax, so the error attaches to that map entry,
            // for example "additionalParameters[p1]".
            String field = "additionalParameters[" + entry.getKey() + "]";
            ServiceParameter parameter = serviceParametersDao.getById(entry.getKey());
            // A key is rejected when no parameter exists for it or when its parameter belongs to a
            // service other than the one chosen on the form.
            if (parameter == null || !parameter.getService().getGuid().equals(charge.getService())) {
                errors.rejectValue(field, "charge.validation.additionalParameter.unknown");
            } else if (StringUtils.isNotBlank(parameter.getRegexp())
                    && !StringUtils.defaultString(entry.getValue()).matches(parameter.getRegexp())) {
                // The label is already display text, so it is passed as is rather than resolved as
                // a message code. A null value is tested as "".
                rejectWrongFormatFieldNoMessageResolve(errors, field, parameter.getLabel(), parameter.getRegexp());
            }
        }
    }

    /**
     * @return true, если значение заполнено
     */
    private boolean required(Errors errors, String value, String field) {
        // Blank covers null, empty and whitespace-only values.
        if (StringUtils.isBlank(value)) {
            rejectRequiredField(errors, field, "kan.page.editCharge.field." + field);
            return false;
        }
        return true;
    }

    /**
     * The whole value must be exactly length digits. With length 9, "12345678" fails, and so does
     * " 123456789" because of its space.
     */
    private void digits(Errors errors, String value, String field, int length) {
        if (value == null || !value.matches("\\d{" + length + "}")) {
            rejectStrictDigitsField(errors, field, "kan.page.editCharge.field." + field, length);
        }
    }
}
