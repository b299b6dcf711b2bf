/*
 * Checks a UiAccount: the account number must be present and be exactly 20 digits, and a bank must
 * be chosen.
 */
package com.valritix.kan.ui.web.validators;

import com.valritix.kan.ui.model.account.UiAccount;

import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;
import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

@Component
public class UiAccountsValidator extends ValidatorBase implements Validator {

    private static final int ACCOUNT_LENGTH = 20;
    /**
     * String.matches must match the whole value, so "[0-9]{20}" rejects 19 or 21 digits and
     * surrounding spaces.
     */
    private static final String ACCOUNT_REGEX = "[0-9]{" + ACCOUNT_LENGTH + "}";

    @Override
    public boolean supports(Class<?> clazz) {
        // Uses equals, so subclasses of UiAccount are not supported.
        return UiAccount.class.equals(clazz);
    }

    @Override
    public void validate(Object target, Errors errors) {
        UiAccount account = (UiAccount) target;

        // validate account
        if (!StringUtils.hasText(account.getAccount())) {
            rejectRequiredField(errors, "account", "account.validation.account");
        } else if (!account.getAccount().matches(ACCOUNT_REGEX)) {
            rejectStrictDigitsField(errors, "account", "account.validation.account", ACCOUNT_LENGTH);
        }
        // validate bank
        if (!StringUtils.hasText(account.getBankGuid())) {
            rejectRequiredField(errors, "bankGuid", "account.validation.bank");
        }
    }
}
