/*
 * Static helpers for java.util.Date: pattern formatting, strict whole-string parsing, moving a
 * date to the first or last millisecond of its day, and conversion to and from
 * XMLGregorianCalendar. isDateMatchPattern is built on silentParse, and stripTime and enforceTime
 * both delegate to setTime. Each call builds its own SimpleDateFormat or Calendar, so no formatter
 * state is shared between threads.
 */
package com.valritix.kan.common.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Работа с датами. Все методы на null отвечают null (или false).
 */
public final class DateUtils {

    private DateUtils() {
    }

    public static String format(Date date, String pattern) {
        // A new SimpleDateFormat is made per call; an invalid pattern throws
        // IllegalArgumentException rather than returning null.
        return date == null ? null : new SimpleDateFormat(pattern).format(date);
    }

    /**
     * Строгий разбор всей строки по шаблону.
     *
     * @return дата или null, если строка не соответствует шаблону
     */
    public static Date silentParse(String text, String pattern) {
        if (text == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        // Non-lenient mode rejects out-of-range fields, such as month 13, instead of rolling them
        // into the following year.
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        Date date = format.parse(text, position);
        // parse stops at the first character it cannot use and returns null on failure, so a value
        // followed by any trailing text, even one space, leaves the index short of the length and
        // yields null.
        return position.getIndex() == text.length() ? date : null;
    }

    public static boolean isDateMatchPattern(String text, String pattern) {
        return silentParse(text, pattern) != null;
    }

    /**
     * @return начало дня (00:00:00.000)
     */
    public static Date stripTime(Date date) {
        return setTime(date, 0, 0, 0, 0);
    }

    /**
     * @return конец дня (23:59:59.999)
     */
    public static Date enforceTime(Date date) {
        return setTime(date, 23, 59, 59, 999);
    }

    private static Date setTime(Date date, int hour, int minute, int second, int millisecond) {
        if (date == null) {
            return null;
        }
        // Calendar.getInstance uses the JVM's default time zone, so the day boundaries are those
        // of that zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        calendar.set(Calendar.MILLISECOND, millisecond);
        return calendar.getTime();
    }

    public static XMLGregorianCalendar toXMLCalendar(Date date) {
        if (date == null) {
            return null;
        }
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        try {
            // A new DatatypeFactory is created on every call; a configuration failure is rethrown
            // unchecked.
            return DatatypeFactory.newInstance().newXMLGregorianCalendar(calendar);
        } catch (DatatypeConfigurationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Date toDate(XMLGregorianCalendar calendar) {
        // The conversion uses the calendar's own time zone offset to find the instant.
        return calendar == null ? null : calendar.toGregorianCalendar().getTime();
    }
}
