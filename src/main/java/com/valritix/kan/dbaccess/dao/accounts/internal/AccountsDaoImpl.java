/*
 * Account queries scoped to one service provider by its guid. getDefaultCount and
 * getFirstDefaultAccount both start from defaultAccounts, a criteria restricted to the provider
 * and the default kind, and then either count the rows or take the first by account number.
 */
package com.valritix.kan.dbaccess.dao.accounts.internal;

import com.valritix.kan.dbaccess.dao.accounts.AccountsDao;
import com.valritix.kan.dbaccess.dao.common.GenericDao;
import com.valritix.kan.dbaccess.model.Accounts;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("accountsDao")
public class AccountsDaoImpl extends GenericDao<Accounts> implements AccountsDao {

    /** Вид счёта по умолчанию. */
    private static final short DEFAULT_KIND = 0;

    public AccountsDaoImpl() {
        super(Accounts.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<Accounts> getAccountsBySpGuid(String spGuid) {
        // Sorted ascending by account number; an unknown guid gives an empty list.
        return getCurrentSession().createCriteria(clazz)
                .add(Restrictions.eq("serviceProviders.guid", spGuid))
                .addOrder(Order.asc("account"))
                .list();
    }

    @Override
    public long getDefaultCount(String spGuid) {
        // rowCount projection always yields a single Long, zero when the provider has no default
        // account.
        return (Long) defaultAccounts(spGuid).setProjection(Projections.rowCount()).uniqueResult();
    }

    @Override
    public Accounts getFirstDefaultAccount(String spGuid) {
        // Ordering plus setMaxResults(1) returns the lowest account number among the provider's
        // default accounts.
        List<?> list = defaultAccounts(spGuid).addOrder(Order.asc("account")).setMaxResults(1).list();
        return list.isEmpty() ? null : (Accounts) list.get(0);
    }

    /**
     * Fresh criteria per call, since the count and the list each change projection or order.
     */
    private Criteria defaultAccounts(String spGuid) {
        return getCurrentSession().createCriteria(clazz)
                .add(Restrictions.eq("serviceProviders.guid", spGuid))
                .add(Restrictions.eq("kind", DEFAULT_KIND));
    }
}
