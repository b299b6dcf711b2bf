/*
 * Hibernate implementation for catalogs; all behaviour comes from GenericDao.
 */
package com.valritix.kan.dbaccess.dao.internal;

import com.valritix.kan.dbaccess.dao.CatalogsDao;
import com.valritix.kan.dbaccess.dao.common.GenericDao;
import com.valritix.kan.dbaccess.model.Catalogs;

import org.springframework.stereotype.Repository;

@Repository("catalogsDao")
public class CatalogsDaoImpl extends GenericDao<Catalogs> implements CatalogsDao {

    public CatalogsDaoImpl() {
        super(Catalogs.class);
    }
}
