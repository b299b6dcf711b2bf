/*
 * Data access for SmevSettings using only the generic CRUD operations.
 */
package com.valritix.kan.dbaccess.dao;

import com.valritix.kan.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.kan.dbaccess.model.SmevSettings;

public interface SmevSettingsDao extends CommonCRUDDao<SmevSettings> {
}
