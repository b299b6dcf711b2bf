/*
 * Mutable bean of four optional filters for a service search: name, catalog and category guids,
 * and an activity flag.
 */
package com.valritix.kan.dbaccess.datatypes;

/**
 * Условия поиска услуг; пустые поля не ограничивают поиск.
 */
public class ServicesSearchCriteria {

    private String name;
    private String catalogGuid;
    private String categoryGuid;
    /**
     * Boxed Boolean so null can mean no activity filter, distinct from true or false; a primitive
     * boolean could not express that.
     */
    private Boolean activity;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCatalogGuid() {
        return catalogGuid;
    }

    public void setCatalogGuid(String catalogGuid) {
        this.catalogGuid = catalogGuid;
    }

    public String getCategoryGuid() {
        return categoryGuid;
    }

    public void setCategoryGuid(String categoryGuid) {
        this.categoryGuid = categoryGuid;
    }

    public Boolean getActivity() {
        return activity;
    }

    public void setActivity(Boolean activity) {
        this.activity = activity;
    }
}
