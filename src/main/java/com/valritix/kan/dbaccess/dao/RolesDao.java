/*
 * Data access for user roles using only the generic CRUD operations.
 */
package com.valritix.kan.dbaccess.dao;

import com.valritix.kan.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.kan.dbaccess.model.UserRoles;

public interface RolesDao extends CommonCRUDDao<UserRoles> {
}
