/*
 * Checks a password-change form in a fixed order. The old password must be present and the new one
 * must be present. Only when the new password is present does it go through PasswordValidator's
 * rules and get compared with its confirmation.
 */
package com.valritix.kan.ui.web.validators;

import com.valritix.kan.ui.model.UiPasswordChange;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;
import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

/**
 * Проверка формы смены пароля: старый пароль задан, новый задан, допустим и совпадает с подтверждением.
 */
@Component
public class UiPasswordChangeValidator extends ValidatorBase implements Validator {

    @Autowired
    private PasswordValidator passwordValidator;

    @Override
    public boolean supports(Class<?> clazz) {
        // equals means subclasses of UiPasswordChange are not supported.
        return UiPasswordChange.class.equals(clazz);
    }

    @Override
    public void validate(Object target, Errors errors) {
        UiPasswordChange passwordChange = (UiPasswordChange) target;

        // hasText treats null, empty and whitespace-only input as missing.
        if (!StringUtils.hasText(passwordChange.getOldPassword())) {
            errors.rejectValue("oldPassword", "passwordChange.validation.oldPassword.required");
        }
        if (!StringUtils.hasText(passwordChange.getNewPassword())) {
            errors.rejectValue("newPassword", "passwordChange.validation.newPassword.required");
        } else {
            // PasswordValidator adds its errors under newPassword. The confirmation is still
            // compared even when those rules failed.
            passwordValidator.validate(passwordChange.getNewPassword(), errors, "newPassword");
            // The comparison is exact and case-sensitive. A null confirmation counts as a
            // mismatch.
            if (!passwordChange.getNewPassword().equals(passwordChange.getNewPasswordConfirm())) {
                errors.rejectValue("newPasswordConfirm", "passwordChange.validation.newPasswordConfirm.notEqual");
            }
        }
    }
}
