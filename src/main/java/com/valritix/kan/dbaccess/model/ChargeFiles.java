/*
 * JPA entity for the CHARGE_FILES table, recording one uploaded file: the provider and user it
 * belongs to, its name, a processing status, optional error text and insertion time. The mapping
 * annotations sit on the getters, so the persistence provider reads and writes state through these
 * accessors rather than the fields. Both associations are lazy many-to-one links, so the related
 * rows load only when first navigated.
 */
package com.valritix.kan.dbaccess.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Charge file record keyed by a 36-character GUID.
 */
@Entity(name = "CHARGE_FILES")
public class ChargeFiles extends CommonGuidEntity implements Serializable {

	private String guid;
	private ServiceProviders serviceProviders;
	private Users users;
	private String fileName;
	private String procStatus;
	private String errorText;
	private Date insertDate;

	@Override
	@Id
	@Column(name = "GUID", unique = true, nullable = false, length = 36)
	public String getGuid() {
		return this.guid;
	}

	@Override
	public void setGuid(String guid) {
		this.guid = guid;
	}

	/**
	 * SP_GUID is declared non-nullable, so a provider must be set before the row is saved.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "SP_GUID", nullable = false)
	public ServiceProviders getServiceProviders() {
		return this.serviceProviders;
	}

	public void setServiceProviders(ServiceProviders serviceProviders) {
		this.serviceProviders = serviceProviders;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "USER_GUID", nullable = false)
	public Users getUsers() {
		return this.users;
	}

	public void setUsers(Users users) {
		this.users = users;
	}

	@Column(name = "FILE_NAME", nullable = false, length = 512)
	public String getFileName() {
		return this.fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * The status text is limited to 10 characters by the column length.
	 */
	@Column(name = "PROC_STATUS", nullable = false, length = 10)
	public String getProcStatus() {
		return this.procStatus;
	}

	public void setProcStatus(String procStatus) {
		this.procStatus = procStatus;
	}

	/**
	 * The only nullable column in this entity, holding up to 2048 characters.
	 */
	@Column(name = "ERROR_TEXT", length = 2048)
	public String getErrorText() {
		return this.errorText;
	}

	public void setErrorText(String errorText) {
		this.errorText = errorText;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "INSERT_DATE", nullable = false, length = 11)
	public Date getInsertDate() {
		return this.insertDate;
	}

	public void setInsertDate(Date insertDate) {
		this.insertDate = insertDate;
	}

}
