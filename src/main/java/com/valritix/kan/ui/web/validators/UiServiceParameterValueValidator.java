/*
 * Checks a UiServiceParameterValue for Spring validation by requiring both a label and a value.
 * Each missing one is recorded as a required-field error, and the field name in that error is
 * resolved from a message code.
 */
package com.valritix.kan.ui.web.validators;

import com.valritix.kan.ui.model.service.UiServiceParameterValue;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;
import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

@Component
public class UiServiceParameterValueValidator extends ValidatorBase implements Validator {

    @Override
    public boolean supports(Class<?> clazz) {
        return UiServiceParameterValue.class.isAssignableFrom(clazz);
    }

    @Override
    public void validate(Object target, Errors errors) {
        final UiServiceParameterValue serviceParameterValue = (UiServiceParameterValue) target;

        // The two checks are independent, so an object with both fields blank gets two errors.
        // Whitespace-only text counts as blank.
        if (StringUtils.isBlank(serviceParameterValue.getLabel())) {
            rejectRequiredField(errors, "label", "validation.editServiceParameterValue.field.label");
        }

        if (StringUtils.isBlank(serviceParameterValue.getElmValue())) {
            rejectRequiredField(errors, "elmValue", "validation.editServiceParameterValue.field.value");
        }
    }

}
