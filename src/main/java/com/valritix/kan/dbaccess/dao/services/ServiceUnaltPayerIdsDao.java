/*
 * Exposes the shared CRUD operations for ServiceUnaltPayerIds entities, with no queries of its
 * own.
 */
package com.valritix.kan.dbaccess.dao.services;

import com.valritix.kan.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.kan.dbaccess.model.ServiceUnaltPayerIds;

public interface ServiceUnaltPayerIdsDao extends CommonCRUDDao<ServiceUnaltPayerIds> {}
