/*
 * Gives the validators shared helpers for recording field errors through Spring's Errors API. Most
 * helpers resolve a label code through the injected MessageSource and pass that text as the first
 * argument of a generic code such as validation.field.required, so the final message combines
 * both. The NoMessageResolve variants pass the code string itself as that argument. isValidYear
 * supports the date checks.
 */
package com.valritix.kan.ui.web.validators;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.validation.Errors;

public class ValidatorBase {

    /**
     * The whole input must match, and group 1 captures the digits after the second dot.
     */
    private static final Pattern DATE_SPLIT_PATTERN = Pattern.compile("\\d+\\.\\d+\\.(\\d+)");

    @Autowired
	private MessageSource messages;

    /**
     * Resolves in the locale bound to the current thread by LocaleContextHolder, with no message
     * arguments.
     */
    protected String getMessage(String code){
        return  messages.getMessage(code, null, LocaleContextHolder.getLocale());
    }

    protected void rejectRequiredField(Errors errors, String field, String code){
        // The empty string is the default message, used when validation.field.required itself
        // cannot be resolved.
        errors.rejectValue(field,"validation.field.required", new Object[]{getMessage(code)},"");
    }

    protected void rejectRequiredFieldNoMessageResolve(Errors errors, String field, String code){
        errors.rejectValue(field,"validation.field.required", new Object[]{code},"");
    }

    protected void rejectLongField(Errors errors, String field, String code, int length){
        errors.rejectValue(field, "validation.field.tooLong", new Object[]{getMessage(code),length}, "");
    }
    protected void rejectLongFieldNoMessageResolve(Errors errors, String field, String code, int length){
        errors.rejectValue(field, "validation.field.tooLong", new Object[]{code,length}, "");
    }
    protected void rejectShortField(Errors errors, String field, String code, int length){
        errors.rejectValue(field, "validation.field.tooShort", new Object[]{getMessage(code),length}, "");
    }


    protected void rejectStrictDigitsField(Errors errors, String field, String code, int length){
        errors.rejectValue(field,"validation.field.strictDigits", new Object[]{getMessage(code),length}, "");
    }

    protected void rejectFloatDigitsField(Errors errors, String field, String code, int minLength, int maxLength){
        errors.rejectValue(field, "validation.field.floatDigits", new Object[]{getMessage(code),minLength, maxLength}, "");
    }

    protected void rejectWrongFormatField(Errors errors, String field, String code, String format){
        errors.rejectValue(field, "validation.field.wrongFormat", new Object[]{getMessage(code),format}, "");
    }

    protected void rejectWrongFormatFieldNoMessageResolve(Errors errors, String field, String code, String format){
        errors.rejectValue(field, "validation.field.wrongFormat", new Object[]{code,format}, "");
    }

    protected void rejectOnlyDigitField(Errors errors, String field, String code){
        errors.rejectValue(field, "validation.field.onlyDigits", new Object[] {getMessage(code)}, "");
    }

    // the year part of a dotted date may have at most 4 digits
    protected boolean isValidYear(String date) {

        // "01.02.2024" yields year "2024" and passes. "1.2.24" also passes, since only the year's
        // length is limited. "2024-02-01" does not match, so the method returns false.
        Matcher matcher = DATE_SPLIT_PATTERN.matcher(date);
        if(matcher.matches()){
            final String year = matcher.group(1);


            if(year.length() <= 4)
                return true;
        }
        return false;

    }

}
