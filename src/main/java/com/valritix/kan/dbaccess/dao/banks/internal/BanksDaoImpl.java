/*
 * Hibernate implementation for banks; all behaviour comes from GenericDao.
 */
package com.valritix.kan.dbaccess.dao.banks.internal;

import com.valritix.kan.dbaccess.dao.banks.BanksDao;
import com.valritix.kan.dbaccess.dao.common.GenericDao;
import com.valritix.kan.dbaccess.model.Banks;

import org.springframework.stereotype.Repository;

@Repository("banksDao")
public class BanksDaoImpl extends GenericDao<Banks> implements BanksDao {

    public BanksDaoImpl() {
        super(Banks.class);
    }
}
