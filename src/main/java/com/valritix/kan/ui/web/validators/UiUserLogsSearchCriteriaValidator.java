/*
 * Validates the optional date bounds of a user-log search. Each bound is accepted only if it fits
 * the dd.MM.yyyy pattern and its year has at most four digits. Empty bounds are skipped, and each
 * bad bound gets its own wrong-format error.
 */
package com.valritix.kan.ui.web.validators;

import com.valritix.kan.common.util.DateUtils;
import com.valritix.kan.ui.model.userlogs.UiUserLogsSearchCriteria;

import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;
import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

@Component
public class UiUserLogsSearchCriteriaValidator extends ValidatorBase implements Validator {

    @Override
    public boolean supports(Class<?> clazz) {
        // Uses equals, so subclasses of UiUserLogsSearchCriteria are not supported.
        return UiUserLogsSearchCriteria.class.equals(clazz);
    }

    @Override
    public void validate(Object target, Errors errors) {
       UiUserLogsSearchCriteria uiCriteria = (UiUserLogsSearchCriteria) target;

       if (StringUtils.hasText(uiCriteria.getDateFrom())){
           // Both tests must pass: isValidYear rejects a value such as "01.02.20245" for its
           // five-digit year, whatever the pattern check returns.
           if (!DateUtils.isDateMatchPattern(uiCriteria.getDateFrom(),"dd.MM.yyyy") ||
                   !isValidYear(uiCriteria.getDateFrom()))
               rejectWrongFormatField(errors, "dateFrom", "searchUserLogs.dateFrom", "dd.MM.yyyy");
       }

        if (StringUtils.hasText(uiCriteria.getDateTo())){
            if (!DateUtils.isDateMatchPattern(uiCriteria.getDateTo(),"dd.MM.yyyy") ||
                  !isValidYear(uiCriteria.getDateTo()))
                rejectWrongFormatField(errors, "dateTo", "searchUserLogs.dateTo", "dd.MM.yyyy");
        }
    }

}
