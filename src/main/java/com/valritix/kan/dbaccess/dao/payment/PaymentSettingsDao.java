/*
 * CRUD data access contract for PaymentSettings, adding no methods of its own.
 */
package com.valritix.kan.dbaccess.dao.payment;

import com.valritix.kan.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.kan.dbaccess.model.PaymentSettings;

public interface PaymentSettingsDao extends CommonCRUDDao<PaymentSettings> {
}
