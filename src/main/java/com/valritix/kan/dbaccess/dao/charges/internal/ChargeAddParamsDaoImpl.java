/*
 * Hibernate implementation for charge additional parameters, adding a bulk delete by charge guid
 * to the GenericDao operations.
 */
package com.valritix.kan.dbaccess.dao.charges.internal;

import com.valritix.kan.dbaccess.dao.charges.ChargeAddParamsDao;
import com.valritix.kan.dbaccess.dao.common.GenericDao;
import com.valritix.kan.dbaccess.model.ChargeAddParams;

import org.springframework.stereotype.Repository;

@Repository("chargeAddParamsDao")
public class ChargeAddParamsDaoImpl extends GenericDao<ChargeAddParams> implements ChargeAddParamsDao {

    public ChargeAddParamsDaoImpl() {
        super(ChargeAddParams.class);
    }

    @Override
    public void deleteByChargeGuid(String chargeGuid) {
        // An HQL bulk delete runs straight in the database, so ChargeAddParams objects already
        // loaded in the session stay there unchanged; an unknown guid deletes nothing.
        getCurrentSession().createQuery("delete from ChargeAddParams p where p.charge.guid = :chargeGuid")
                .setParameter("chargeGuid", chargeGuid)
                .executeUpdate();
    }
}
