/*
 * Data access for charge statuses using only the generic CRUD operations.
 */
package com.valritix.kan.dbaccess.dao.charges;

import com.valritix.kan.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.kan.dbaccess.model.ChargeStatus;

public interface ChargeStatusesDao extends CommonCRUDDao<ChargeStatus> {
}
