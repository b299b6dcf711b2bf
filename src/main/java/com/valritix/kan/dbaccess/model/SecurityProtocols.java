/*
 * Lookup row of SECURITY_PROTOCOLS keyed by the protocol string, with a display name. The key has
 * no generator and no declared length, so the caller sets it before persisting.
 */
package com.valritix.kan.dbaccess.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "SECURITY_PROTOCOLS")
public class SecurityProtocols implements Serializable {

    private String protocol;
    private String name;

    @Id
    @Column(name = "PROTOCOL")
    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    @Column(name = "NAME")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
