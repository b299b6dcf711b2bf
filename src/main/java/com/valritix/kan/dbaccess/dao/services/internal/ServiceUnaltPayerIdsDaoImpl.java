/*
 * Registers a repository bean named serviceUnaltPayerIdsDao whose CRUD operations all come from
 * the generic DAO, which the constructor binds to the ServiceUnaltPayerIds entity.
 */
package com.valritix.kan.dbaccess.dao.services.internal;

import com.valritix.kan.dbaccess.dao.common.GenericDao;
import com.valritix.kan.dbaccess.dao.services.ServiceUnaltPayerIdsDao;
import com.valritix.kan.dbaccess.model.ServiceUnaltPayerIds;

import org.springframework.stereotype.Repository;

@Repository("serviceUnaltPayerIdsDao")
public class ServiceUnaltPayerIdsDaoImpl extends GenericDao<ServiceUnaltPayerIds> implements ServiceUnaltPayerIdsDao {

    public ServiceUnaltPayerIdsDaoImpl() {
        super(ServiceUnaltPayerIds.class);
    }

}
