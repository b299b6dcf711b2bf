/*
 * Mutable paging state that starts at page 1 with ten rows per page; calculateFirstResult turns
 * the page number into a row offset.
 */
package com.valritix.kan.dbaccess.datatypes;

/**
 * Параметры страницы: номер (с 1), размер, сортировка и общее число строк.
 */
public class PagingCriteria {

    private int page = 1;
    private int pageSize = 10;
    private String sort;
    private String sortOrder;
    /**
     * Stays 0 until a caller sets it; nothing in this class computes it.
     */
    private int totalElements;

    /**
     * Offset of the first row: page 3 with pageSize 10 gives (3 - 1) * 10 = 20; page 0 or a
     * negative page is treated as page 1 and gives 0.
     */
    public int calculateFirstResult() {
        return (Math.max(page, 1) - 1) * pageSize;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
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

    public int getTotalElements() {
        return totalElements;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }
}
