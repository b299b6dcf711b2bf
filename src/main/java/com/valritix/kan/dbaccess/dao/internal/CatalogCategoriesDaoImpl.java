/*
 * Hibernate implementation for catalog categories. search pages over every category through
 * GenericDao's paging, then applies the requested sort; getByCodeAndCatalogGuid filters by code
 * and the owning catalog's guid.
 */
package com.valritix.kan.dbaccess.dao.internal;

import com.valritix.kan.dbaccess.dao.CatalogCategoriesDao;
import com.valritix.kan.dbaccess.dao.common.GenericDao;
import com.valritix.kan.dbaccess.datatypes.PagingCriteria;
import com.valritix.kan.dbaccess.model.CatalogCategories;
import com.valritix.kan.dbaccess.model.SearchResult;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("catalogCategoriesDao")
public class CatalogCategoriesDaoImpl extends GenericDao<CatalogCategories> implements CatalogCategoriesDao {

    public CatalogCategoriesDaoImpl() {
        super(CatalogCategories.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public SearchResult<CatalogCategories> search(PagingCriteria pagingCriteria) {
        // Paging runs before the sort is added, so the count query carries no ORDER BY; the total
        // is written into pagingCriteria.
        Criteria criteria = applyCriteriaPaging(pagingCriteria, getCurrentSession().createCriteria(clazz));
        // The sort is applied to the page query that criteria.list runs next.
        setSort(criteria, pagingCriteria.getSort(), pagingCriteria.getSortOrder());
        return new SearchResult<CatalogCategories>(criteria.list(), pagingCriteria);
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<CatalogCategories> getByCodeAndCatalogGuid(String code, String catalogGuid) {
        // Both restrictions are ANDed; the result may hold several categories or none.
        return getCurrentSession().createCriteria(clazz)
                .add(Restrictions.eq("code", code))
                .add(Restrictions.eq("catalog.guid", catalogGuid))
                .list();
    }
}
