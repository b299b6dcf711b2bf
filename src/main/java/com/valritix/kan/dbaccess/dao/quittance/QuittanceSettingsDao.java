/*
 * Declares QuittanceSettings data access with only the shared CRUD operations from CommonCRUDDao.
 */
package com.valritix.kan.dbaccess.dao.quittance;

import com.valritix.kan.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.kan.dbaccess.model.QuittanceSettings;

public interface QuittanceSettingsDao extends CommonCRUDDao<QuittanceSettings> {
}
