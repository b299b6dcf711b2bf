/*
 * Reads SMEV settings through SmevSettingsDao, returning either the first stored record or one
 * looked up by a catalog guid.
 */
package com.valritix.kan.ui.service.smev;

import com.valritix.kan.dbaccess.dao.SmevSettingsDao;
import com.valritix.kan.dbaccess.model.SmevSettings;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Сервис для работы с данными СМЭВ
 */
@Component
public class SmevService {

    @Autowired
    private SmevSettingsDao smevSettingsDao;

    public SmevSettings get() {
        // Takes the first element of getAll, so an empty result makes get(0) throw.
        return smevSettingsDao.getAll().get(0);
    }

    public SmevSettings get(String catalogGuid) {
        return smevSettingsDao.getById(catalogGuid);
    }
}
