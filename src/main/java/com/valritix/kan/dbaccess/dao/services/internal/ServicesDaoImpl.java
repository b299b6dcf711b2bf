/*
 * Reads Services entities through a lookup by code, a paged filtered search and per-provider
 * lists, and draws unique service numbers from a database sequence. Each query builds a Criteria
 * on the session from the generic DAO; both charge queries share the same active, send and payment
 * kind conditions, the category variant adding one more.
 */
package com.valritix.kan.dbaccess.dao.services.internal;

import com.valritix.kan.dbaccess.dao.common.GenericDao;
import com.valritix.kan.dbaccess.dao.services.ServicesDao;
import com.valritix.kan.dbaccess.datatypes.PagingCriteria;
import com.valritix.kan.dbaccess.datatypes.ServicesSearchCriteria;
import com.valritix.kan.dbaccess.model.SearchResult;
import com.valritix.kan.dbaccess.model.Services;

import java.math.BigDecimal;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("servicesDao")
public class ServicesDaoImpl extends GenericDao<Services> implements ServicesDao {

    public ServicesDaoImpl() {
        super(Services.class);
    }

    @Override
    public Services getByCode(String code) {
        // If several services share the code, the first row of an unordered list is returned, so
        // which one is not fixed; no match gives null.
        Criteria criteria = getCurrentSession().createCriteria(clazz);
        criteria.add(Restrictions.eq("code", code));
        List<Services> result = criteria.list();
        return result.isEmpty() ? null : result.get(0);
    }

    @Override
    public SearchResult<Services> search(ServicesSearchCriteria searchCriteria, PagingCriteria pagingCriteria) {
        // Blank text filters and a null activity add nothing; the name matches as a
        // case-insensitive substring, while catalog and category GUIDs must match exactly. Here
        // the Criteria returned by the paging helper is discarded and the local one is listed.
        Criteria crit = getCurrentSession().createCriteria(clazz);
        if (StringUtils.isNotBlank(searchCriteria.getName())) {
            crit.add(Restrictions.ilike("name", searchCriteria.getName(), MatchMode.ANYWHERE));
        }
        if (StringUtils.isNotBlank(searchCriteria.getCatalogGuid())) {
            crit.add(Restrictions.eq("catalog.guid", searchCriteria.getCatalogGuid()));
        }
        if (StringUtils.isNotBlank(searchCriteria.getCategoryGuid())) {
            crit.add(Restrictions.eq("catalogCategory.guid", searchCriteria.getCategoryGuid()));
        }
        if (searchCriteria.getActivity() != null) {
            crit.add(Restrictions.eq("active", searchCriteria.getActivity()));
        }
        applyCriteriaPaging(pagingCriteria, crit);
        setSort(crit, pagingCriteria.getSort(), pagingCriteria.getSortOrder());
        return new SearchResult<Services>(crit.list(), pagingCriteria);
    }

    @Override
    public Long getNextUniqueServiceNumber() {
        // Native SQL reads the next value of the services_unique_number sequence from DUAL, so
        // every call consumes a value; the result is cast to BigDecimal and narrowed to long.
        Query query = getCurrentSession().createSQLQuery("select services_unique_number.NEXTVAL from DUAL");
        return ((BigDecimal)query.uniqueResult()).longValue();
    }

    @Override
    public List<Services> searchSpServices(String spGuid) {
        Criteria crit = getCurrentSession().createCriteria(clazz);
        crit.add(Restrictions.eq("serviceProvider.guid", spGuid));
        return crit.list();
    }

    @Override
    public List<Services> searchSpServicesForCharge(String spGuid) {
        Criteria crit = getCurrentSession().createCriteria(clazz);
        crit.add(Restrictions.eq("serviceProvider.guid", spGuid));
        crit.add(Restrictions.eq("active", true));
        crit.add(Restrictions.eq("send", true));
        // In SQL a null paymentKind satisfies neither equal nor not equal to 1, so such services
        // are left out together with those of kind 1.
        crit.add(Restrictions.not(Restrictions.eq("paymentKind", 1)));
        return crit.list();
    }

    @Override
    public List<Services> searchSpServicesForChargeByCategory(String spGuid, String categoryGuid) {
        Criteria crit = getCurrentSession().createCriteria(clazz);
        crit.add(Restrictions.eq("serviceProvider.guid", spGuid));
        crit.add(Restrictions.eq("active", true));
        crit.add(Restrictions.eq("send", true));
        crit.add(Restrictions.not(Restrictions.eq("paymentKind", 1)));
        crit.add(Restrictions.eq("catalogCategory.guid", categoryGuid));
        return crit.list();
    }

}
