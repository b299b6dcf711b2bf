/*
 * Repository bean userLogsDao that answers UserLogsDao.search with a Hibernate Criteria query over
 * UserLogs: it joins the user, action and entity associations, adds one restriction per filled
 * filter, then applies paging and sorting before listing. Other CRUD operations come from
 * GenericDao.
 */
package com.valritix.kan.dbaccess.dao.userlogs.internal;

import com.valritix.kan.common.util.DateUtils;
import com.valritix.kan.dbaccess.dao.common.GenericDao;
import com.valritix.kan.dbaccess.dao.userlogs.UserLogsDao;
import com.valritix.kan.dbaccess.datatypes.PagingCriteria;
import com.valritix.kan.dbaccess.datatypes.UserLogsSearchCriteria;
import com.valritix.kan.dbaccess.model.SearchResult;
import com.valritix.kan.dbaccess.model.audit.UserLogs;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;
import org.hibernate.sql.JoinType;
import org.springframework.stereotype.Repository;

@Repository("userLogsDao")
public class UserLogsDaoImpl extends GenericDao<UserLogs> implements UserLogsDao {

    public UserLogsDaoImpl() {
        super(UserLogs.class);
    }

    /**
     * Пустые условия не ограничивают выборку. Сортировать можно и по полям связей:
     * user.login, userAction.name, entity.name.
     */
    @Override
    @SuppressWarnings("unchecked")
    public SearchResult<UserLogs> search(UserLogsSearchCriteria searchCriteria, PagingCriteria pagingCriteria) {
        Criteria criteria = getCurrentSession().createCriteria(clazz);
        // createAlias without a join type is an inner join, so logs whose user or userAction is
        // missing never match; the aliases also let filters and sort keys use paths such as
        // user.login.
        criteria.createAlias("user", "user");
        criteria.createAlias("userAction", "userAction");
        // Left outer join because not every log has an entity: logSimpleOperation in
        // LogActionWriter writes SITE rows without one, and an inner join would drop them.
        criteria.createAlias("entity", "entity", JoinType.LEFT_OUTER_JOIN);

        // searchCriteria must be non-null, since its getters are called unconditionally.
        if (StringUtils.isNotBlank(searchCriteria.getLogType())) {
            criteria.add(Restrictions.eq("logType", searchCriteria.getLogType()));
        }
        if (StringUtils.isNotBlank(searchCriteria.getSpGuid())) {
            criteria.add(Restrictions.eq("user.serviceProvider.guid", searchCriteria.getSpGuid()));
        }
        if (searchCriteria.getDateFrom() != null) {
            // Both date bounds are inclusive (ge and le); the from date goes through
            // DateUtils.stripTime and the to date through DateUtils.enforceTime before comparison.
            criteria.add(Restrictions.ge("logDate", DateUtils.stripTime(searchCriteria.getDateFrom())));
        }
        if (searchCriteria.getDateTo() != null) {
            criteria.add(Restrictions.le("logDate", DateUtils.enforceTime(searchCriteria.getDateTo())));
        }
        if (StringUtils.isNotBlank(searchCriteria.getActionCode())) {
            criteria.add(Restrictions.eq("userAction.code", searchCriteria.getActionCode()));
        }
        if (StringUtils.isNotBlank(searchCriteria.getEntityType())) {
            // The entity type string is compared with the entity's id, the same key
            // LogActionWriter loads Entities by from LoggingBean.getEntityName.
            criteria.add(Restrictions.eq("entity.id", searchCriteria.getEntityType()));
        }

        // The returned Criteria is kept and used for sorting and listing, so the reassignment
        // matters.
        criteria = applyCriteriaPaging(pagingCriteria, criteria);
        setSort(criteria, pagingCriteria.getSort(), pagingCriteria.getSortOrder());

        // pagingCriteria must be non-null; it travels into SearchResult alongside the listed rows.
        return new SearchResult<UserLogs>(criteria.list(), pagingCriteria);
    }
}
