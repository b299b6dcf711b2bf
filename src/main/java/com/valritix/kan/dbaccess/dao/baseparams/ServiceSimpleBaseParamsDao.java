/*
 * Data access for ServiceSimpleBaseParams using only the generic CRUD operations.
 */
package com.valritix.kan.dbaccess.dao.baseparams;

import com.valritix.kan.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.kan.dbaccess.model.ServiceSimpleBaseParams;

public interface ServiceSimpleBaseParamsDao extends CommonCRUDDao<ServiceSimpleBaseParams> {
}
