/*
 * CRUD data access contract for PaymentStatus, adding no methods of its own.
 */
package com.valritix.kan.dbaccess.dao.payment;

import com.valritix.kan.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.kan.dbaccess.model.PaymentStatus;

public interface PaymentStatusesDao extends CommonCRUDDao<PaymentStatus> {
}
