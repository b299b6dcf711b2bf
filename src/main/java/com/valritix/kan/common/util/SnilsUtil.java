package com.valritix.kan.common.util;

/**
 * СНИЛС: 11 цифр, последние две - контрольное число.
 */
public final class SnilsUtil {

    /** Контрольное число проверяется только у номеров больше 001-001-998. */
    private static final long MAX_UNCHECKED_NUMBER = 1001998L;

    private SnilsUtil() {
    }

    /**
     * @return номер без пробелов и дефисов, например "123-456-789 64" -> "12345678964"
     */
    public static String truncateSnils(String snils) {
        return snils == null ? null : snils.replaceAll("[ -]", "");
    }

    /**
     * Проверяет формат (11 цифр, допускаются пробелы и дефисы) и контрольное число:
     * сумма цифр номера, умноженных на 9..1; при сумме меньше 100 контрольное число равно ей,
     * при 100 и 101 оно 00, при большей сумме - остаток от деления на 101 (100 даёт 00).
     */
    public static boolean isValid(String snils) {
        String digits = truncateSnils(snils);
        if (digits == null || !digits.matches("\\d{11}")) {
            return false;
        }
        long number = Long.parseLong(digits.substring(0, 9));
        int check = Integer.parseInt(digits.substring(9));
        if (number <= MAX_UNCHECKED_NUMBER) {
            return true;
        }
        int sum = 0;
        for (int i = 0; i < 9; i++) {
            sum += (digits.charAt(i) - '0') * (9 - i);
        }
        int expected = sum % 101;
        if (expected == 100) {
            expected = 0;
        }
        return check == expected;
    }
}
