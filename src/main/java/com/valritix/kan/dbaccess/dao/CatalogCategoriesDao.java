/*
 * Data access for catalog categories: the generic CRUD operations plus a paged listing and lookup
 * by code within one catalog.
 */
package com.valritix.kan.dbaccess.dao;

import com.valritix.kan.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.kan.dbaccess.datatypes.PagingCriteria;
import com.valritix.kan.dbaccess.model.CatalogCategories;
import com.valritix.kan.dbaccess.model.SearchResult;

import java.util.List;

public interface CatalogCategoriesDao extends CommonCRUDDao<CatalogCategories> {

    SearchResult<CatalogCategories> search(PagingCriteria pagingCriteria);

    /**
     * Returns a list, so several matches per code and catalog come back together.
     */
    List<CatalogCategories> getByCodeAndCatalogGuid(String code, String catalogGuid);
}
