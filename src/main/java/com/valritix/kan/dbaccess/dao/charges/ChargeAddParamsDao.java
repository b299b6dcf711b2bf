/*
 * Data access for charge additional parameters: generic CRUD plus deleting them by the charge's
 * guid.
 */
package com.valritix.kan.dbaccess.dao.charges;

import com.valritix.kan.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.kan.dbaccess.model.ChargeAddParams;

public interface ChargeAddParamsDao extends CommonCRUDDao<ChargeAddParams> {

    /**
     * Удаляет все дополнительные параметры начисления.
     */
    void deleteByChargeGuid(String chargeGuid);
}
