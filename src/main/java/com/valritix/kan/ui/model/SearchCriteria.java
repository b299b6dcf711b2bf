/*
 * Holds the page, size and sort input for list pages. Subclasses add filter fields and inherit
 * these four.
 */
package com.valritix.kan.ui.model;

import java.io.Serializable;

public class SearchCriteria implements Serializable {

    /**
     * These are boxed types, so a parameter missing from the request stays null instead of 0, and
     * readers must allow for a null page or size.
     */
    private Integer page;
    private Integer pageSize;
    private String sort;
    private String sortOrder;

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }
}
