/*
 * Spring repository bean named paymentStatusesDao that serves PaymentStatusesDao entirely through
 * inherited GenericDao code, bound to PaymentStatus by the class passed in its constructor.
 */
package com.valritix.kan.dbaccess.dao.payment.internal;

import com.valritix.kan.dbaccess.dao.common.GenericDao;
import com.valritix.kan.dbaccess.dao.payment.PaymentStatusesDao;
import com.valritix.kan.dbaccess.model.PaymentStatus;

import org.springframework.stereotype.Repository;

@Repository("paymentStatusesDao")
public class PaymentStatusesDaoImpl extends GenericDao<PaymentStatus> implements PaymentStatusesDao {

    public PaymentStatusesDaoImpl() {
        super(PaymentStatus.class);
    }
}
