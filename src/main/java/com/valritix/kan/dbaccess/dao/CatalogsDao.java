/*
 * Data access for catalogs using only the generic CRUD operations.
 */
package com.valritix.kan.dbaccess.dao;

import com.valritix.kan.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.kan.dbaccess.model.Catalogs;

public interface CatalogsDao extends CommonCRUDDao<Catalogs> {
}
