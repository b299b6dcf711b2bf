/*
 * Hibernate implementation for FreePaymentAddParams; all behaviour comes from GenericDao.
 */
package com.valritix.kan.dbaccess.dao.freeaddparams.internal;

import com.valritix.kan.dbaccess.dao.common.GenericDao;
import com.valritix.kan.dbaccess.dao.freeaddparams.FreePaymentAddParamsDao;
import com.valritix.kan.dbaccess.model.FreePaymentAddParams;

import org.springframework.stereotype.Repository;

@Repository("freePaymentAddParamsDao")
public class FreePaymentAddParamsDaoImpl extends GenericDao<FreePaymentAddParams> implements FreePaymentAddParamsDao {

    public FreePaymentAddParamsDaoImpl() {
        super(FreePaymentAddParams.class);
    }
}
