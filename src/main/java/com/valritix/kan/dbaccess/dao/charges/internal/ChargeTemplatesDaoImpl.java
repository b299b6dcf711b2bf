/*
 * Implements the ChargeTemplates search and template numbering. search builds one Hibernate
 * Criteria query in which the service-provider guid is always applied. Every other criterion adds
 * its restriction only when given, ending with rule membership and an exclusion list;
 * deduplication, paging and sorting come last. getNextUniqueTemplateNumber delegates to the
 * injected SequenceValueGetterUtil.
 */
package com.valritix.kan.dbaccess.dao.charges.internal;

import com.valritix.kan.common.util.DateUtils;
import com.valritix.kan.common.util.UserUtils;
import com.valritix.kan.dbaccess.dao.charges.ChargeTemplatesDao;
import com.valritix.kan.dbaccess.dao.common.GenericDao;
import com.valritix.kan.dbaccess.dao.common.SequenceValueGetterUtil;
import com.valritix.kan.dbaccess.datatypes.PagingCriteria;
import com.valritix.kan.dbaccess.datatypes.TemplatesSearchCriteria;
import com.valritix.kan.dbaccess.model.ChargeTemplates;
import com.valritix.kan.dbaccess.model.SearchResult;

import org.hibernate.Criteria;
import org.hibernate.criterion.Junction;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.util.StringUtils;

@Repository("chargeTemplatesDao")
public class ChargeTemplatesDaoImpl extends GenericDao<ChargeTemplates> implements ChargeTemplatesDao {

    /**
     * Injected by Spring and used only by getNextUniqueTemplateNumber.
     */
    @Autowired
    private SequenceValueGetterUtil sequenceValueGetterUtil;

    /**
     * Fixes the entity type for the inherited GenericDao operations.
     */
    public ChargeTemplatesDaoImpl() {
        super(ChargeTemplates.class);
    }

    /** {@inheritDoc} */
    @Override
    @SuppressWarnings({ "unchecked" })
    public SearchResult<ChargeTemplates> search(final TemplatesSearchCriteria searchCriteria, final PagingCriteria pagingCriteria) {
        Criteria criteria = getCurrentSession().createCriteria(clazz);

        criteria.add(Restrictions.eq("serviceProviders.guid", searchCriteria.getSpGuid()));

        // The bill-date bounds filter on insertDate and are inclusive at both ends, after
        // DateUtils adjusts each bound.
        if (searchCriteria.getBillDateFrom() != null) {
            criteria.add(Restrictions.ge("insertDate", DateUtils.stripTime(searchCriteria.getBillDateFrom())));
        }
        if (searchCriteria.getBillDateTo() != null) {
            criteria.add(Restrictions.le("insertDate", DateUtils.enforceTime(searchCriteria.getBillDateTo())));
        }

        if (StringUtils.hasText(searchCriteria.getService())) {
            criteria.add(Restrictions.eq("services.guid", searchCriteria.getService()));
        }
        // With a restricted user reported by UserUtils, only templates linked to that user guid
        // match.
        if (StringUtils.hasText(UserUtils.getRestrictedUser())) {
            criteria.add(Restrictions.eq("users.guid", UserUtils.getRestrictedUser()));
        }

        if(StringUtils.hasText(searchCriteria.getName())) {
            // Case-insensitive substring match on the template name.
            criteria.add(Restrictions.ilike("name", searchCriteria.getName(), MatchMode.ANYWHERE));
        }

        if (StringUtils.hasText(searchCriteria.getDocumentType())) {
            criteria.add(Restrictions.eq("documentTypes.type", searchCriteria.getDocumentType()));
        }
        if (StringUtils.hasText(searchCriteria.getDocValue())) {
            // Any one of the four fields containing the value, ignoring case, is enough: docValue
            // "123" matches a template whose kpp holds "7701230".
            Junction conditionGroup = Restrictions.disjunction();
            conditionGroup.add(Restrictions.ilike("altDocValue", searchCriteria.getDocValue(), MatchMode.ANYWHERE));
            conditionGroup.add(Restrictions.ilike("inn", searchCriteria.getDocValue(), MatchMode.ANYWHERE));
            conditionGroup.add(Restrictions.ilike("kpp", searchCriteria.getDocValue(), MatchMode.ANYWHERE));
            conditionGroup.add(Restrictions.ilike("kio", searchCriteria.getDocValue(), MatchMode.ANYWHERE));
            criteria.add(conditionGroup);
        }

        if (StringUtils.hasText(searchCriteria.getRuleGuid())) {
            // The rules alias is created only here, so templates are joined to chargeRuleses only
            // when filtering by rule. That join can repeat a template, which the distinct
            // transformer later removes.
            criteria.createAlias("chargeRuleses", "rules");
            criteria.add(Restrictions.eq("rules.guid", searchCriteria.getRuleGuid()));
        }

        // getExcludeTemplateGuids must return a non-null collection, since isEmpty is called on it
        // directly. With no guids, no exclusion is added and all templates stay eligible.
        if (!searchCriteria.getExcludeTemplateGuids().isEmpty()) {
            criteria.add(Restrictions.not(Restrictions.in("guid", searchCriteria.getExcludeTemplateGuids())));
        }

        // Collapses rows repeated by joins into single templates before the list is returned.
        criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);

        criteria = applyCriteriaPaging(pagingCriteria, criteria);
        setSort(criteria, pagingCriteria.getSort(), pagingCriteria.getSortOrder());

        return new SearchResult<ChargeTemplates>(criteria.list(), pagingCriteria);
    }

    @Override
    public Long getNextUniqueTemplateNumber() {
        // Each call asks the utility for the next value under the name TEMPLATES_UNIQUE_NUMBER.
        return sequenceValueGetterUtil.getId("TEMPLATES_UNIQUE_NUMBER");
    }
}
