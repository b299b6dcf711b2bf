/*
 * Runs Hibernate Criteria queries over Payment in the current session: a filtered, paged search, a
 * paged list for one service, two sums for a service, a lookup by a guid list and a duplicate
 * check. Both searches add their restrictions, then call the inherited applyCriteriaPaging before
 * setSort and list, and hand the same PagingCriteria to SearchResult together with the rows. Sums
 * are computed in the database and divided by 100 here.
 */
package com.valritix.kan.dbaccess.dao.payment.internal;

import com.valritix.kan.common.util.DateUtils;
import com.valritix.kan.dbaccess.dao.common.GenericDao;
import com.valritix.kan.dbaccess.dao.payment.PaymentDao;
import com.valritix.kan.dbaccess.datatypes.PagingCriteria;
import com.valritix.kan.dbaccess.datatypes.PaymentSearchCriteria;
import com.valritix.kan.dbaccess.model.Payment;
import com.valritix.kan.dbaccess.model.SearchResult;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.criterion.Subqueries;
import org.springframework.stereotype.Repository;

/**
 * Every query in this class filters on isActive; the operations inherited from GenericDao do not.
 */
@Repository("paymentDao")
public class PaymentDaoImpl extends GenericDao<Payment>  implements PaymentDao {
	
	public PaymentDaoImpl() {
		super(Payment.class);
	} 
	
	@Override
	public SearchResult<Payment> search(PaymentSearchCriteria searchCriteria, PagingCriteria pagingCriteria) {
		Criteria criteria = getCurrentSession().createCriteria(clazz);
        // The service provider filter is added unconditionally, so every search is scoped to one
        // provider's payments.
        criteria.add(Restrictions.eq("serviceProvider.guid", searchCriteria.getSpGuid()));
        criteria.add(Restrictions.eq("isActive", true));
        if (searchCriteria.getAmount() != null) {
        	criteria.add(Restrictions.eq("amount", searchCriteria.getAmount()));
        }
        // commons-lang isNotEmpty treats a value made only of spaces as present, so "  " becomes a
        // filter matching values that contain two spaces; the same holds for each text filter
        // below.
        if (StringUtils.isNotEmpty(searchCriteria.getPayerIdentifier())) {
            criteria.add(Restrictions.ilike("payerIdentifier", searchCriteria.getPayerIdentifier(), MatchMode.ANYWHERE));
        }
        if (StringUtils.isNotEmpty(searchCriteria.getSupplierBillId())) {
        	criteria.add(Restrictions.ilike("supplierBillId", searchCriteria.getSupplierBillId(), MatchMode.ANYWHERE));
        }
        if (searchCriteria.getDateFrom() != null) {
        	// Both bounds are inclusive, so a payment dated exactly on either day is returned; the
        	// dates are first adjusted by DateUtils.stripTime and enforceTime.
        	criteria.add(Restrictions.ge("paymentDate",DateUtils.stripTime(searchCriteria.getDateFrom())));
        }
        if (searchCriteria.getDateTo() != null) {
        	criteria.add(Restrictions.le("paymentDate", DateUtils.enforceTime(searchCriteria.getDateTo())));
        }
        if (StringUtils.isNotEmpty(searchCriteria.getInn())) {
            criteria.add(Restrictions.ilike("inn", searchCriteria.getInn(), MatchMode.ANYWHERE));
        }
        if (StringUtils.isNotEmpty(searchCriteria.getKio())) {
        	criteria.add(Restrictions.ilike("kio", searchCriteria.getKio(), MatchMode.ANYWHERE));
        }
        if (StringUtils.isNotEmpty(searchCriteria.getDocumentNumber())) {
        	criteria.add(Restrictions.ilike("docValue", searchCriteria.getDocumentNumber(), MatchMode.ANYWHERE));
        }
        if (StringUtils.isNotEmpty(searchCriteria.getDocumentType())) {
        	criteria.add(Restrictions.eq("documentType.type", searchCriteria.getDocumentType()));
        }
        if (StringUtils.isNotEmpty(searchCriteria.getNarrative())) {
        	criteria.add(Restrictions.ilike("narrative", searchCriteria.getNarrative(), MatchMode.ANYWHERE));
        }
        // Unlike the other text filters no MatchMode is given, so the value is the whole pattern:
        // "7701" matches only "7701" ignoring case, unless the caller includes % wildcards.
        if (StringUtils.isNotEmpty(searchCriteria.getKpp())) 
    		criteria.add(Restrictions.ilike("kpp", searchCriteria.getKpp()));	
        if (StringUtils.isNotEmpty(searchCriteria.getSnils())) {
            // SNILS is matched as typed, spaces and hyphens included, so "123-456" only finds
            // stored values containing that exact text.
            criteria.add(Restrictions.ilike("snils", searchCriteria.getSnils(), MatchMode.ANYWHERE));
        }
        if (StringUtils.isNotEmpty(searchCriteria.getParamValue())) {
            // A subquery, not a join, so a payment with several matching parameters is listed once.
            criteria.add(Subqueries.propertyIn("guid", DetachedCriteria.forClass(clazz, "pp")
                    .createAlias("paymentAddParams", "pap")
                    .add(Restrictions.ilike("pap.paramValue", searchCriteria.getParamValue(), MatchMode.ANYWHERE))
                    .setProjection(Projections.id())));
        }
        // Paging is applied after every filter so the total it records reflects them all; sorting
        // and the page query come after it.
        criteria = applyCriteriaPaging(pagingCriteria, criteria);
        setSort(criteria, pagingCriteria.getSort(), pagingCriteria.getSortOrder());
        return new SearchResult<Payment>(criteria.list(), pagingCriteria);
	}

    @Override
    public SearchResult<Payment> searchForService(String serviceGuid, PagingCriteria pagingCriteria) {
        Criteria criteria = getCurrentSession().createCriteria(clazz);
        criteria.add(Restrictions.eq("service.guid",serviceGuid));
        criteria.add(Restrictions.eq("isActive",true));
        criteria = applyCriteriaPaging(pagingCriteria, criteria);
        setSort(criteria, pagingCriteria.getSort(), pagingCriteria.getSortOrder());
        return new SearchResult<Payment>(criteria.list(), pagingCriteria);
    }

    @Override
    public Double getPaymentsSumForService(String serviceGuid) {
    	Criteria criteria = getCurrentSession().createCriteria(clazz);
        criteria.add(Restrictions.eq("service.guid", serviceGuid));
        criteria.add(Restrictions.eq("isActive",true));
        criteria.setProjection(Projections.sum("amount"));
        List<Long> list = criteria.list();
        // The summed amount is divided by 100: a total of 12345 becomes 123.45, and a null sum (no
        // active payments for the service) or an empty list gives 0.0.
        return list.isEmpty()?0:(list.get(0)==null?0:list.get(0))/100.0;
    }


    @Override
    public Double getPaymentsSumForService(String serviceGuid, boolean isBillIdNull) {
        Criteria criteria = getCurrentSession().createCriteria(clazz);
        criteria.add(Restrictions.eq("isActive",true));
        criteria.add(Restrictions.eq("service.guid", serviceGuid));
        // true keeps payments without a supplier bill id, false those with one; for one service
        // the two results add up to the one-argument sum, e.g. 70.0 plus 30.0 gives 100.0.
        if (isBillIdNull){
            criteria.add(Restrictions.isNull("supplierBillId"));
        } else {
            criteria.add(Restrictions.isNotNull("supplierBillId"));
        }
        criteria.setProjection(Projections.sum("amount"));
        List<Long> list = criteria.list();
        return list.isEmpty()?0:(list.get(0)==null?0:list.get(0))/100.0;
    }

    @Override
    public List<Payment> getByIds(List<String> guids) {
        Criteria criteria = getCurrentSession().createCriteria(clazz);
        // Guids of inactive or unknown payments are left out, so the result can be shorter than
        // the input list; its order comes from the database, not from the input.
        criteria.add(Restrictions.in("guid", guids));
        criteria.add(Restrictions.eq("isActive",true));
        return criteria.list();
    }

    @Override
    public List<Payment> checkForDuplicates(String bankBik, String systemIdentifier) {
        Criteria criteria = getCurrentSession().createCriteria(clazz);
        // A duplicate is an active payment with the same bank BIK and system identifier. An empty
        // list means no such payment exists.
        criteria.add(Restrictions.eq("bankBik", bankBik));
        criteria.add(Restrictions.eq("systemIdentifier", systemIdentifier));
        criteria.add(Restrictions.eq("isActive",true));
        return criteria.list();
    }
}
