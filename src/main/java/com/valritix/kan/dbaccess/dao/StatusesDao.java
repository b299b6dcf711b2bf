/*
 * Data access for user statuses using only the generic CRUD operations.
 */
package com.valritix.kan.dbaccess.dao;

import com.valritix.kan.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.kan.dbaccess.model.UserStatuses;

public interface StatusesDao extends CommonCRUDDao<UserStatuses> {
}
