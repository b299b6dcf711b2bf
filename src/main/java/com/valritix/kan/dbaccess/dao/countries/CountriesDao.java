/*
 * Data access for countries using only the generic CRUD operations.
 */
package com.valritix.kan.dbaccess.dao.countries;

import com.valritix.kan.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.kan.dbaccess.model.Country;

public interface CountriesDao extends CommonCRUDDao<Country> {
}
