/*
 * JPA entity for CATALOG_CATEGORIES: a guid-keyed category with name, code and active flag,
 * belonging lazily to a Catalogs row and listing its Services through an inverse one-to-many.
 */
package com.valritix.kan.dbaccess.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

/**
 * Категория услуг каталога.
 */
@Entity
@Table(name = "CATALOG_CATEGORIES")
public class CatalogCategories extends CommonGuidEntity implements Serializable {

    private String guid;
    private String name;
    private String code;
    private boolean active;
    private Catalogs catalog;
    /**
     * Starts as an empty list, so getServices is not null on a newly built category.
     */
    private Collection<Services> services = new ArrayList<>(0);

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

    @Column(name = "NAME")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Column(name = "CODE")
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * The primitive boolean maps IS_ACTIVE; a new category is inactive until setActive(true).
     */
    @Column(name = "IS_ACTIVE")
    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Optional, lazily loaded link to the parent catalog.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "CATALOG_GUID")
    public Catalogs getCatalog() {
        return catalog;
    }

    public void setCatalog(Catalogs catalog) {
        this.catalog = catalog;
    }

    /**
     * mappedBy makes Services.catalogCategory the owning side: adding a service to this collection
     * alone writes nothing, so the service's catalogCategory must be set.
     */
    @OneToMany(fetch = FetchType.LAZY, mappedBy = "catalogCategory")
    public Collection<Services> getServices() {
        return services;
    }

    public void setServices(Collection<Services> services) {
        this.services = services;
    }
}
