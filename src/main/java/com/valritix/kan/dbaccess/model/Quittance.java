/*
 * Maps one QUITTANCES row that ties a charge and a payment together with a status, the service
 * provider, the bill id and two timestamps. It owns the CHARGE_GUID column that
 * Charge.getQuittances maps by, so a quittance becomes visible from a charge only by setting its
 * charge property. Charge, payment and status are all nullable, so a row may record just one side;
 * the provider and the insert date are required. The guid is not generated and is assigned before
 * persisting, for example with assignGuid.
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
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Квитанция: результат квитирования начисления с платежом.
 */
@Entity
@Table(name = "QUITTANCES")
public class Quittance extends CommonGuidEntity implements Serializable {

    private String guid;
    private Charge charge;
    private Payment payment;
    private QuittanceStatus quittanceStatus;
    private ServiceProviders serviceProvider;
    /**
     * Kept as its own string of up to 25 characters, the same length as Charge.billId, so the bill
     * id is stored even when no charge is linked.
     */
    private String supplierBillId;
    private Date creationDate;
    private Date insertDate;
    /**
     * A plain string id, not a link to Users, so no join or lazy load happens through it.
     */
    private String userGuid;

    @Override
    @Id
    @Column(name = "GUID", unique = true, nullable = false, length = 36)
    public String getGuid() {
        return guid;
    }

    @Override
    public void setGuid(String guid) {
        this.guid = guid;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "CHARGE_GUID")
    public Charge getCharge() {
        return charge;
    }

    public void setCharge(Charge charge) {
        this.charge = charge;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "PAYMENT_GUID")
    public Payment getPayment() {
        return payment;
    }

    public void setPayment(Payment payment) {
        this.payment = payment;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "QUITTANCE_STATUS_CODE")
    public QuittanceStatus getQuittanceStatus() {
        return quittanceStatus;
    }

    public void setQuittanceStatus(QuittanceStatus quittanceStatus) {
        this.quittanceStatus = quittanceStatus;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "SP_GUID", nullable = false)
    public ServiceProviders getServiceProvider() {
        return serviceProvider;
    }

    public void setServiceProvider(ServiceProviders serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    @Column(name = "SUPPLIER_BILL_ID", length = 25)
    public String getSupplierBillId() {
        return supplierBillId;
    }

    public void setSupplierBillId(String supplierBillId) {
        this.supplierBillId = supplierBillId;
    }

    /**
     * creationDate may be null, while insertDate is required.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "CREATION_DATE")
    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "INSERT_DATE", nullable = false)
    public Date getInsertDate() {
        return insertDate;
    }

    public void setInsertDate(Date insertDate) {
        this.insertDate = insertDate;
    }

    @Column(name = "USER_GUID", length = 36)
    public String getUserGuid() {
        return userGuid;
    }

    public void setUserGuid(String userGuid) {
        this.userGuid = userGuid;
    }
}
