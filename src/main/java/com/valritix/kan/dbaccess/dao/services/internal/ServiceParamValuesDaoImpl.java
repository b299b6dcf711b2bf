/*
 * Registers a repository bean named serviceParamValuesDao that serves the ServiceParamValue CRUD
 * contract entirely through the generic DAO, which its constructor binds to that entity.
 */
package com.valritix.kan.dbaccess.dao.services.internal;

import com.valritix.kan.dbaccess.dao.common.GenericDao;
import com.valritix.kan.dbaccess.dao.services.ServiceParamValuesDao;
import com.valritix.kan.dbaccess.model.ServiceParamValue;

import org.springframework.stereotype.Repository;

@Repository("serviceParamValuesDao")
public class ServiceParamValuesDaoImpl extends GenericDao<ServiceParamValue> implements ServiceParamValuesDao {

    public ServiceParamValuesDaoImpl() {
        super(ServiceParamValue.class);
    }

}
