/*
 * Holds the filter values for a payment search as string bean properties plus a filterState flag.
 * The constructor pre-fills dateFrom and dateTo with a one-month window ending today in dd.MM.yyyy
 * form, while the other string fields start null. isExtendedSearch reports whether any of a fixed
 * group of detail fields carries text, letting callers tell a basic search from an extended one.
 */
package com.valritix.kan.ui.model.payment;

import com.valritix.kan.common.util.DateUtils;
import com.valritix.kan.ui.model.SearchCriteria;

import java.util.Calendar;

import org.apache.commons.lang3.StringUtils;

public class UiPaymentSearchCriteria extends SearchCriteria {

    private String dateFrom;
    private String dateTo;
    private String paymentDate;
    private String narrative;
    private String snils;
    private String documentType;
    private String inn;
    private String documentNumber;
    private String kpp;
    private String kio;
    private String paramValue;
    private String payerIdentifier;
    private String supplierBillId;
    private String amount;
    private String chargeGuid;

	/**
	 * Starts false and is kept only through getFilterState and setFilterState; isExtendedSearch
	 * does not read it.
	 */
	private boolean filterState = false;

    /**
     * Reads the current time once, formats it as dateTo, then moves the same Calendar back one
     * month for dateFrom; Calendar clamps the day when the earlier month is shorter.
     */
    public UiPaymentSearchCriteria() {

        Calendar calendar = Calendar.getInstance();

        dateTo = DateUtils.format(calendar.getTime(), "dd.MM.yyyy");
        calendar.add(Calendar.MONTH, -1);
        dateFrom = DateUtils.format(calendar.getTime(), "dd.MM.yyyy");
    }

    public String getChargeGuid() {
        return chargeGuid;
    }

    public void setChargeGuid(String chargeGuid) {
        this.chargeGuid = chargeGuid;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public void setPaymentDate(String paymentDate) {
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

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }


    public String getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(String dateFrom) {
        this.dateFrom = dateFrom;
    }

    public String getDateTo() {
        return dateTo;
    }

    public void setDateTo(String dateTo) {
        this.dateTo = dateTo;
    }

    public String getNarrative() {
        return narrative;
    }

    public void setNarrative(String narrative) {this.narrative = narrative;}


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

    public String getParamValue() {
        return paramValue;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }

	/**
	 * Returns true when at least one of kio, kpp, documentNumber, inn, documentType, snils,
	 * narrative or paramValue is not blank, meaning not null, not empty and not only whitespace.
	 * The dates, paymentDate, payerIdentifier, supplierBillId, amount and chargeGuid never make it
	 * true. For example, kpp set to three spaces with everything else null gives false, while
	 * narrative set to "x" gives true.
	 */
	public boolean isExtendedSearch() {

		if (StringUtils.isNotBlank(this.kio) ||
				StringUtils.isNotBlank(this.kpp) ||
				StringUtils.isNotBlank(this.documentNumber) ||
				StringUtils.isNotBlank(this.inn) ||
				StringUtils.isNotBlank(this.documentType) ||
				StringUtils.isNotBlank(this.snils) ||
				StringUtils.isNotBlank(this.narrative) ||
                StringUtils.isNotBlank(this.paramValue)) {

			return true;
		}

		return false;
	}

	public boolean getFilterState() {
		return filterState;
	}

	public void setFilterState(boolean filterState) {
		this.filterState = filterState;
	}
}
