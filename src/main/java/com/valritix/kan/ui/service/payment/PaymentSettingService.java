/*
 * Reads and writes the payment revision date of the service provider whose catalog GUID is held in
 * the current session. Both methods look up that provider's PaymentSettings by the GUID. The read
 * returns null when no settings exist, and the write creates them on first use and updates them
 * afterwards.
 */
package com.valritix.kan.ui.service.payment;

import com.valritix.kan.dbaccess.dao.payment.PaymentSettingsDao;
import com.valritix.kan.dbaccess.model.PaymentSettings;
import com.valritix.kan.dbaccess.model.ServiceProviders;
import com.valritix.kan.ui.util.ControllerUtils;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class PaymentSettingService {

	@Autowired
	private PaymentSettingsDao paymentSettingsDao;

	public Date getLastPaymentDate() {

		String sp = ControllerUtils.getProviderCatalogGuidFromSession();
		PaymentSettings paymentSettings = paymentSettingsDao.getById(sp);

		if(paymentSettings != null){
			return paymentSettings.getRevisionDate();
		}

		return null;

	}

	public void updateRevisionDate(Date revisionDate) {
		String spGuid = ControllerUtils.getProviderCatalogGuidFromSession();
		PaymentSettings paymentSettings = paymentSettingsDao.getById(spGuid);

		// With no settings for this provider, a new record is saved, linked to the session GUID,
		// so later reads find the date.
		if (paymentSettings == null) {
			paymentSettings = new PaymentSettings();
			paymentSettings.setServiceProviders(new ServiceProviders(spGuid));
			paymentSettings.setRevisionDate(revisionDate);
			paymentSettingsDao.save(paymentSettings);
		} else {
			paymentSettings.setRevisionDate(revisionDate);
			paymentSettingsDao.update(paymentSettings);

		}
	}
}
