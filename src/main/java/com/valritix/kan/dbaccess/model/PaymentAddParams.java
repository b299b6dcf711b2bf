/*
 * Maps one extra parameter of a payment as name, label and value strings tied to that payment.
 * Unlike ChargeAddParams it has no link to a service parameter, so rows are told apart only by
 * their name. The guid is not generated and is set before persisting, for example with assignGuid.
 */
package com.valritix.kan.dbaccess.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Дополнительный параметр платежа.
 */
@Entity
@Table(name = "PAYMENT_ADD_PARAMS")
public class PaymentAddParams extends CommonGuidEntity implements Serializable {

    private String guid;
    private Payment payment;
    private String paramName;
    private String paramLabel;
    private String paramValue;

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

    /**
     * PAYMENT_GUID is not null, so the payment must be set before the row is flushed; this side
     * owns that column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "PAYMENT_GUID", nullable = false)
    public Payment getPayment() {
        return payment;
    }

    public void setPayment(Payment payment) {
        this.payment = payment;
    }

    @Column(name = "PARAM_NAME")
    public String getParamName() {
        return paramName;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    @Column(name = "PARAM_LABEL")
    public String getParamLabel() {
        return paramLabel;
    }

    public void setParamLabel(String paramLabel) {
        this.paramLabel = paramLabel;
    }

    @Column(name = "PARAM_VALUE")
    public String getParamValue() {
        return paramValue;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }
}
