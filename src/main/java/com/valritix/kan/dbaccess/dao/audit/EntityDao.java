/*
 * Data access for audit entities using only the generic CRUD operations.
 */
package com.valritix.kan.dbaccess.dao.audit;

import com.valritix.kan.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.kan.dbaccess.model.audit.Entities;

public interface EntityDao extends CommonCRUDDao<Entities> {
}
