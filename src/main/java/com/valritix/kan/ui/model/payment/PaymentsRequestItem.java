/*
 * Holds one row of a payments request and turns it into the payer identifier through
 * getPayerBillId. The row has a document type, a value, an additional value, a country and an
 * optional UIN. A new item defaults to the SNILS type and the RF country code. The validator in
 * this codebase shares the type lists below to decide which fields a row needs.
 */
package com.valritix.kan.ui.model.payment;

import com.valritix.kan.common.util.PayerIdUtil;
import com.valritix.kan.dbaccess.model.Country;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class PaymentsRequestItem {

    public static final String TYPE_SNILS = "14";
    public static final List<String> TYPE_INNKPP = Arrays.asList("2", "3"); //НАЛОГ + ФТС
    public static final List<String> TYPE_KIOKPP = Arrays.asList("30");

    private String type = TYPE_SNILS;
    private String value;
    private String additionalValue;
    private String countryCode = Country.CODE_RF;
    private String uin;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getAdditionalValue() {
        return additionalValue;
    }

    public void setAdditionalValue(String additionalValue) {
        this.additionalValue = additionalValue;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getUin() {
        return uin;
    }

    public void setUin(String uin) {
        this.uin = uin;
    }

    /**
     * Same as getPayerBillId(false), so the PayerIdUtil fallback is asked for the non-sync form.
     */
    public String getPayerBillId() {
        return getPayerBillId(false);
    }

    public String getPayerBillId(boolean forSyncPayment) {
        // A blank type gives null even when a UIN is set, so the UIN shortcut only applies once a
        // type is present.
        if (StringUtils.isBlank(type)) {
            return null;
        }

        if (uin != null) return uin; //если задан УИН

        if (TYPE_INNKPP.contains(type)) { //НАЛОГ + ФТС
            return type + value + additionalValue;
        }
        if (TYPE_KIOKPP.contains(type)) {
        	// KIO types do not use their own code as the prefix: type "30", value "12345", KPP
        	// "770101001" gives "312345770101001".
        	return "3" + value + additionalValue;
        }
        if ("4".equals(type)) {
            return type + value;
        }

        // All other types, SNILS among them, are delegated to PayerIdUtil, which also receives the
        // country code.
        return PayerIdUtil.generateDocPayerId(type, value, countryCode, forSyncPayment);
    }
}
