/*
 * Hibernate implementation for ServiceSimpleBaseParams; all behaviour comes from GenericDao,
 * configured with the entity class passed in the constructor.
 */
package com.valritix.kan.dbaccess.dao.baseparams.internal;

import com.valritix.kan.dbaccess.dao.baseparams.ServiceSimpleBaseParamsDao;
import com.valritix.kan.dbaccess.dao.common.GenericDao;
import com.valritix.kan.dbaccess.model.ServiceSimpleBaseParams;

import org.springframework.stereotype.Repository;

@Repository("serviceSimpleBaseParamsDao")
public class ServiceSimpleBaseParamsDaoImpl extends GenericDao<ServiceSimpleBaseParams> implements ServiceSimpleBaseParamsDao {

    public ServiceSimpleBaseParamsDaoImpl() {
        super(ServiceSimpleBaseParams.class);
    }
}
