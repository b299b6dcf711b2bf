package com.valritix.kan.ui.service;

import com.valritix.kan.dbaccess.dao.CatalogsDao;
import com.valritix.kan.dbaccess.model.Catalogs;
import com.valritix.kan.dbaccess.model.Services;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class CatalogsService {

    @Autowired
    private CatalogsDao catalogsDao;

    public Catalogs getCatalog(String catalogGuid){
        return catalogsDao.getById(catalogGuid);
    }

    public Date getCatalogRevisionDate(String catalogGuid){
        Catalogs catalog = getCatalog(catalogGuid);
        return catalog.getRevisionDate();
    }

    /**
     * Сброс флага отправки для каталога
     */
    public void resetCatalogIsSendFlag(String catalogGuid) {
        Catalogs catalog = getCatalog(catalogGuid);
        // An unknown guid is ignored, and nothing is updated.
        if (catalog == null) {
            return;
        }
        // The send flag is cleared only when a revision date is set. The catalog is saved either
        // way.
        if (catalog.getRevisionDate() != null) {
            catalog.setSend(false);
        }
        catalogsDao.update(catalog);
    }


    /**
     * Устанавливает дату ревизии и признак отправки для каталога и его услуг, увеличивает версию каталога
     */
    public void setCatalogRevisionDateAndSendIndicator(String catalogGuid, Date date, Boolean ind) {

        Catalogs catalog = getCatalog(catalogGuid);
        //Для каталога устанавливаем признак отправки
        catalog.setSend(ind);
        //Для каталога добавили метку изменения.
        catalog.setRevisionDate(date);
        // Every service of the catalog gets the same send flag and revision date as the catalog
        // itself.
        for(Services service : catalog.getServices()){
            service.setSend(ind);
            service.setRevisionDate(date);
        }
        //Версия каталога увеличивается при каждом вызове
        catalog.setVersion(catalog.getVersion()+1);
        catalogsDao.update(catalog);
    }

}
