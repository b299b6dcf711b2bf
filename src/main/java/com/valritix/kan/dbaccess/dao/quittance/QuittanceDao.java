/*
 * CRUD data access contract for Quittance, with no added methods.
 */
package com.valritix.kan.dbaccess.dao.quittance;

import com.valritix.kan.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.kan.dbaccess.model.Quittance;

public interface QuittanceDao extends CommonCRUDDao<Quittance> {
}
