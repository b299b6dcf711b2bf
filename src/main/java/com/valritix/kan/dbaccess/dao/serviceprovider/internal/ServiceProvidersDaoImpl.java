/*
 * Finds service providers by optional text filters, pages and sorts the matches, and wraps them
 * with the paging settings in a SearchResult. The repository bean extends the generic DAO bound to
 * ServiceProviders, so the session, the entity class and the paging and sorting helpers come from
 * the parent.
 */
package com.valritix.kan.dbaccess.dao.serviceprovider.internal;

import com.valritix.kan.dbaccess.dao.common.GenericDao;
import com.valritix.kan.dbaccess.dao.serviceprovider.ServiceProvidersDao;
import com.valritix.kan.dbaccess.datatypes.PagingCriteria;
import com.valritix.kan.dbaccess.datatypes.ServiceProvidersSearchCriteria;
import com.valritix.kan.dbaccess.model.SearchResult;
import com.valritix.kan.dbaccess.model.ServiceProviders;

import org.hibernate.Criteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;
import org.springframework.util.StringUtils;

@Repository("serviceProvidersDao")
public class ServiceProvidersDaoImpl extends GenericDao<ServiceProviders> implements ServiceProvidersDao {

    /**
     * Binds the inherited generic DAO to the ServiceProviders entity, which search uses as its
     * criteria root.
     */
    public ServiceProvidersDaoImpl() {
        super(ServiceProviders.class);
    }

    @Override
    public SearchResult<ServiceProviders> search(ServiceProvidersSearchCriteria searchCriteria,
            PagingCriteria pagingCriteria) {
        // Both arguments must be non-null because their getters are called unchecked. Each filled
        // field adds a case-insensitive substring match, and all added matches are combined with
        // AND, so a name of "bank" keeps a provider called "Central Bank" only if every other
        // given field matches too. Fields that are null, empty or only whitespace add no
        // restriction, so empty criteria select every provider.
        Criteria criteria = getCurrentSession().createCriteria(clazz);

        if (StringUtils.hasText(searchCriteria.getSenderId())) {
            criteria.add(Restrictions.ilike("senderId", searchCriteria.getSenderId(), MatchMode.ANYWHERE));
        }

        if (StringUtils.hasText(searchCriteria.getName())) {
            criteria.add(Restrictions.ilike("name", searchCriteria.getName(), MatchMode.ANYWHERE));
        }

        if (StringUtils.hasText(searchCriteria.getInn())) {
            criteria.add(Restrictions.ilike("inn", searchCriteria.getInn(), MatchMode.ANYWHERE));
        }

        if (StringUtils.hasText(searchCriteria.getKpp())) {
            criteria.add(Restrictions.ilike("kpp", searchCriteria.getKpp(), MatchMode.ANYWHERE));
        }

        if (StringUtils.hasText(searchCriteria.getOgrn())) {
            criteria.add(Restrictions.ilike("ogrn", searchCriteria.getOgrn(), MatchMode.ANYWHERE));
        }

        if (StringUtils.hasText(searchCriteria.getOkato())) {
            criteria.add(Restrictions.ilike("okato", searchCriteria.getOkato(), MatchMode.ANYWHERE));
        }

        if (StringUtils.hasText(searchCriteria.getKbk())) {
            criteria.add(Restrictions.ilike("kbk", searchCriteria.getKbk(), MatchMode.ANYWHERE));
        }

        if (StringUtils.hasText(searchCriteria.getLegalAddress())) {
            criteria.add(Restrictions.ilike("legalAddress", searchCriteria.getLegalAddress(), MatchMode.ANYWHERE));
        }

        if (StringUtils.hasText(searchCriteria.getPhysicalAddress())) {
            criteria.add(Restrictions.ilike("physicalAddress", searchCriteria.getPhysicalAddress(), MatchMode.ANYWHERE));
        }

        if (StringUtils.hasText(searchCriteria.getPostalAddress())) {
            criteria.add(Restrictions.ilike("postalAddress", searchCriteria.getPostalAddress(), MatchMode.ANYWHERE));
        }
        // The Criteria returned by the paging helper replaces the local one, so sorting and
        // listing run on whatever object the helper hands back.
        criteria = applyCriteriaPaging(pagingCriteria, criteria);
        setSort(criteria, pagingCriteria.getSort(), pagingCriteria.getSortOrder());
        return new SearchResult<ServiceProviders>(criteria.list(), pagingCriteria);
    }
}
