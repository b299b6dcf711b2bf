/*
 * Maps a row of CATALOGS: a named catalog with a send flag, a revision timestamp, a version number
 * and the services that point to it. Annotations sit on the getters, so JPA uses property access
 * and reads and writes every column through the getter and setter pairs. The key comes from
 * setGuid or the inherited assignGuid. No generator is declared, so the key must be set before the
 * entity is persisted.
 */
package com.valritix.kan.dbaccess.model;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Каталог услуг поставщика; его guid совпадает с guid поставщика.
 */
@Entity
@Table(name = "CATALOGS")
public class Catalogs extends CommonGuidEntity implements Serializable {

    private String guid;
    private String name;
    private boolean send;
    private Date revisionDate;
    private int version;
    /**
     * Inverse side of the link, bound through the catalog property on Services, so adding to this
     * set alone changes no column.
     */
    private Set<Services> services = new HashSet<>(0);

    @Override
    @Id
    @Column(name = "GUID")
    public String getGuid() {
        return guid;
    }

    @Override
    public void setGuid(String guid) {
        this.guid = guid;
    }

    @Column(name = "NAME")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Column(name = "IS_SEND")
    public boolean isSend() {
        return send;
    }

    public void setSend(boolean send) {
        this.send = send;
    }

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "REVISION_DATE")
    public Date getRevisionDate() {
        return revisionDate;
    }

    public void setRevisionDate(Date revisionDate) {
        this.revisionDate = revisionDate;
    }

    @Column(name = "VERSION")
    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @OneToMany(fetch = FetchType.LAZY, mappedBy = "catalog")
    public Set<Services> getServices() {
        return services;
    }

    public void setServices(Set<Services> services) {
        this.services = services;
    }
}
