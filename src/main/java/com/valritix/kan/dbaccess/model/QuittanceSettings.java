/*
 * JPA entity holding quittance settings for one service provider. It shares that provider's
 * primary key through a one-to-one link and records when the settings were last revised.
 */
package com.valritix.kan.dbaccess.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.OneToOne;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;

@Entity(name = "quittance_settings")
public class QuittanceSettings implements Serializable{
	
	private String guid;
	private ServiceProviders serviceProviders;
	private Date revisionDate;

	/**
	 * Hibernate's foreign generator copies the id of the serviceProviders property into guid on
	 * persist, so serviceProviders must be set before saving.
	 */
	@GenericGenerator(name = "generator", strategy = "foreign", parameters = @Parameter(name = "property", value = "serviceProviders"))
	@Id
	@GeneratedValue(generator = "generator")
	@Column(name = "guid", unique = true, nullable = false, length = 36)
	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

    /**
     * The join goes through the guid primary key itself rather than a separate foreign-key column,
     * so each provider can have at most one settings row.
     */
    @OneToOne(fetch = FetchType.LAZY)
    @PrimaryKeyJoinColumn
	public ServiceProviders getServiceProviders() {
		return serviceProviders;
	}

	public void setServiceProviders(ServiceProviders serviceProviders) {
		this.serviceProviders = serviceProviders;
	}

	/**
	 * Required on insert and stored as a timestamp holding both date and time.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "revision_date", nullable = false, length = 29)
	public Date getRevisionDate() {
		return revisionDate;
	}

	public void setRevisionDate(Date revisionDate) {
		this.revisionDate = revisionDate;
	}


}
