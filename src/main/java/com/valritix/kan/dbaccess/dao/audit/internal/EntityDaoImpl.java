/*
 * Hibernate implementation for audit entities; all behaviour comes from GenericDao.
 */
package com.valritix.kan.dbaccess.dao.audit.internal;

import com.valritix.kan.dbaccess.dao.audit.EntityDao;
import com.valritix.kan.dbaccess.dao.common.GenericDao;
import com.valritix.kan.dbaccess.model.audit.Entities;

import org.springframework.stereotype.Repository;

@Repository("entityDao")
public class EntityDaoImpl extends GenericDao<Entities> implements EntityDao {

    /**
     * Passes the entity class that GenericDao queries with.
     */
    public EntityDaoImpl() {
        super(Entities.class);
    }
}
