/*
 * Supplies QuittanceSettingsDao by binding the generic DAO to QuittanceSettings and registering it
 * with Spring as quittanceSettingsDao. It adds no methods, so all of its operations come from
 * GenericDao.
 */
package com.valritix.kan.dbaccess.dao.quittance.internal;

import com.valritix.kan.dbaccess.dao.common.GenericDao;
import com.valritix.kan.dbaccess.dao.quittance.QuittanceSettingsDao;
import com.valritix.kan.dbaccess.model.QuittanceSettings;

import org.springframework.stereotype.Repository;

@Repository("quittanceSettingsDao")
public class QuittanceSettingsDaoImpl extends GenericDao<QuittanceSettings> implements QuittanceSettingsDao {
    public QuittanceSettingsDaoImpl() {
        super(QuittanceSettings.class);
    }
}
