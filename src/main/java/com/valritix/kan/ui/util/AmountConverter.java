/*
 * Dozer maps form amount text to a whole number of hundredths and back.
 */
package com.valritix.kan.ui.util;

import org.dozer.DozerConverter;
import org.springframework.util.StringUtils;

/**
 * Dozer: сумма из формы (рубли текстом, "12,50") в копейки (1250), как хранится amount платежа.
 */
public class AmountConverter extends DozerConverter<String, Long> {

    public AmountConverter() {
        super(String.class, Long.class);
    }

    @Override
    public Long convertTo(String source, Long destination) {
        // The comma becomes a dot before parsing, and rounding absorbs double error, so "12,50"
        // gives 12.5*100 = 1250. Blank text gives null, and non-numeric text throws
        // NumberFormatException.
        return StringUtils.hasText(source) ? Math.round(Double.parseDouble(source.replace(',', '.')) * 100) : null;
    }

    @Override
    public String convertFrom(Long source, String destination) {
        // 1250/100.0 = 12.5 gives "12.5", so the output has a dot and no trailing zero.
        return source == null ? null : String.valueOf(source / 100.0);
    }
}
