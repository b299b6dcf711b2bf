/*
 * Code-to-name lookup row keyed by code, with no generator. Charge stores its payment status as a
 * plain PAYMENT_STATUS string, not as a link to this entity.
 */
package com.valritix.kan.dbaccess.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Статус плательщика (поле 101 платёжного документа).
 */
@Entity
@Table(name = "PAYMENT_STATUSES")
public class PaymentStatus implements Serializable {

    private String code;
    private String name;

    @Id
    @Column(name = "CODE", unique = true, nullable = false)
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Column(name = "NAME")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
