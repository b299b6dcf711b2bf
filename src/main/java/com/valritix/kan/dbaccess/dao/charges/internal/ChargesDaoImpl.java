/*
 * Builds Hibernate Criteria queries over Charge in the current session: a filtered, paged search,
 * lookups by bill id, a sum, a count and a polling list, plus new bill codes drawn from a database
 * sequence with native SQL. search adds one restriction per filled-in field of
 * ChargesSearchCriteria, then hands the criteria to applyCriteriaPaging. That method first runs
 * the same criteria as a row count and writes the total into the PagingCriteria, then limits it to
 * one page. The same PagingCriteria, now holding the total, is passed to SearchResult with the
 * page's rows, so the count must run before the page query.
 */
package com.valritix.kan.dbaccess.dao.charges.internal;

import com.valritix.kan.common.util.DateUtils;
import com.valritix.kan.dbaccess.dao.charges.ChargesDao;
import com.valritix.kan.dbaccess.dao.common.GenericDao;
import com.valritix.kan.dbaccess.datatypes.ChargesSearchCriteria;
import com.valritix.kan.dbaccess.datatypes.PagingCriteria;
import com.valritix.kan.dbaccess.model.Charge;
import com.valritix.kan.dbaccess.model.SearchResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.criterion.Subqueries;
import org.springframework.dao.support.DataAccessUtils;
import org.springframework.stereotype.Repository;
import org.springframework.util.StringUtils;

@Repository("chargesDao")
public class ChargesDaoImpl extends GenericDao<Charge>  implements ChargesDao {

	/**
	 * Both codes are matched together when the search asks for
	 * ChargesSearchCriteria.STATUS_NEW_OR_EDITED instead of a single status code.
	 */
	public static final List<String> STATUSES_NEW_OR_EDITED = Arrays.asList(new String[]{Charge.STATUS_NEW, Charge.STATUS_CHANGED});
	
	public ChargesDaoImpl() {
		super(Charge.class);
	} 
    @Override
    public SearchResult<Charge> search(ChargesSearchCriteria searchCriteria, PagingCriteria pagingCriteria) {
        Criteria criteria = getCurrentSession().createCriteria(clazz);
        // The service provider filter is added unconditionally, so every search is scoped to one
        // provider's charges.
        criteria.add(Restrictions.eq("serviceProvider.guid", searchCriteria.getSpGuid()));
        if (searchCriteria.getBillDateFrom() != null)  {
            // ge and le are both inclusive, so a charge dated exactly on either bound is returned;
            // the bounds are first adjusted by DateUtils.stripTime and enforceTime.
            criteria.add(Restrictions.ge("billDate", DateUtils.stripTime(searchCriteria.getBillDateFrom())));
        }
        if (searchCriteria.getBillDateTo() != null) {
            criteria.add(Restrictions.le("billDate", DateUtils.enforceTime(searchCriteria.getBillDateTo())));
        }
        if (StringUtils.hasText(searchCriteria.getService())) {
            criteria.add(Restrictions.eq("service.guid", searchCriteria.getService()));
        }
        if (searchCriteria.getPaymentStatus() != null) {
            // Status 3 means the charge has no quittances at all. Any other value is compared with
            // a quittance status code in a subquery, so a charge counts once however many of its
            // quittances match.
            if (searchCriteria.getPaymentStatus() == 3) {
                criteria.add(Restrictions.isEmpty("quittances"));
            } else {
                criteria.add(Subqueries.propertyIn("guid", DetachedCriteria.forClass(clazz, "qc")
                        .createAlias("quittances", "qtn")
                        .add(Restrictions.eq("qtn.quittanceStatus.code", searchCriteria.getPaymentStatus().toString()))
                        .setProjection(Projections.id())));
            }
        }
        if (StringUtils.hasText(searchCriteria.getBillFor())) {
            // MatchMode.ANYWHERE wraps the value in % on both sides and ilike ignores case, so
            // "ivan" matches "Ivanov".
            criteria.add(Restrictions.ilike("billFor", searchCriteria.getBillFor(), MatchMode.ANYWHERE));
        }
        if (StringUtils.hasText(searchCriteria.getStatus())){
        	//должны быть "Новое и изменено"
        	if (ChargesSearchCriteria.STATUS_NEW_OR_EDITED.equals(searchCriteria.getStatus())) {
        		criteria.add(Restrictions.in("chargeStatus.code", STATUSES_NEW_OR_EDITED));
        	} else {
        		criteria.add(Restrictions.eq("chargeStatus.code", searchCriteria.getStatus()));
        	}
        }
        if (StringUtils.hasText(searchCriteria.getBillId())) {
            criteria.add(Restrictions.ilike("billId", searchCriteria.getBillId(), MatchMode.ANYWHERE));
        }
        if (StringUtils.hasText(searchCriteria.getSnils()))  {
            // Spaces and hyphens are removed before matching, so "123-456-789 00" searches for
            // "12345678900".
            criteria.add(Restrictions.ilike("snils", searchCriteria.getSnils().replaceAll("[ -]", ""), MatchMode.ANYWHERE));
        }
        if (StringUtils.hasText(searchCriteria.getDocumentType()))  {
            // A document type matches whether it is held as the primary or the alternative type;
            // the document value filter below likewise checks both value fields.
            criteria.add(Restrictions.or(
                    Restrictions.eq("documentType.type", searchCriteria.getDocumentType()),
                    Restrictions.eq("altDocumentType.type", searchCriteria.getDocumentType())));
        }
        if (StringUtils.hasText(searchCriteria.getInn()))  {
            criteria.add(Restrictions.ilike("inn", searchCriteria.getInn(), MatchMode.ANYWHERE));
        }
        if (StringUtils.hasText(searchCriteria.getDocValue()))  {
            criteria.add(Restrictions.or(
                    Restrictions.ilike("docValue", searchCriteria.getDocValue(), MatchMode.ANYWHERE),
                    Restrictions.ilike("altDocValue", searchCriteria.getDocValue(), MatchMode.ANYWHERE)));
        }
        if (StringUtils.hasText(searchCriteria.getKpp())) 
        		criteria.add(Restrictions.ilike("kpp", searchCriteria.getKpp(),MatchMode.ANYWHERE));
        if (StringUtils.hasText(searchCriteria.getKio())) 
    		criteria.add(Restrictions.ilike("kio", searchCriteria.getKio(),MatchMode.ANYWHERE));
        if (StringUtils.hasText(searchCriteria.getCatalogCategory())) {
            // createAlias uses an inner join by default, so while this filter is set a charge with
            // no service is never returned.
            criteria.createAlias("service", "a_service");
            criteria.add(Restrictions.eq("a_service.catalogCategory.guid", searchCriteria.getCatalogCategory()));
        }
        if (StringUtils.hasText(searchCriteria.getParamValue())) {
            // A subquery, not a join: a charge with several matching parameters is still one row,
            // for the count and for the page.
            criteria.add(Subqueries.propertyIn("guid", DetachedCriteria.forClass(clazz, "pc")
                .createAlias("chargeAddParams", "cap")
                .add(Restrictions.ilike("cap.paramValue", searchCriteria.getParamValue(), MatchMode.ANYWHERE))
                .setProjection(Projections.id())));
        }

        if (searchCriteria.getAmount() != null) {
            criteria.add(Restrictions.eq("amount", searchCriteria.getAmount()));
        }
	
        //Это нужно нам для того чтобы на странице отобразить пейджинг с правильным кол-вом страниц
        criteria.setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY);
        // Runs the count on the criteria with every filter already added, stores the total in
        // pagingCriteria and returns the criteria limited to one page; a filter added after this
        // call would not be counted.
        criteria = applyCriteriaPaging(pagingCriteria, criteria);
        
        setSort(criteria, pagingCriteria.getSort(), pagingCriteria.getSortOrder());
        // Appended after the caller's sort, so newest insertDate first only decides among rows
        // that tie on that sort, and is the only order if setSort adds none.
        criteria.addOrder(Order.desc("insertDate"));
        //Восстанавливаем подготовку ответа
        criteria.setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY);
        return new SearchResult<Charge>(criteria.list(), pagingCriteria);        
    }
    
    /**
     * Применяет пейджинг к критерию
     * @param pagingCriteria
     * @param criteria
     * @return
     */
    @Override
    protected Criteria applyCriteriaPaging(PagingCriteria pagingCriteria, Criteria criteria) {
    	
    	// Overrides GenericDao's paging: the criteria is first run with a row-count projection,
    	// then switched back to returning entities and limited to one page.
    	ProjectionList projectionList = Projections.projectionList();
    	projectionList.add(Projections.rowCount());

        criteria.setProjection(projectionList);
        // requiredUniqueResult throws unless the count yields exactly one value; that value is
        // stored as an int total on pagingCriteria.
        pagingCriteria.setTotalElements(((Long)DataAccessUtils.requiredUniqueResult(criteria.list())).intValue());
    
        // Clearing the projection makes the criteria return Charge entities again; Hibernate also
        // resets the result transformer to plain root entities here, which is why the distinct
        // transformer is set again next.
        criteria.setProjection(null);
        criteria.setResultTransformer(CriteriaSpecification.DISTINCT_ROOT_ENTITY);
        
        //применяем пейджинг
        criteria.setFirstResult(pagingCriteria.calculateFirstResult());
        // A fetch size equal to the page size lets the JDBC driver bring a whole page in one round
        // trip.
        criteria.setFetchSize(pagingCriteria.getPageSize());
        criteria.setMaxResults(pagingCriteria.getPageSize());
        return criteria;
    }
    
    @Override
    public Long getNextUniqueChargeCode() {
    	//следующее значение последовательности берём нативным SQL-запросом
    	String sql = "select CHARGE_BILL_ID.NEXTVAL from DUAL";
        // DUAL and NEXTVAL are Oracle syntax; each call advances the CHARGE_BILL_ID sequence, so a
        // value is not handed out twice even if the charge is never saved.
        Query query = getCurrentSession().createSQLQuery(sql);
        // The cast expects the sequence value as a BigDecimal, the type in which an Oracle NUMBER
        // arrives through JDBC.
        return ((BigDecimal)query.uniqueResult()).longValue();
    }
    
    /**
     *  Уникальные значения полей "код ввода"
     *  отобранных по guid-ам отправленных начислений,
     *  которые не имеют квитанций или имеют квитанции со статусом, отличным от "1"
     */
    @Override
    public List<String> getChargeBillIds(List<String> guids) {
    	Criteria criteria = getCurrentSession().createCriteria(clazz);
    	criteria.add(Restrictions.in("guid",guids));
    	criteria.add(Restrictions.eq("isSend", true));
        // The left join keeps charges without quittances, so the isEmpty branch can match them; a
        // charge with several quittances gives one joined row each and qualifies if any of them
        // has a status other than "1".
        criteria.createAlias("quittances", "qtn", Criteria.LEFT_JOIN);
    	criteria.add(Restrictions.or(
    			Restrictions.isEmpty("quittances"),
    			Restrictions.ne("qtn.quittanceStatus.code", "1")));
        ProjectionList projectionList = Projections.projectionList();
        // Grouping by quittance creation date as well as bill id can give several rows for one
        // bill id, e.g. quittances on two dates for bill "B1" give two rows, so the ids are
        // collapsed into a set below.
        projectionList.add(Projections.groupProperty("qtn.creationDate"));
        projectionList.add(Projections.groupProperty("billId"));
        criteria.setProjection(projectionList);
        List result = criteria.list();
        
    	//строим из листа множество
    	Set<String> billIds = new HashSet<String>();
    	if ( result != null) {
    		for (Object row : result) {
    			Object[] columns = (Object[])row;
    			if (columns != null && columns.length == 2)
    				billIds.add((String)columns[1]);
    		}
    	}
        // Copied from a HashSet, so the order of the returned ids is not defined.
        return new ArrayList<String>(billIds);
    }
    
    /**
     * Получение общей суммы всех начислений для услуги
     * @param serviceGuid
     * @return
     */
    @Override
    public Double getChargesSumForService(String serviceGuid) {
    	Criteria criteria = getCurrentSession().createCriteria(clazz);
        criteria.add(Restrictions.eq("service.guid", serviceGuid));
        criteria.setProjection(Projections.sum("amount"));
        List<Long> list = criteria.list();
        // The summed amount is divided by 100: a total of 12345 becomes 123.45, and a null sum (no
        // matching charges) or an empty list gives 0.0.
        return list.isEmpty()?0:(list.get(0)==null?0:list.get(0))/100.0;
    }
    
    @Override
    public Charge getByBillId(String billId) {
        Criteria criteria = getCurrentSession().createCriteria(clazz);
        criteria.add(Restrictions.eq("billId", billId));

        List<Charge> result = criteria.list();
        // If several charges share the bill id, the first row returned is used with no order
        // applied; null when none match.
        return result.isEmpty() ? null : result.get(0);
    }
    
    @Override
    public long getChargesCount(){
    	Criteria criteria = getCurrentSession().createCriteria(clazz);
    	criteria.setProjection(Projections.rowCount());
        Long result = (Long)DataAccessUtils.requiredUniqueResult(criteria.list());
        // requiredUniqueResult already throws unless exactly one row comes back, so this check
        // only covers a null count value.
        return result == null ? 0l : result;
    }
    
    @Override
    public List<Charge> getByIsNeedStatusWithMaxResult(int maxResult){
    	Criteria criteria = getCurrentSession().createCriteria(clazz);
    	criteria.add(Restrictions.eq("isNeedStatus", true));
        // No order is set, so which flagged charges fill the maxResult slots is up to the
        // database: with 50 as the limit and 120 flagged, some 50 of them come back.
        criteria.setMaxResults(maxResult);
        return criteria.list();
    }
}
