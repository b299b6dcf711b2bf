package com.valritix.kan.ui.util;

import com.valritix.kan.common.util.DateUtils;

import java.util.Date;

import org.dozer.DozerConverter;

/**
 * Дата фильтра dd.MM.yyyy; пустой или неверный текст - без фильтра (null), а не ошибка страницы.
 */
public class FilterDateConverter extends DozerConverter<String, Date> {

    private static final String PATTERN = "dd.MM.yyyy";

    public FilterDateConverter() {
        super(String.class, Date.class);
    }

    @Override
    public Date convertTo(String source, Date destination) {
        return DateUtils.silentParse(source, PATTERN);
    }

    @Override
    public String convertFrom(Date source, String destination) {
        return DateUtils.format(source, PATTERN);
    }
}
