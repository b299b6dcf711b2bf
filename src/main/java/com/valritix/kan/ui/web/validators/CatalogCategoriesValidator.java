/*
 * Spring Validator for CatalogCategories that records a required-field error for a blank name and,
 * separately, for a blank code.
 */
package com.valritix.kan.ui.web.validators;

import com.valritix.kan.dbaccess.model.CatalogCategories;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;
import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

@Component
public class CatalogCategoriesValidator extends ValidatorBase implements Validator {

    @Override
    public boolean supports(Class<?> clazz) {
        return CatalogCategories.class.isAssignableFrom(clazz);
    }

    @Override
    public void validate(Object target, Errors errors) {
        // supports() limits this validator to CatalogCategories, so passing another type here
        // would throw ClassCastException.
        CatalogCategories category = (CatalogCategories) target;

        // isBlank treats null, empty and whitespace-only text alike; both checks always run, so
        // one call can record two errors.
        if (StringUtils.isBlank(category.getName())) {
            rejectRequiredField(errors, "name", "catalogCategories.validation.field.name");
        }
        if (StringUtils.isBlank(category.getCode())) {
            rejectRequiredField(errors, "code", "catalogCategories.validation.field.code");
        }
    }
}
