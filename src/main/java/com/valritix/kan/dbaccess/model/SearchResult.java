/*
 * Holder with final fields that pairs a page of rows with its paging criteria; both references are
 * stored as given, not copied, so later changes to the list show through.
 */
package com.valritix.kan.dbaccess.model;

import com.valritix.kan.dbaccess.datatypes.PagingCriteria;

import java.util.List;

/**
 * Строки страницы вместе с параметрами страницы (с общим числом строк).
 */
public class SearchResult<T> {

    private final List<T> result;
    private final PagingCriteria pagingCriteria;

    public SearchResult(List<T> result, PagingCriteria pagingCriteria) {
        this.result = result;
        this.pagingCriteria = pagingCriteria;
    }

    public List<T> getResult() {
        return result;
    }

    public PagingCriteria getPagingCriteria() {
        return pagingCriteria;
    }
}
