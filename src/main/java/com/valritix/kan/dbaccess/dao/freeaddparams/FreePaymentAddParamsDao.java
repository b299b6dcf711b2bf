/*
 * Data access for FreePaymentAddParams using only the generic CRUD operations.
 */
package com.valritix.kan.dbaccess.dao.freeaddparams;

import com.valritix.kan.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.kan.dbaccess.model.FreePaymentAddParams;

public interface FreePaymentAddParamsDao extends CommonCRUDDao<FreePaymentAddParams> {
}
