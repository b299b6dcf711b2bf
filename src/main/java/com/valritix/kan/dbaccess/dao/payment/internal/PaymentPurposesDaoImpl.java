/*
 * Spring repository bean named paymentPurposesDao that serves PaymentPurposesDao entirely through
 * inherited GenericDao code, bound to PaymentPurpose by the class passed in its constructor.
 */
package com.valritix.kan.dbaccess.dao.payment.internal;

import com.valritix.kan.dbaccess.dao.common.GenericDao;
import com.valritix.kan.dbaccess.dao.payment.PaymentPurposesDao;
import com.valritix.kan.dbaccess.model.PaymentPurpose;

import org.springframework.stereotype.Repository;

@Repository("paymentPurposesDao")
public class PaymentPurposesDaoImpl extends GenericDao<PaymentPurpose> implements PaymentPurposesDao {

    public PaymentPurposesDaoImpl() {
        super(PaymentPurpose.class);
    }
}
