/*
 * CRUD data access contract for QuittanceStatus, adding no methods of its own.
 */
package com.valritix.kan.dbaccess.dao.quittance;

import com.valritix.kan.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.kan.dbaccess.model.QuittanceStatus;

public interface QuittanceStatusesDao extends CommonCRUDDao<QuittanceStatus> {
}
