/*
 * Hibernate implementation for users. search builds one criteria from whichever filters in
 * UserSearchCriteria are set, then hands it to GenericDao's paging, which counts the filtered rows
 * and limits the query to one page, and finally adds the sort. getByLogin and resetLoginAttempts
 * work on a single login.
 */
package com.valritix.kan.dbaccess.dao.internal;

import com.valritix.kan.dbaccess.dao.UsersDao;
import com.valritix.kan.dbaccess.dao.common.GenericDao;
import com.valritix.kan.dbaccess.datatypes.PagingCriteria;
import com.valritix.kan.dbaccess.datatypes.UserSearchCriteria;
import com.valritix.kan.dbaccess.model.SearchResult;
import com.valritix.kan.dbaccess.model.Users;

import org.hibernate.Criteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;
import org.springframework.util.StringUtils;

@Repository("usersDao")
public class UsersDaoImpl extends GenericDao<Users> implements UsersDao {

    public UsersDaoImpl() {
        super(Users.class);
    }

    @Override
    public Users getByLogin(String login) {
        // uniqueResult gives null when no user has the login and throws if more than one does.
        return (Users) getCurrentSession().createCriteria(clazz).add(Restrictions.eq("login", login)).uniqueResult();
    }

    @Override
    public void resetLoginAttempts(String login) {
        // An HQL bulk update goes straight to the database, so Users objects already loaded in the
        // session keep their old loginAttempts.
        getCurrentSession().createQuery("update Users set loginAttempts = 0 where login = :login")
            .setParameter("login", login).executeUpdate();
    }

    @Override
    @SuppressWarnings("unchecked")
    public SearchResult<Users> search(UserSearchCriteria searchCriteria, PagingCriteria pagingCriteria) {
        Criteria criteria = getCurrentSession().createCriteria(clazz);
        // Each filter is added only when its text is non-null and not blank; unset filters do not
        // restrict.
        if (StringUtils.hasText(searchCriteria.getSpGuid())) {
            criteria.add(Restrictions.eq("serviceProvider.guid", searchCriteria.getSpGuid()));
        }
        if (StringUtils.hasText(searchCriteria.getLogin())) {
            // Case-insensitive substring match, so "adm" finds the login "SysAdmin".
            criteria.add(Restrictions.ilike("login", searchCriteria.getLogin(), MatchMode.ANYWHERE));
        }
        if (StringUtils.hasText(searchCriteria.getLastName())) {
            criteria.add(Restrictions.ilike("lastName", searchCriteria.getLastName(), MatchMode.ANYWHERE));
        }
        if (StringUtils.hasText(searchCriteria.getFirstName())) {
            criteria.add(Restrictions.ilike("firstName", searchCriteria.getFirstName(), MatchMode.ANYWHERE));
        }
        if (StringUtils.hasText(searchCriteria.getRole())) {
            criteria.add(Restrictions.eq("userRoles.code", searchCriteria.getRole()));
        }
        if (StringUtils.hasText(searchCriteria.getStatus())) {
            criteria.add(Restrictions.eq("userStatuses.code", searchCriteria.getStatus()));
        }
        // The length check keeps an empty array from producing an empty IN list; an empty or null
        // array excludes nothing.
        if (searchCriteria.getExcludedGuids() != null && searchCriteria.getExcludedGuids().length > 0) {
            criteria.add(Restrictions.not(Restrictions.in("guid", searchCriteria.getExcludedGuids())));
        }
        if (searchCriteria.getExcludedRoles() != null && searchCriteria.getExcludedRoles().length > 0) {
            criteria.add(Restrictions.not(Restrictions.in("userRoles.code", searchCriteria.getExcludedRoles())));
        }
        // Paging comes after every filter, so the stored total counts only matching users.
        criteria = applyCriteriaPaging(pagingCriteria, criteria);
        // The sort is added after the count, so only the page query is ordered.
        setSort(criteria, pagingCriteria.getSort(), pagingCriteria.getSortOrder());
        return new SearchResult<Users>(criteria.list(), pagingCriteria);
    }
}
