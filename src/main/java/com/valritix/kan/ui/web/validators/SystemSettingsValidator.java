/*
 * Validates an administrator settings container by requiring text in eight SMEV settings fields
 * and four system property fields, registering one required-field error through the inherited
 * rejectRequiredField for each blank one. Spring consults supports first and then passes the
 * object to validate. Field paths are nested, such as "smevSettings.recipientName", so each error
 * binds to a property of the nested object rather than the container itself.
 */
package com.valritix.kan.ui.web.validators;

import com.valritix.kan.dbaccess.model.SmevSettings;
import com.valritix.kan.dbaccess.model.SystemProperties;
import com.valritix.kan.ui.model.administrator.UiSystemSettingsContainer;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;
import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

@Component
public class SystemSettingsValidator extends ValidatorBase implements Validator {

    @Override
    public boolean supports(Class<?> clazz) {
        // isAssignableFrom also accepts subclasses of UiSystemSettingsContainer.
        return UiSystemSettingsContainer.class.isAssignableFrom(clazz);
    }

    @Override
    public void validate(Object target, Errors errors) {
        // The cast relies on supports having been checked; any other type throws
        // ClassCastException here.
        UiSystemSettingsContainer settings = ((UiSystemSettingsContainer) target);
        // Both nested objects must be non-null, because each check calls a getter on them
        // directly.
        SmevSettings smevSettings = settings.getSmevSettings();
        // Every check runs, so all blank fields are reported in one pass, each with its own error.
        if (StringUtils.isBlank(smevSettings.getRecipientName())) {
            rejectRequiredField(errors, "smevSettings.recipientName", "settings.validation.smevSettings.recipientName");
        }
        if (StringUtils.isBlank(smevSettings.getRecipientCode())) {
            rejectRequiredField(errors, "smevSettings.recipientCode", "settings.validation.smevSettings.recipientCode");
        }
        if (StringUtils.isBlank(smevSettings.getSenderName())) {
            rejectRequiredField(errors, "smevSettings.senderName", "settings.validation.smevSettings.senderName");
        }
        if (StringUtils.isBlank(smevSettings.getSenderCode())) {
            rejectRequiredField(errors, "smevSettings.senderCode", "settings.validation.smevSettings.senderCode");
        }
        if (StringUtils.isBlank(smevSettings.getTypeCode())) {
            rejectRequiredField(errors, "smevSettings.typeCode", "settings.validation.smevSettings.typeCode");
        }
        if (StringUtils.isBlank(smevSettings.getStatusCode())) {
            rejectRequiredField(errors, "smevSettings.statusCode", "settings.validation.smevSettings.statusCode");
        }
        if (StringUtils.isBlank(smevSettings.getExchangeType())) {
            rejectRequiredField(errors, "smevSettings.exchangeType", "settings.validation.smevSettings.exchangeType");
        }
        if (StringUtils.isBlank(smevSettings.getServiceName())) {
            rejectRequiredField(errors, "smevSettings.serviceName", "settings.validation.smevSettings.serviceName");
        }

        // The system properties are checked after the SMEV settings, so their errors follow the
        // SMEV ones in the error list.
        SystemProperties systemProperties = settings.getSystemProperties();
        // Version, name and both service URLs are required; the URLs are checked only for
        // presence, not for format.
        if (StringUtils.isBlank(systemProperties.getVersion())) {
            rejectRequiredField(errors, "systemProperties.version", "settings.validation.systemProperties.version");
        }
        if (StringUtils.isBlank(systemProperties.getCryptoServiceUrl())) {
            rejectRequiredField(errors, "systemProperties.cryptoServiceUrl", "settings.validation.systemProperties.cryptoServiceUrl");
        }
        if (StringUtils.isBlank(systemProperties.getName())) {
            rejectRequiredField(errors, "systemProperties.name", "settings.validation.systemProperties.name");
        }
        if (StringUtils.isBlank(systemProperties.getPaymentServiceUrl())) {
            rejectRequiredField(errors, "systemProperties.paymentServiceUrl", "settings.validation.systemProperties.paymentServiceUrl");
        }
    }
}
