/*
 * Holds a set of optional filter values for looking up issued charges. A caller fills in the
 * fields it needs through the setters and passes the object on, and other code reads them back
 * through the getters. No method validates, copies or combines values: each setter replaces one
 * field, and each getter returns that field unchanged. Every field is null until its setter is
 * called.
 */
package com.valritix.kan.dbaccess.datatypes;

import java.util.Date;

/**
 * список полей для фильтрации по выставленным счетам
 *
 */
public class ChargesSearchCriteria {

    /**
     * Typed as a String like the status field below, so any comparison between the two needs
     * equals rather than ==.
     */
    public final static String STATUS_NEW_OR_EDITED  = "12";

    /**
     * The two bounds are independent: setting one leaves the other null, and nothing here keeps
     * billDateFrom at or before billDateTo.
     */
    private Date    billDateFrom;
    private Date    billDateTo;
    /**
     * amount and paymentStatus use the wrapper types Long and Integer, so they stay null until
     * set, as the String fields do. A primitive long or int would instead read as 0 when unset.
     */
    private Long    amount;
    private String  service;
    private Integer paymentStatus;
    private String  billFor;
    private String  status;
    private String  billId;

    /**
     * The identifier fields from here down are free-form Strings, with no format or length check
     * anywhere in this class.
     */
    private String  snils;
    private String  documentType;
    private String  inn;
    private String  docValue;
    private String  kpp;
    private String  kio;
    private String  catalogCategory;
    private String  spGuid;
    private String  paramValue;
    

    public Date getBillDateFrom() {
        return billDateFrom;
    }

    /**
     * Stores the caller's own Date object, so changing that object afterwards also changes what
     * getBillDateFrom returns; setBillDateTo behaves the same way.
     */
    public void setBillDateFrom(Date billDateFrom) {
        this.billDateFrom = billDateFrom;
    }

    public Date getBillDateTo() {
        return billDateTo;
    }

    public void setBillDateTo(Date billDateTo) {
        this.billDateTo = billDateTo;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public Integer getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(Integer paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getBillFor() {
        return billFor;
    }

    public void setBillFor(String billFor) {
        this.billFor = billFor;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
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

    public String getDocValue() {
        return docValue;
    }

    public void setDocValue(String docValue) {
        this.docValue = docValue;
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

    public String getCatalogCategory() {
        return catalogCategory;
    }

    public void setCatalogCategory(String catalogCategory) {
        this.catalogCategory = catalogCategory;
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

    public Long getAmount() {
        return amount;
    }

    /**
     * Passing null puts amount back into its unset state.
     */
    public void setAmount(Long amount) {
        this.amount = amount;
    }
}
