package com.valritix.kan.dbaccess.dao.audit.internal;

import com.valritix.kan.dbaccess.dao.audit.EntityDao;
import com.valritix.kan.dbaccess.dao.common.GenericDao;
import com.valritix.kan.dbaccess.model.audit.Entities;

import java.util.List;

import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository("entityDao")
public class EntityDaoImpl extends GenericDao<Entities> implements EntityDao {

    public EntityDaoImpl() {
        super(Entities.class);
    }

    /**
     * Своя транзакция: EntityTypePopulator вызывает метод вне транзакции.
     */
    @Override
    @Transactional(readOnly = true)
    public List<Entities> getAll() {
        return super.getAll();
    }
}
