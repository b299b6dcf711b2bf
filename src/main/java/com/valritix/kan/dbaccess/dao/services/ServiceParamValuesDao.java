/*
 * Exposes the shared CRUD operations for ServiceParamValue entities, nothing more.
 */
package com.valritix.kan.dbaccess.dao.services;

import com.valritix.kan.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.kan.dbaccess.model.ServiceParamValue;

public interface ServiceParamValuesDao extends CommonCRUDDao<ServiceParamValue> {

}
