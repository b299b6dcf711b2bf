/*
 * Implements the ChargeRules queries with Hibernate Criteria on the current session. The search
 * joins each rule to its users and their service provider so it can filter on the provider guid.
 * It then narrows by restricted user, name and activity, and finally deduplicates, pages and
 * sorts. getReadyRules selects a capped batch of active rules whose next date has passed.
 */
package com.valritix.kan.dbaccess.dao.charges.internal;

import com.valritix.kan.common.util.UserUtils;
import com.valritix.kan.dbaccess.dao.charges.ChargeRulesDao;
import com.valritix.kan.dbaccess.dao.common.GenericDao;
import com.valritix.kan.dbaccess.datatypes.PagingCriteria;
import com.valritix.kan.dbaccess.datatypes.RulesSearchCriteria;
import com.valritix.kan.dbaccess.model.ChargeRules;
import com.valritix.kan.dbaccess.model.SearchResult;

import java.util.Date;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;
import org.springframework.util.StringUtils;

@Repository("chargeRulesDao")
public class ChargeRulesDaoImpl extends GenericDao<ChargeRules> implements ChargeRulesDao {

    public ChargeRulesDaoImpl() {
        super(ChargeRules.class);
    }

    /** {@inheritDoc} */
    @Override
    @SuppressWarnings({ "unchecked" })
    public SearchResult<ChargeRules> search(final RulesSearchCriteria searchCriteria, final PagingCriteria pagingCriteria) {
        Criteria criteria = getCurrentSession().createCriteria(clazz);
        // The two aliases form a join path from rule to user to service provider, and the provider
        // guid restriction below depends on both.
        criteria.createAlias("users", "user_alias");
        criteria.createAlias("user_alias.serviceProvider", "service_provider_alias");
        criteria.add(Restrictions.eq("service_provider_alias.guid", searchCriteria.getSpGuid()));
        // When UserUtils reports a restricted user, only rules linked to that user guid are
        // returned; when it returns no text, rules of every user remain.
        if (StringUtils.hasText(UserUtils.getRestrictedUser())) {
            criteria.add(Restrictions.eq("users.guid", UserUtils.getRestrictedUser()));

        }
        if(StringUtils.hasText(searchCriteria.getName())) {
            // Case-insensitive substring match: a name filter of "rent" matches "Monthly Rent".
            criteria.add(Restrictions.ilike("name", searchCriteria.getName(), MatchMode.ANYWHERE));
        }
        // A null activity means both active and inactive rules are returned.
        if(searchCriteria.getActivity() != null) {
            criteria.add(Restrictions.eq("isActive", searchCriteria.getActivity()));
        }

        // The join to users can yield one row per linked user, so rows carrying the same rule are
        // collapsed into one entity.
        criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);

        criteria = applyCriteriaPaging(pagingCriteria, criteria);
        setSort(criteria, pagingCriteria.getSort(), pagingCriteria.getSortOrder());

        return new SearchResult<ChargeRules>(criteria.list(), pagingCriteria);
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<ChargeRules> getReadyRules(final int count, final Date currentDate) {
        Criteria criteria = getCurrentSession().createCriteria(clazz);
        criteria.add(Restrictions.eq("isActive", true));
        // Strictly before: a rule whose nextDate equals currentDate is not yet ready.
        criteria.add(Restrictions.lt("nextDate", currentDate));
        // No order is set, so when more than count rules are due, the database decides which ones
        // come back.
        criteria.setMaxResults(count);

        return criteria.list();
    }
}
