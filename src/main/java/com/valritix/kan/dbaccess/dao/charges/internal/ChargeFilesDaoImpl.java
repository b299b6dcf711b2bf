/*
 * Implements the ChargeFiles search as one Hibernate Criteria query on the current session. The
 * service-provider guid restriction is always applied, while the insert-date range and processing
 * status are added only when supplied. The inherited paging and sort helpers then shape the query,
 * which runs once and is wrapped with the paging request in a SearchResult.
 */
package com.valritix.kan.dbaccess.dao.charges.internal;

import com.valritix.kan.common.util.DateUtils;
import com.valritix.kan.dbaccess.dao.charges.ChargeFilesDao;
import com.valritix.kan.dbaccess.dao.common.GenericDao;
import com.valritix.kan.dbaccess.datatypes.ChargeFilesSearchCriteria;
import com.valritix.kan.dbaccess.datatypes.PagingCriteria;
import com.valritix.kan.dbaccess.model.ChargeFiles;
import com.valritix.kan.dbaccess.model.SearchResult;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

/**
 * Spring registers this implementation under the bean name chargeFilesDao.
 */
@Repository("chargeFilesDao")
public class ChargeFilesDaoImpl extends GenericDao<ChargeFiles> implements ChargeFilesDao {

    /**
     * Fixes the entity type for the inherited GenericDao operations.
     */
    public ChargeFilesDaoImpl() {
        super(ChargeFiles.class);
    }

    /** {@inheritDoc} */
    @Override
    @SuppressWarnings({ "unchecked" })
    public SearchResult<ChargeFiles> search(final ChargeFilesSearchCriteria searchCriteria, final PagingCriteria pagingCriteria) {
        Criteria criteria = getCurrentSession().createCriteria(clazz);

        criteria.add(Restrictions.eq("serviceProviders.guid", searchCriteria.getSpGuid()));

        if (searchCriteria.getDateFrom() != null) {
            // Both date bounds are inclusive (ge and le). Each passes through DateUtils first,
            // stripTime for the start and enforceTime for the end.
            criteria.add(Restrictions.ge("insertDate", DateUtils.stripTime(searchCriteria.getDateFrom())));
        }
        if (searchCriteria.getDateTo() != null) {
            criteria.add(Restrictions.le("insertDate", DateUtils.enforceTime(searchCriteria.getDateTo())));
        }
        // A blank or whitespace-only status counts as no filter, since isNotBlank rejects it.
        if (StringUtils.isNotBlank(searchCriteria.getStatus())) {
            criteria.add(Restrictions.eq("procStatus", searchCriteria.getStatus()));
        }

        // The criteria returned by the paging helper replaces the local one, and that returned
        // instance is the one sorted and listed.
        criteria = applyCriteriaPaging(pagingCriteria, criteria);
        setSort(criteria, pagingCriteria.getSort(), pagingCriteria.getSortOrder());

        return new SearchResult<ChargeFiles>(criteria.list(), pagingCriteria);
    }
}
