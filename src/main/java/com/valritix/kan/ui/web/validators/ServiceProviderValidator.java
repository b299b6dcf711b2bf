/*
 * Validates service-provider data, taken either from the persistence entity or from the UI model,
 * and records each problem in a Spring Errors object. The two public validate methods run the same
 * field checks. senderId, name, INN, KPP, OKATO and KBK are required. The four codes must be
 * digits only, at a fixed length. OGRN and the three addresses are checked only when they contain
 * text. If the Errors object holds no errors after these checks, checkUniqueness asks
 * ServiceProviderService for records with the same senderId, the same name, or the same INN and
 * KPP pair, and rejects a field when the first match belongs to another record.
 */
package com.valritix.kan.ui.web.validators;

import com.valritix.kan.dbaccess.model.ServiceProviders;
import com.valritix.kan.ui.model.serviceprovider.UiServiceProvider;
import com.valritix.kan.ui.service.serviceprovider.ServiceProviderService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;
import org.springframework.validation.Errors;

/**
 * Валидация данных ({@link com.valritix.kan.dbaccess.model.ServiceProviders},
 * {@link com.valritix.kan.ui.model.serviceprovider.UiServiceProvider})
 */
@Component
public class ServiceProviderValidator extends ValidatorBase {


	/**
	 * Limits are measured with String.length(), so they count UTF-16 chars: a 256-char name is
	 * rejected, a 255-char one passes.
	 */
	private final static int    MAX_NAME_LENGTH      = 255;
	private final static int    INN_LENGTH           = 10;
	/**
	 * Builds "[0-9]{10}"; String.matches must match the whole string, so an 11-digit value or "
	 * 1234567890" with a leading space fails even though hasText accepts it.
	 */
	private final static String INN_REGEX            = "[0-9]{" + INN_LENGTH + "}";
	private final static int    KPP_LENGTH           = 9;
	private final static String KPP_REGEX            = "[0-9]{" + KPP_LENGTH + "}";
	private final static int    OGRN_LENGTH          = 13;
	private final static String OGRN_REGEX           = "[0-9]{" + OGRN_LENGTH + "}";
	private final static int    OKATO_LENGTH         = 11;
	private final static String OKATO_REGEX          = "[0-9]{" + OKATO_LENGTH + "}";
	private final static int    KBK_LENGTH           = 20;
	private final static String KBK_REGEX            = "[0-9]{" + KBK_LENGTH + "}";
	private final static int    MAX_ADDRESS_LENGTH   = 255;

	/**
	 * Injected by the Spring container; checkUniqueness dereferences it, so an instance built with
	 * new would fail there.
	 */
	@Resource
	private ServiceProviderService serviceProviderService;

	/**
	 * Проверяет поля сущности.
	 *
	 * @param serviceProvider недовалидированные данные
	 * @param errors результат валидации
	 */
	public void validateSettings(ServiceProviders serviceProvider, Errors errors) {
		// hasText is false for null, empty and whitespace-only strings, so "   " is treated as a
		// missing value.
		if (!StringUtils.hasText(serviceProvider.getSenderId())) {
			rejectRequiredField(errors, "senderId", "serviceProvider.validation.senderId");
		}
		if (!StringUtils.hasText(serviceProvider.getName())) {
			rejectRequiredField(errors, "name", "serviceProvider.validation.name");
		} else {
			// The length check sits in the else branch so it only runs once the name is known to
			// be non-null and non-blank.
			if (serviceProvider.getName().length() > MAX_NAME_LENGTH) {
				rejectLongField(errors, "name", "serviceProvider.validation.name", MAX_NAME_LENGTH);
			}
		}
		if (!StringUtils.hasText(serviceProvider.getInn())) {
			rejectRequiredField(errors, "inn", "serviceProvider.validation.inn");
		} else {
			// A value like "12345 67890" passes the required check but fails the regex, so it gets
			// the strict-digits error rather than the required-field one.
			if (!serviceProvider.getInn().matches(INN_REGEX)) {
				rejectStrictDigitsField(errors,
						"inn", "serviceProvider.validation.inn", INN_LENGTH);
			}
		}
		if (!StringUtils.hasText(serviceProvider.getKpp())) {
			rejectRequiredField(errors, "kpp", "serviceProvider.validation.kpp");
		} else {
			if (!serviceProvider.getKpp().matches(KPP_REGEX)) {
				rejectStrictDigitsField(errors,
						"kpp", "serviceProvider.validation.kpp", KPP_LENGTH);
			}
		}
		if (!StringUtils.hasText(serviceProvider.getOkato())) {
			rejectRequiredField(errors, "okato", "serviceProvider.validation.okato");
		} else {
			if (!serviceProvider.getOkato().matches(OKATO_REGEX)) {
				rejectStrictDigitsField(errors,
						"okato", "serviceProvider.validation.okato", OKATO_LENGTH);
			}
		}
		if (!StringUtils.hasText(serviceProvider.getKbk())) {
			rejectRequiredField(errors, "kbk", "serviceProvider.validation.kbk");
		} else {
			if (!serviceProvider.getKbk().matches(KBK_REGEX)) {
				rejectStrictDigitsField(errors,
						"kbk", "serviceProvider.validation.kbk", KBK_LENGTH);
			}
		}

		// OGRN is optional: a blank or null value is skipped, but any text must be exactly 13
		// digits.
		if (StringUtils.hasText(serviceProvider.getOgrn()) && !serviceProvider.getOgrn().matches(OGRN_REGEX)) {
			rejectStrictDigitsField(errors,
					"ogrn", "serviceProvider.validation.ogrn", OGRN_LENGTH);
		}
		// Addresses are optional and only their length is capped; their content is not checked.
		if (StringUtils.hasText(serviceProvider.getLegalAddress())
				&& serviceProvider.getLegalAddress().length() > MAX_ADDRESS_LENGTH) {
			rejectLongField(errors,
					"legalAddress", "serviceProvider.validation.legalAddress", MAX_ADDRESS_LENGTH);
		}
		if (StringUtils.hasText(serviceProvider.getPhysicalAddress())
				&& serviceProvider.getPhysicalAddress().length() > MAX_ADDRESS_LENGTH) {
			rejectLongField(errors,
					"physicalAddress", "serviceProvider.validation.physicalAddress", MAX_ADDRESS_LENGTH);
		}
		if (StringUtils.hasText(serviceProvider.getPostalAddress())
				&& serviceProvider.getPostalAddress().length() > MAX_ADDRESS_LENGTH) {
			rejectLongField(errors,
					"postalAddress", "serviceProvider.validation.postalAddress", MAX_ADDRESS_LENGTH);
		}

		/** Если нет ошибок, проверим уникальность в системе */
		if (!errors.hasErrors()) {
			// hasErrors also counts errors recorded before this method was called. When uniqueness
			// runs, senderId, name, INN and KPP are all known to be non-blank and well-formed.
			checkUniqueness(errors, serviceProvider.getSenderId(), serviceProvider.getName(), serviceProvider.getInn(),
					serviceProvider.getKpp(), serviceProvider.getGuid());
		}
	}
	/**
	 * Проверяет поля сущности.
	 *
	 * @param serviceProvider недовалидированные данные
	 * @param errors результат валидации
	 */
	public void validateUiServiceProvider(UiServiceProvider serviceProvider, Errors errors) {
		// Repeats the checks of validateSettings for the UI model, with the same field names and
		// message codes, so a rule changed in one method must also be changed in the other to keep
		// them consistent.
		if (!StringUtils.hasText(serviceProvider.getSenderId())) {
			rejectRequiredField(errors, "senderId", "serviceProvider.validation.senderId");
		}
		if (!StringUtils.hasText(serviceProvider.getName())) {
			rejectRequiredField(errors, "name", "serviceProvider.validation.name");
		} else {
			if (serviceProvider.getName().length() > MAX_NAME_LENGTH) {
				rejectLongField(errors, "name", "serviceProvider.validation.name", MAX_NAME_LENGTH);
			}
		}
		if (!StringUtils.hasText(serviceProvider.getInn())) {
			rejectRequiredField(errors, "inn", "serviceProvider.validation.inn");
		} else {
			if (!serviceProvider.getInn().matches(INN_REGEX)) {
				rejectStrictDigitsField(errors,
						"inn", "serviceProvider.validation.inn", INN_LENGTH);
			}
		}
		if (!StringUtils.hasText(serviceProvider.getKpp())) {
			rejectRequiredField(errors, "kpp", "serviceProvider.validation.kpp");
		} else {
			if (!serviceProvider.getKpp().matches(KPP_REGEX)) {
				rejectStrictDigitsField(errors,
						"kpp", "serviceProvider.validation.kpp", KPP_LENGTH);
			}
		}
		if (!StringUtils.hasText(serviceProvider.getOkato())) {
			rejectRequiredField(errors, "okato", "serviceProvider.validation.okato");
		} else {
			if (!serviceProvider.getOkato().matches(OKATO_REGEX)) {
				rejectStrictDigitsField(errors,
						"okato", "serviceProvider.validation.okato", OKATO_LENGTH);
			}
		}
		if (!StringUtils.hasText(serviceProvider.getKbk())) {
			rejectRequiredField(errors, "kbk", "serviceProvider.validation.kbk");
		} else {
			if (!serviceProvider.getKbk().matches(KBK_REGEX)) {
				rejectStrictDigitsField(errors,
						"kbk", "serviceProvider.validation.kbk", KBK_LENGTH);
			}
		}

		if (StringUtils.hasText(serviceProvider.getOgrn()) && !serviceProvider.getOgrn().matches(OGRN_REGEX)) {
			rejectStrictDigitsField(errors,
					"ogrn", "serviceProvider.validation.ogrn", OGRN_LENGTH);
		}
		if (StringUtils.hasText(serviceProvider.getLegalAddress())
				&& serviceProvider.getLegalAddress().length() > MAX_ADDRESS_LENGTH) {
			rejectLongField(errors,
					"legalAddress", "serviceProvider.validation.legalAddress", MAX_ADDRESS_LENGTH);
		}
		if (StringUtils.hasText(serviceProvider.getPhysicalAddress())
				&& serviceProvider.getPhysicalAddress().length() > MAX_ADDRESS_LENGTH) {
			rejectLongField(errors,
					"physicalAddress", "serviceProvider.validation.physicalAddress", MAX_ADDRESS_LENGTH);
		}
		if (StringUtils.hasText(serviceProvider.getPostalAddress())
				&& serviceProvider.getPostalAddress().length() > MAX_ADDRESS_LENGTH) {
			rejectLongField(errors,
					"postalAddress", "serviceProvider.validation.postalAddress", MAX_ADDRESS_LENGTH);
		}

		/** Если нет ошибок, проверим уникальность в системе */
		if (!errors.hasErrors()) {
			// Uses the same gate as the entity path: the uniqueness lookups run only when no error
			// is recorded at all.
			checkUniqueness(errors, serviceProvider.getSenderId(), serviceProvider.getName(), serviceProvider.getInn(),
					serviceProvider.getKpp(), serviceProvider.getGuid());
		}
	}


	/**
	 * Проверяет уникальность полей поставщика услуг
	 */
	public void checkUniqueness(Errors errors,
	                            String senderId, String name, String inn, String kpp, String currentGuid) {
		// проверка уникальности
		List<ServiceProviders> allBySenderId = serviceProviderService.findAllBySenderId(senderId);
		// Only the first record returned is compared. A match with the same guid is the record
		// being edited, so it is not a duplicate. For a new provider whose currentGuid is null,
		// equals returns false, so any match is rejected.
		if (!allBySenderId.isEmpty()) {
			if (!allBySenderId.get(0).getGuid().equals(currentGuid)) {
				errors.rejectValue("senderId", "serviceProvider.validation.alreadyExists");
			}
		}
		// A name match is rejected on the name field only, independent of the senderId result, so
		// both duplicates can be reported in one pass.
		List<ServiceProviders> allByName = serviceProviderService.findAllByName(name);
		if (!allByName.isEmpty()) {
			if (!allByName.get(0).getGuid().equals(currentGuid)) {
				errors.rejectValue("name", "serviceProvider.validation.alreadyExists");
			}
		}
		// INN and KPP are looked up as a pair: an existing record with the same INN but a
		// different KPP does not cause a rejection.
		List<ServiceProviders> allByInnKpp = serviceProviderService.findAllByInnKpp(inn, kpp);
		if (!allByInnKpp.isEmpty()) {
			if (!allByInnKpp.get(0).getGuid().equals(currentGuid)) {
				// Both fields are rejected so that the form can flag each input of the duplicated
				// pair.
				errors.rejectValue("inn", "serviceProvider.validation.alreadyExists");
				errors.rejectValue("kpp", "serviceProvider.validation.alreadyExists");
			}
		}
	}

}
