/*
 * Carries optional filter values for a payment search from the code that builds the search to the
 * code that runs it. Fields are set one at a time through the setters and read back through the
 * getters. There is no validation, no default and no rule linking one field to another, so any
 * field that was never set reads as null.
 */
package com.valritix.kan.dbaccess.datatypes;

import java.util.Date;

/**
 * критерии поиска для поиска по платежам
 * 
 */
public class PaymentSearchCriteria {

    /**
     * dateFrom and dateTo form a range, while paymentDate holds a single date. Nothing here stops
     * all three from being set at once, or keeps dateFrom before dateTo.
     */
    private Date   dateFrom;
    private Date   paymentDate;
    private Date   dateTo;
    private String narrative;
    private String snils;
    private String documentType;
    private String inn;
    private String documentNumber;
    private String kpp;
    private String kio;
    private String spGuid;
    private String paramValue;
    
    /**
     * These three fields are set independently of the identifier fields above them.
     */
    private String payerIdentifier; //доп поле уникального идентификатора плательщика
    private String supplierBillId;  //номер счета поставщика
    /**
     * Uses Long rather than long, so an unset amount stays null instead of reading as 0.
     */
    private Long   amount;          //поиск по сумме платежа

    public Date getPaymentDate() {
        return paymentDate;
    }

    /**
     * Keeps the passed Date reference rather than a copy, so later changes to that object show
     * through getPaymentDate.
     */
    public void setPaymentDate(Date paymentDate) {
        this.paymentDate = paymentDate;
    }

    public String getPayerIdentifier() {
        return payerIdentifier;
    }

    public void setPayerIdentifier(String payerIdentifier) {
        this.payerIdentifier = payerIdentifier;
    }

    public String getSupplierBillId() {
        return supplierBillId;
    }

    public void setSupplierBillId(String supplierBillId) {
        this.supplierBillId = supplierBillId;
    }

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public Date getDateFrom() {
        return dateFrom;
    }

    /**
     * Keeps the passed Date reference in the same way as setPaymentDate does, and so does
     * setDateTo.
     */
    public void setDateFrom(Date dateFrom) {
        this.dateFrom = dateFrom;
    }
    
    public Date getDateTo() {
        return dateTo;
    }

    public void setDateTo(Date dateTo) {
        this.dateTo = dateTo;
    }

    public String getNarrative() {
        return narrative;
    }

    public void setNarrative(String narrative) {
        this.narrative = narrative;
    }

    public String getSnils() {
        return snils;
    }

    public void setSnils(String snils) {
        this.snils = snils;
    }

    public String getDocumentType() {
        return documentType;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public String getInn() {
        return inn;
    }

    public void setInn(String inn) {
        this.inn = inn;
    }

    public String getDocumentNumber() {
        return documentNumber;
    }

    public void setDocumentNumber(String documentNumber) {
        this.documentNumber = documentNumber;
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

    public String getSpGuid() {
        return spGuid;
    }

    public void setSpGuid(String spGuid) {
        this.spGuid = spGuid;
    }

    public String getParamValue() {
        return paramValue;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }
}
