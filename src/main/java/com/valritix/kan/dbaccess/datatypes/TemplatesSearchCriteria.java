/*
 * Mutable holder for template search filters: a bill date range, text filters for service, name,
 * document type and value, provider and rule GUIDs, and a list of template GUIDs to exclude. Every
 * field except the exclusion list starts null, and setters store values as given without checks.
 */
package com.valritix.kan.dbaccess.datatypes;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Search filter for charge templates.
 */
public class TemplatesSearchCriteria {

	private Date billDateFrom;
	private Date billDateTo;
	private String service;
	private String name;
	private String documentType;
	private String docValue;
	private String spGuid;
	private String ruleGuid;
	/**
	 * Starts as an empty list rather than null, so callers can read it or add to it without
	 * calling the setter first.
	 */
	private List<String> excludeTemplateGuids = new ArrayList<>();

	public Date getBillDateFrom() {
		return billDateFrom;
	}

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

	public String getDocumentType() {
		return documentType;
	}

	public void setDocumentType(String documentType) {
		this.documentType = documentType;
	}

	public String getDocValue() {
		return docValue;
	}

	public void setDocValue(String docValue) {
		this.docValue = docValue;
	}

	public String getSpGuid() {
		return spGuid;
	}

	public void setSpGuid(String spGuid) {
		this.spGuid = spGuid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRuleGuid() {
		return ruleGuid;
	}

	public void setRuleGuid(String ruleGuid) {
		this.ruleGuid = ruleGuid;
	}

	/**
	 * Returns the live list rather than a copy, so additions through it change this criteria
	 * object.
	 */
	public List<String> getExcludeTemplateGuids() {
		return excludeTemplateGuids;
	}

	/**
	 * Replaces the list reference wholesale; passing null discards the empty-list default.
	 */
	public void setExcludeTemplateGuids(List<String> excludeTemplateGuids) {
		this.excludeTemplateGuids = excludeTemplateGuids;
	}

}
