/*
 * Data access for system properties using only the generic CRUD operations.
 */
package com.valritix.kan.dbaccess.dao;

import com.valritix.kan.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.kan.dbaccess.model.SystemProperties;

public interface SystemPropertiesDao extends CommonCRUDDao<SystemProperties> {
}
