/*
 * Runs two Criteria queries on the parameters of one service: its next free sequence number, and
 * its parameters not taken from the schema.
 */
package com.valritix.kan.dbaccess.dao.services.internal;

import com.valritix.kan.dbaccess.dao.common.GenericDao;
import com.valritix.kan.dbaccess.dao.services.ServiceParametersDao;
import com.valritix.kan.dbaccess.model.ServiceParameter;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.type.StandardBasicTypes;
import org.springframework.dao.support.DataAccessUtils;
import org.springframework.stereotype.Repository;

@Repository("serviceParametersDao")
public class ServiceParametersDaoImpl extends GenericDao<ServiceParameter> implements ServiceParametersDao {

    public ServiceParametersDaoImpl() {
        super(ServiceParameter.class);
    }

    @Override
    public Integer getNextSequenceNumberValue(String serviceGuid) {
        // The MAX aggregate always yields one row, holding null when the service has no
        // parameters, so requiredUniqueResult does not throw here; a maximum of 3 gives 4, and
        // none gives 1.
        Criteria criteria = getCurrentSession().createCriteria(clazz);
        criteria.add(Restrictions.eq("service.guid", serviceGuid));
        criteria.setProjection(Projections.max("seqNumber"));
        Integer result = (Integer)DataAccessUtils.requiredUniqueResult(criteria.list());
        return result == null ? 1 : (result.intValue() + 1);
    }

    @Override
    public List<ServiceParameter> getAdditionalServiceParameters(String serviceGuid) {
        Criteria criteria = getCurrentSession().createCriteria(clazz);
        // The service is matched on the raw service_guid column, {alias} standing for the root
        // table's alias; only rows with schema false remain, sorted by ascending seqNumber.
        criteria.add(Restrictions.sqlRestriction("{alias}.service_guid = ?", serviceGuid, StandardBasicTypes.STRING));
        criteria.add(Restrictions.eq("schema", false));
        criteria.addOrder(Order.asc("seqNumber"));
        return criteria.list();
    }

}
