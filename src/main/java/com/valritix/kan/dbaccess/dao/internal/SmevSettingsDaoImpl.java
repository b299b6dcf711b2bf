/*
 * Hibernate implementation for SmevSettings; all behaviour comes from GenericDao.
 */
package com.valritix.kan.dbaccess.dao.internal;

import com.valritix.kan.dbaccess.dao.SmevSettingsDao;
import com.valritix.kan.dbaccess.dao.common.GenericDao;
import com.valritix.kan.dbaccess.model.SmevSettings;

import org.springframework.stereotype.Repository;

@Repository("smevSettingsDao")
public class SmevSettingsDaoImpl extends GenericDao<SmevSettings> implements SmevSettingsDao {

    public SmevSettingsDaoImpl() {
        super(SmevSettings.class);
    }
}
