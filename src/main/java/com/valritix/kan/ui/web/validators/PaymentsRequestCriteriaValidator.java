/*
 * Spring validator for PaymentsRequestCriteria that writes every problem into Errors as a field
 * error with a message code. It first checks the date range: each date's format, then that both
 * dates or neither are given, then their order. It then checks each request item, either as a UIN
 * when the criteria are in UIN mode, or by its document type. Items are reported under paths of
 * the form "items[i].field".
 */
package com.valritix.kan.ui.web.validators;

import com.valritix.kan.common.util.DateUtils;
import com.valritix.kan.common.util.SnilsUtil;
import com.valritix.kan.dbaccess.model.DocumentType;
import com.valritix.kan.ui.model.payment.PaymentsRequestCriteria;
import com.valritix.kan.ui.model.payment.PaymentsRequestItem;
import com.valritix.kan.ui.service.document.DocumentService;

import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

@Component
public class PaymentsRequestCriteriaValidator extends ValidatorBase implements Validator {
	private static final int KPP_LENGTH = 9;
	private static final String KPP_REGEX = "[0-9]{" + KPP_LENGTH + "}";
	/**
	 * Exactly ten digits, so a twelve-digit INN is rejected.
	 */
	private static final int INN_LENGTH = 10;
	private static final String INN_REGEX = "[0-9]{" + INN_LENGTH + "}";
	private static final int KIO_LENGTH = 5;
	private static final String KIO_REGEX = "[0-9]{" + KIO_LENGTH + "}";
	private static final int UIN_LENGTH = 20;
	@Autowired
	private DocumentService documentService;

	/**
	 * Проверяет, что валидатор поддерживает переданный тип классса
	 *
	 * @param aClass
	 * @return true - поддерживаем, false - нет
	 */
	@Override
	public boolean supports(Class<?> aClass) {
		return PaymentsRequestCriteria.class.isAssignableFrom(aClass);
	}

	/**
	 * Производит валидацию переданного объекта в случае неудачной валидации вызывает
	 * метод errors.rejectValue(String field, String errorCode);
	 *
	 * @param o
	 * @param errors
	 */
	@Override
	public void validate(Object o, Errors errors) {
		PaymentsRequestCriteria crit = (PaymentsRequestCriteria) o;
		// A blank date is skipped here. A non-blank one must match dd.MM.yyyy and also pass
		// isValidYear, and failing either gives the same wrong-format error.
		if (StringUtils.isNotBlank(crit.getDateFrom())
				&& (!DateUtils.isDateMatchPattern(crit.getDateFrom(), "dd.MM.yyyy")
						|| !isValidYear(crit.getDateFrom()))) {
			rejectWrongFormatField(errors, "dateFrom", "kan.page.paymentsId.validation.field.dateFrom",
					"dd.MM.yyyy");
		}
		if (StringUtils.isNotBlank(crit.getDateTo())
				&& (!DateUtils.isDateMatchPattern(crit.getDateTo(), "dd.MM.yyyy")
						|| !isValidYear(crit.getDateTo()))) {
			rejectWrongFormatField(errors, "dateTo", "kan.page.paymentsId.validation.field.dateTo",
					"dd.MM.yyyy");
		}
		// Pairing is checked only when neither date has a format error, so a badly formatted date
		// does not also get a "required" error on the other field.
		if (!errors.hasFieldErrors("dateFrom") && !errors.hasFieldErrors("dateTo")) {
			if (StringUtils.isNotBlank(crit.getDateFrom()) && StringUtils.isBlank(crit.getDateTo())) {
				errors.rejectValue("dateTo", "kan.page.paymentsId.validation.field.dateTo.required");
			}
			if (StringUtils.isNotBlank(crit.getDateTo()) && StringUtils.isBlank(crit.getDateFrom())) {
				errors.rejectValue("dateFrom", "kan.page.paymentsId.validation.field.dateFrom.required");
			}
		}
		if (StringUtils.isNotBlank(crit.getDateFrom()) && StringUtils.isNotBlank(crit.getDateTo())) {
			// Both dates are non-blank and well-formed at this point, so the parsed values are
			// compared only after the format checks above.
			if (!errors.hasFieldErrors("dateFrom") && !errors.hasFieldErrors("dateTo")) {
				// Rejects an end date earlier than the start date; equal dates pass.
				Date dateTo = DateUtils.silentParse(crit.getDateTo(), "dd.MM.yyyy");
				Date dateFrom = DateUtils.silentParse(crit.getDateFrom(), "dd.MM.yyyy");
				if (dateTo.before(dateFrom)) {
					errors.rejectValue("dateTo", "kan.page.paymentsId.validation.field.dateTo.early.than.dateFrom");
				}
			}
		}

		for (PaymentsRequestItem item : crit.getItems()) {
			// PaymentsRequestItem defines no equals, so indexOf matches by identity and gives the
			// item's position for the field path.
			validateItem(item, errors, crit.getItems().indexOf(item), crit.isUinMode());
		}
	}

	/**
	 * In UIN mode only the uin field is checked, and type, value and KPP are ignored.
	 */
	private void validateItem(PaymentsRequestItem item, Errors errors, int idx, boolean uinMode) {

		// УИН
		if (uinMode) {
			String fieldNameUin = "items[" + idx + "].uin";
			if (StringUtils.isEmpty(item.getUin())) {
				rejectRequiredField(errors, fieldNameUin, "kan.page.paymentsId.validation.field.uin");
				return;
			}

			// A UIN passes if it has exactly 20 characters of any kind or is exactly 25 digits, so
			// a 24-digit string is rejected.
			if (item.getUin().length() != UIN_LENGTH && !item.getUin().matches("\\d{25}")) {
				errors.rejectValue(fieldNameUin, "kan.page.paymentsId.validation.field.uin.length");
			}
			return;
		}

		// для остальных -- Значение + типа
		String fieldNameValue = "items[" + idx + "].value";
        String fieldKpp = "items[" + idx + "].additionalValue";
        boolean typeInnKpp = PaymentsRequestItem.TYPE_INNKPP.contains(item.getType());
        boolean typeKioKpp = PaymentsRequestItem.TYPE_KIOKPP.contains(item.getType());

        //необходимо выставить обязательность заполнения кпп
        if ((typeInnKpp || typeKioKpp) && StringUtils.isBlank(item.getAdditionalValue())) {
            rejectRequiredField(errors, fieldKpp, "kan.page.paymentsId.validation.field.kpp");
        }

		// The required message depends on the type: INN for tax and customs types, KIO for type
		// "30", and a generic value message otherwise.
		if (StringUtils.isEmpty(item.getValue())) {
			String code = "kan.page.paymentsId.validation.field.value";
			if (typeInnKpp) {
				code = "kan.page.paymentsId.validation.field.inn";
			}
            if (typeKioKpp) {
                code = "kan.page.paymentsId.validation.field.kio";
            }
			rejectRequiredField(errors, fieldNameValue, code);
			return;
		}

        if(PaymentsRequestItem.TYPE_SNILS.equals(item.getType())) {
            // SnilsUtil accepts spaces and dashes. For "123-456-789 64" the weighted sum
            // 1*9+2*8+...+9*1 is 165, 165 % 101 is 64, so it passes.
            if (!SnilsUtil.isValid(item.getValue())) {
                errors.rejectValue(fieldNameValue, "kan.page.paymentsId.validation.field.snils.wrongFormat", "");
            }
            return;
        }

        //для ФТС, НАЛОГ и КИО
        if (typeInnKpp || typeKioKpp) {
            //проверка inn
            if (typeInnKpp && !item.getValue().matches(INN_REGEX)) {
                rejectStrictDigitsField(errors, fieldNameValue, "kan.page.paymentsId.validation.field.inn", INN_LENGTH);
            }
            //проверка kio
            if (typeKioKpp && !item.getValue().matches(KIO_REGEX)) {
                rejectStrictDigitsField(errors, fieldNameValue, "kan.page.paymentsId.validation.field.kio", KIO_LENGTH);
            }

            //проверка kpp (пустой КПП уже отклонён выше)
        	if (StringUtils.isNotBlank(item.getAdditionalValue()) && !item.getAdditionalValue().matches(KPP_REGEX)) {
            	rejectStrictDigitsField(errors, fieldKpp, "kan.page.paymentsId.validation.field.kpp", KPP_LENGTH);
            }
            // Returning here keeps INN and KIO rows from also being matched against the document
            // type's regexp.
            return;
        }

        //для всех остальных --регулярное выражение
        DocumentType docType = documentService.getById(item.getType());
        // String.matches needs the whole value to match the type's regexp, which also appears in
        // the error message.
        if (!item.getValue().matches(docType.getRegexpInput())) {
            rejectWrongFormatField(errors, fieldNameValue, "kan.page.paymentsId.validation.field.value", docType.getRegexpInput());
        }
	}
}
