/*
 * Holds one page of results with its page number, size, sort and total count, and derives the page
 * count from the total and size.
 */
package com.valritix.kan.ui.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Страница списка с её параметрами (заполняется из PagingCriteria).
 */
public class PagedListHolder<T> {

    /**
     * Starts empty, so getPageList is non-null until setPageList passes null.
     */
    private List<T> pageList = new ArrayList<T>();
    /**
     * Page numbers default to 1.
     */
    private int page = 1;
    private int pageSize;
    private String sort;
    private String sortOrder;
    private int totalElements;

    public int getPageCount() {
        // Ceiling division: a total of 25 with size 10 gives (25+9)/10 = 3, a total of 0 gives 0,
        // and a size of 0 or less gives 1.
        return pageSize > 0 ? (totalElements + pageSize - 1) / pageSize : 1;
    }

    public List<T> getPageList() {
        return pageList;
    }

    public void setPageList(List<T> pageList) {
        this.pageList = pageList;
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
        // Set separately from pageList, so it can differ from the list's size.
        this.totalElements = totalElements;
    }
}
