/*
 * Reads and saves the two settings records, SmevSettings and SystemProperties, and bundles them
 * into one container for the UI. Each record is taken as the first row its DAO returns. Saving
 * loads the stored row by guid, copies the incoming fields onto it with Dozer, then updates it.
 */
package com.valritix.kan.ui.service;

import com.valritix.kan.dbaccess.dao.SmevSettingsDao;
import com.valritix.kan.dbaccess.dao.SystemPropertiesDao;
import com.valritix.kan.dbaccess.model.SmevSettings;
import com.valritix.kan.dbaccess.model.SystemProperties;
import com.valritix.kan.ui.model.administrator.UiSystemSettingsContainer;

import org.dozer.DozerBeanMapper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Component
public class SystemSettingsService {

    @Autowired
    private SystemPropertiesDao systemPropertiesDao;

    @Autowired
    private SmevSettingsDao smevSettingsDao;

    @Autowired
    private DozerBeanMapper mapper;


    public SystemProperties getSystemProperties() {
        // With no rows, iterator().next() throws NoSuchElementException. With several rows, which
        // one is used depends on the order getAll returns them in.
        return systemPropertiesDao.getAll().iterator().next();
    }

    public SmevSettings getSmevSettings(){
        return smevSettingsDao.getAll().iterator().next();
    }


    public void saveSmevSettings(SmevSettings smevSettings){
        SmevSettings db = smevSettingsDao.getById(smevSettings.getGuid());
        // Fields are copied onto the row loaded from the DAO; the argument itself is never passed
        // to update.
        mapper.map(smevSettings, db);
        smevSettingsDao.update(db);
    }

    public void saveSystemProperties(SystemProperties systemProperties){
        SystemProperties db = systemPropertiesDao.getById(systemProperties.getGuid());
        mapper.map(systemProperties, db);
        systemPropertiesDao.update(db);
    }

    public UiSystemSettingsContainer getSystemSettingsContainer(){
        return new UiSystemSettingsContainer(getSmevSettings(), getSystemProperties());
    }

    /**
     * Both saves share one new transaction, so a failure in the second save rolls back the first.
     */
    @Transactional(propagation = Propagation.REQUIRES_NEW, rollbackFor = Exception.class)
    public void saveSettings(UiSystemSettingsContainer container) {
        saveSmevSettings(container.getSmevSettings());
        saveSystemProperties(container.getSystemProperties());
    }

}
