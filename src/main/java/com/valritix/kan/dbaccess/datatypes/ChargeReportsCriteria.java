/*
 * Mutable holder for charge-report filter values: a from/to export date pair and a provider GUID,
 * each null until its setter is called and stored as given, with no check that the from date
 * precedes the to date.
 */
package com.valritix.kan.dbaccess.datatypes;

import java.util.Date;

/**
 * Filter for charge reports: an export date range and a provider GUID.
 */
public class ChargeReportsCriteria {

	private Date exportChargeFrom;
	private Date exportChargeDateTo;
	private String spGuid;

	public Date getExportChargeFrom() {
		return exportChargeFrom;
	}

	public void setExportChargeFrom(Date exportChargeFrom) {
		this.exportChargeFrom = exportChargeFrom;
	}

	public Date getExportChargeDateTo() {
		return exportChargeDateTo;
	}

	public void setExportChargeDateTo(Date exportChargeDateTo) {
		this.exportChargeDateTo = exportChargeDateTo;
	}

	public String getSpGuid() {
		return spGuid;
	}

	public void setSpGuid(String spGuid) {
		this.spGuid = spGuid;
	}
}
