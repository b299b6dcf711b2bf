/*
 * Hibernate implementation for charge statuses; all behaviour comes from GenericDao.
 */
package com.valritix.kan.dbaccess.dao.charges.internal;

import com.valritix.kan.dbaccess.dao.charges.ChargeStatusesDao;
import com.valritix.kan.dbaccess.dao.common.GenericDao;
import com.valritix.kan.dbaccess.model.ChargeStatus;

import org.springframework.stereotype.Repository;

@Repository("chargeStatusesDao")
public class ChargeStatusesDaoImpl extends GenericDao<ChargeStatus> implements ChargeStatusesDao {

    public ChargeStatusesDaoImpl() {
        super(ChargeStatus.class);
    }
}
