/*
 * Hibernate implementation of the audit user-action lookup, inheriting the generic CRUD operations
 * from GenericDao.
 */
package com.valritix.kan.dbaccess.dao.audit.internal;

import com.valritix.kan.dbaccess.dao.audit.UserActionsDao;
import com.valritix.kan.dbaccess.dao.common.GenericDao;
import com.valritix.kan.dbaccess.model.audit.UserActions;

import java.util.List;

import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("userActionsDao")
public class UserActionsDaoImpl extends GenericDao<UserActions> implements UserActionsDao {

    public UserActionsDaoImpl() {
        super(UserActions.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<UserActions> searchByType(String type) {
        // Exact match on type, sorted by name ascending; an unmatched type gives an empty list.
        return getCurrentSession().createCriteria(clazz)
            .add(Restrictions.eq("type", type))
            .addOrder(Order.asc("name"))
            .list();
    }
}
