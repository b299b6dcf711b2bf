/*
 * Data access for banks using only the generic CRUD operations.
 */
package com.valritix.kan.dbaccess.dao.banks;

import com.valritix.kan.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.kan.dbaccess.model.Banks;

public interface BanksDao extends CommonCRUDDao<Banks> {
}
