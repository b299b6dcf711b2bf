/*
 * Builds a payer identifier string from a one-digit prefix and a person's or organisation's
 * requisites, tried in order: SNILS, then INN with KPP, then KIO with KPP. The seven-argument
 * overload falls back to a document-based identifier only when docType is not blank, and otherwise
 * returns null.
 */
package com.valritix.kan.common.util;

import org.apache.commons.lang3.StringUtils;

public class PayerIdUtil {


    public static String generatePayerId(String snils, String inn, String kpp, String kio, String docType, String docValue, String countryCode){
        String id = generatePayerId(snils, inn, kpp, kio);
        if (id != null) {
            return id;
        }
        if (StringUtils.isNotBlank(docType)) {
            return generateDocPayerId(docType, docValue, countryCode);
        }
        return null;
    }

    public static String generatePayerId(String snils, String inn, String kpp, String kio) {
        if(StringUtils.isNotBlank(snils)){
            // Only values containing a space or hyphen go through SnilsUtil.truncateSnils; other
            // values are used as given.
            if(StringUtils.containsAny(snils, new char[]{' ', '-'})){
                snils = SnilsUtil.truncateSnils(snils);
            }
            return "1" + snils;
        }else
        if(StringUtils.isNotBlank(inn) && StringUtils.isNotBlank(kpp)){
            return "2" + inn + kpp;
        }else
        if(StringUtils.isNotBlank(kio) && StringUtils.isNotBlank(kpp)){
            return "3" + kio + kpp;
        }
        return null;
    }

    public static String generateDocPayerId(String docType, String docValue, String countryCode){
        return generateDocPayerId(docType, docValue, countryCode, false);
    }

    public static String generateDocPayerId(String docType, String docValue, String countryCode, boolean forSync){
        StringBuilder result = new StringBuilder(docType);
        // leftPad only pads: "123" becomes seventeen zeros then "123", and a value longer than 20
        // characters stays whole.
        result.append(StringUtils.leftPad(forSync ? SnilsUtil.truncateSnils(docValue) : docValue, 20, "0"));
        // This comparison is lexicographic: "05" sorts before "20" and gets countryCode, while
        // "21" or "3" gets "643".
        if ("20".compareTo(docType) > 0) {
            result.append(countryCode);
        } else {
            result.append("643");
        }
        return result.toString();
    }

}
