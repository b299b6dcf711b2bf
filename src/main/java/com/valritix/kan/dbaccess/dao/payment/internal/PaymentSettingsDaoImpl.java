/*
 * Spring repository bean named paymentSettingsDao that serves PaymentSettingsDao entirely through
 * inherited GenericDao code, bound to PaymentSettings by the class passed in its constructor.
 */
package com.valritix.kan.dbaccess.dao.payment.internal;

import com.valritix.kan.dbaccess.dao.common.GenericDao;
import com.valritix.kan.dbaccess.dao.payment.PaymentSettingsDao;
import com.valritix.kan.dbaccess.model.PaymentSettings;

import org.springframework.stereotype.Repository;

@Repository("paymentSettingsDao")
public class PaymentSettingsDaoImpl extends GenericDao<PaymentSettings> implements PaymentSettingsDao {

    public PaymentSettingsDaoImpl() {
        super(PaymentSettings.class);
    }
}
