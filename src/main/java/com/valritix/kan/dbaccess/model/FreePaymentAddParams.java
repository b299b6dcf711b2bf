/*
 * Lookup table from a parameter name to a label, keyed by the name itself, so each name has at
 * most one label.
 */
package com.valritix.kan.dbaccess.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Подпись дополнительного параметра платежа, не описанного в услуге.
 */
@Entity
@Table(name = "FREE_PAYMENT_ADD_PARAMS")
public class FreePaymentAddParams implements Serializable {

    private String name;
    private String label;

    /**
     * No generator is declared; the caller sets the name before persisting.
     */
    @Id
    @Column(name = "NAME", unique = true, nullable = false)
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Column(name = "LABEL")
    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
