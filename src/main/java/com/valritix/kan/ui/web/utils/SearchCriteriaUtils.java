/*
 * Copies paging and sorting settings into a SearchCriteria: populateFromDefault overwrites all
 * four from a default instance, while populateSortAndPagination changes only the values actually
 * supplied.
 */
package com.valritix.kan.ui.web.utils;

import com.valritix.kan.ui.model.SearchCriteria;

import org.springframework.util.StringUtils;

public class SearchCriteriaUtils {
    public static void populateFromDefault(SearchCriteria searchCriteria, SearchCriteria defaultSearchCriteria) {
        searchCriteria.setPage(defaultSearchCriteria.getPage());
        searchCriteria.setPageSize(defaultSearchCriteria.getPageSize());
        searchCriteria.setSort(defaultSearchCriteria.getSort());
        searchCriteria.setSortOrder(defaultSearchCriteria.getSortOrder());
    }

    public static void populateSortAndPagination(SearchCriteria searchCriteria, String sortProperty, String dir, Integer page, Integer pageSize) {
        // The direction is set only together with a non-blank sort property, so a dir sent alone
        // is ignored; a null page or pageSize keeps the current value.
        if (StringUtils.hasText(sortProperty)) {
            searchCriteria.setSort(sortProperty);
            searchCriteria.setSortOrder(dir);
        }
        if (page != null) {
            searchCriteria.setPage(page);
        }
        if (pageSize != null) {
            searchCriteria.setPageSize(pageSize);
        }
    }
}
