/*
 * Binds the charge form, keeping each field as the page sends it: mostly text, two ints and a map
 * of extra parameter values. A new instance starts with billDate set to today and an empty
 * insertion-ordered map, so a blank form already shows the current date. getTruncatedSnils works
 * from the stored snils on every call and keeps no cleaned copy.
 */
package com.valritix.kan.ui.model.charges;

import com.valritix.kan.common.util.DateUtils;
import com.valritix.kan.common.util.SnilsUtil;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Форма начисления. service и account - guid'ы, amount - рубли текстом, billDate - dd.MM.yyyy;
 * additionalParameters - значения доп. параметров по guid параметра услуги.
 */
public class UiCharge {

    private String guid;
    private String service;
    private String account;
    private String kbk;
    private String billFor;
    /**
     * The date is formatted once, when the object is built, so an instance made before midnight
     * keeps the earlier day. The pattern gives a two-digit day, a two-digit month and a four-digit
     * year separated by dots.
     */
    private String billDate = DateUtils.format(new Date(), "dd.MM.yyyy");
    /**
     * The amount is kept as typed, and nothing in this class parses or checks it.
     */
    private String amount;
    /**
     * These are primitive ints, so a value missing from the request binds as 0 rather than null,
     * and 0 cannot be told apart from unset.
     */
    private int payer;
    private int uniqId;
    /**
     * The snils is stored raw, with spaces and dashes as entered. getTruncatedSnils derives the
     * stripped form from it.
     */
    private String snils;
    private String inn;
    private String kpp;
    private String kio;
    private String docType;
    private String docValue;
    private String altDocType;
    private String altDocValue;
    private String countryCode;
    private String paymentStatus;
    private String paymentType;
    private String paymentPurpose;
    private String taxPeriod;
    private String taxDocNumber;
    private String taxDocDate;
    /**
     * LinkedHashMap keeps keys in insertion order, so iteration returns parameters in the order
     * they were put. The setter replaces the whole map, and passing null there makes the getter
     * return null.
     */
    private Map<String, String> additionalParameters = new LinkedHashMap<String, String>();

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getKbk() {
        return kbk;
    }

    public void setKbk(String kbk) {
        this.kbk = kbk;
    }

    public String getBillFor() {
        return billFor;
    }

    public void setBillFor(String billFor) {
        this.billFor = billFor;
    }

    public String getBillDate() {
        return billDate;
    }

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getPayer() {
        return payer;
    }

    public void setPayer(int payer) {
        this.payer = payer;
    }

    public int getUniqId() {
        return uniqId;
    }

    public void setUniqId(int uniqId) {
        this.uniqId = uniqId;
    }

    public String getSnils() {
        return snils;
    }

    public void setSnils(String snils) {
        this.snils = snils;
    }

    public String getInn() {
        return inn;
    }

    public void setInn(String inn) {
        this.inn = inn;
    }

    public String getKpp() {
        return kpp;
    }

    public void setKpp(String kpp) {
        this.kpp = kpp;
    }

    public String getKio() {
        return kio;
    }

    public void setKio(String kio) {
        this.kio = kio;
    }

    public String getDocType() {
        return docType;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }

    public String getDocValue() {
        return docValue;
    }

    public void setDocValue(String docValue) {
        this.docValue = docValue;
    }

    public String getAltDocType() {
        return altDocType;
    }

    public void setAltDocType(String altDocType) {
        this.altDocType = altDocType;
    }

    public String getAltDocValue() {
        return altDocValue;
    }

    public void setAltDocValue(String altDocValue) {
        this.altDocValue = altDocValue;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getPaymentPurpose() {
        return paymentPurpose;
    }

    public void setPaymentPurpose(String paymentPurpose) {
        this.paymentPurpose = paymentPurpose;
    }

    public String getTaxPeriod() {
        return taxPeriod;
    }

    public void setTaxPeriod(String taxPeriod) {
        this.taxPeriod = taxPeriod;
    }

    public String getTaxDocNumber() {
        return taxDocNumber;
    }

    public void setTaxDocNumber(String taxDocNumber) {
        this.taxDocNumber = taxDocNumber;
    }

    public String getTaxDocDate() {
        return taxDocDate;
    }

    public void setTaxDocDate(String taxDocDate) {
        this.taxDocDate = taxDocDate;
    }

    public Map<String, String> getAdditionalParameters() {
        return additionalParameters;
    }

    public void setAdditionalParameters(Map<String, String> additionalParameters) {
        this.additionalParameters = additionalParameters;
    }

    /**
     * СНИЛС без пробелов и дефисов.
     */
    public String getTruncatedSnils() {
        // Computed from the current field on each call, so it always follows the latest setSnils
        // and nothing is cached.
        return SnilsUtil.truncateSnils(snils);
    }
}
