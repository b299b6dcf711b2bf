/*
 * Holds the filter values for a charges search as bean properties, with text fields kept as
 * strings and a status that starts at ChargesSearchCriteria.STATUS_NEW_OR_EDITED. The constructor
 * pre-fills a one-month bill date window ending today, formatted as dd.MM.yyyy, so a fresh
 * instance already has both dates before any setter runs. Setters store what they get without
 * parsing or checking, so a date string in another format or a blank value passes through
 * unchanged.
 */
package com.valritix.kan.ui.model.charges;

import com.valritix.kan.common.util.DateUtils;
import com.valritix.kan.dbaccess.datatypes.ChargesSearchCriteria;
import com.valritix.kan.ui.model.SearchCriteria;

import java.util.Calendar;

public class UiChargesSearchCriteria extends SearchCriteria {
	private String billDateFrom;
	private String billDateTo;
	private String service;
	private Integer paymentStatus;
	private String billFor;
	/**
	 * Defaults to the new-or-edited constant, so a caller that never sets status keeps that value
	 * rather than null.
	 */
	private String status = ChargesSearchCriteria.STATUS_NEW_OR_EDITED;
	private String billId;
	private String snils;
	private String documentType;
	private String inn;
	private String docValue;
	private String kpp;
	private String kio;
	private String catalogCategory;
	private String paramValue;
	private String amount;
	private boolean filterButton = false;

	/**
	 * Fills both bill dates from one Calendar: billDateTo is taken first from the current time,
	 * then the same instance is moved back a month for billDateFrom, so the order of these steps
	 * matters.
	 */
	public UiChargesSearchCriteria() {

		Calendar calendar = Calendar.getInstance();

		billDateTo = DateUtils.format(calendar.getTime(), "dd.MM.yyyy");
		// Calendar clamps the day when the previous month is shorter, so a run on the 31st of a
		// month that follows a 30-day month gives the 30th as billDateFrom.
		calendar.add(Calendar.MONTH, -1);
		billDateFrom = DateUtils.format(calendar.getTime(), "dd.MM.yyyy");
	}

	public String getBillDateFrom() {
		return billDateFrom;
	}

	public void setBillDateFrom(String billDateFrom) {
		this.billDateFrom = billDateFrom;
	}

	public String getBillDateTo() {
		return billDateTo;
	}

	public void setBillDateTo(String billDateTo) {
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

	// Charges search filters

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

	public String getParamValue() {
		return paramValue;
	}

	public void setParamValue(String paramValue) {
		this.paramValue = paramValue;
	}

	public boolean isFilterButton() {
		return filterButton;
	}

	public void setFilterButton(boolean filterButton) {
		this.filterButton = filterButton;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}
}
