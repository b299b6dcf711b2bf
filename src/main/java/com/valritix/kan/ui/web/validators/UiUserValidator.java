/*
 * Validates a UiUser form covering the provider, login, optional password, role and names. Each
 * field gets at most one error, because its checks form an if/else chain that stops at the first
 * failure. Password rules are handed to an injected PasswordValidator and are skipped entirely
 * when the validator is built with checkPassword false.
 */
package com.valritix.kan.ui.web.validators;

import com.valritix.kan.ui.model.user.UiUser;
import com.valritix.kan.ui.security.Roles;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.StringUtils;
import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

public class UiUserValidator extends ValidatorBase implements Validator {

    private static final int MIN_LOGIN_LENGTH = 3;

    private static final int MAX_LOGIN_LENGTH = 144;

    private static final String LOGIN_REGEX = "[a-zA-Z0-9_]*";

    private static final int NAME_LENGTH = 200;

    @Autowired
    private PasswordValidator passwordValidator;

    /**
     * Stays true with the no-argument constructor; passing false skips every password check,
     * including the required check.
     */
    private boolean checkPassword = true;

    public UiUserValidator() {
    }

    public UiUserValidator(boolean checkPassword) {
        this.checkPassword = checkPassword;
    }

    @Override
    public boolean supports(Class<?> clazz) {
        return UiUser.class.equals(clazz);
    }

    @Override
    public void validate(Object target, Errors errors) {
        UiUser user = (UiUser) target;

        if (!StringUtils.hasText(user.getProviderGuid()))
            rejectRequiredField(errors, "providerGuid", "user.validation.field.serviceProvider");

        // Length is checked before the character set: "ab" gets the length error, while "a-b"
        // passes the length test and then fails LOGIN_REGEX.
        if (!StringUtils.hasText(user.getLogin())) {
            errors.rejectValue("login", "user.validation.login.required");
        } else if (user.getLogin().length() < MIN_LOGIN_LENGTH || user.getLogin().length() > MAX_LOGIN_LENGTH) {
            // The bounds 3 and 144 are passed as message arguments.
            errors.rejectValue("login", "user.validation.login.length", new Object[]{MIN_LOGIN_LENGTH, MAX_LOGIN_LENGTH}, "");
        } else if (!user.getLogin().matches(LOGIN_REGEX)) {
            errors.rejectValue("login", "user.validation.login.incorrect");
        }

        if (checkPassword) {
            if (!StringUtils.hasText(user.getPassword())) {
                errors.rejectValue("password", "user.validation.password.required");
            } else {
                // The field name tells the password validator where to attach its errors.
                passwordValidator.validate(user.getPassword(), errors,  "password");
            }
        }

        if (!StringUtils.hasText(user.getRole())) {
            errors.rejectValue("role", "user.validation.role.required");
        } else {
            try {
                // The returned value is discarded because the call serves only as the check; any
                // exception it throws marks the role as incorrect.
                Roles.valueOf(user.getRole());
            } catch (Exception e) {
                errors.rejectValue("role", "user.validation.role.incorrect");
            }

        }

        if (!StringUtils.hasText(user.getFirstName())) {
            errors.rejectValue("firstName", "user.validation.firstName.required");
        }
        else if (user.getFirstName().length() > NAME_LENGTH) {
            errors.rejectValue("firstName", "user.validation.firstName.long", new Object[]{NAME_LENGTH}, "");
        }

        if (!StringUtils.hasText(user.getLastName())) {
            errors.rejectValue("lastName", "user.validation.lastName.required");
        }
        else if (user.getLastName().length() > NAME_LENGTH) {
            errors.rejectValue("lastName", "user.validation.lastName.long", new Object[]{NAME_LENGTH}, "");
        }

        // secondName is optional and only its length is limited: 200 characters pass and 201 fail.
        if (StringUtils.hasText(user.getSecondName()) && user.getSecondName().length() > NAME_LENGTH) {
            errors.rejectValue("secondName", "user.validation.secondName.long", new Object[]{NAME_LENGTH}, "");
        }

    }
}
