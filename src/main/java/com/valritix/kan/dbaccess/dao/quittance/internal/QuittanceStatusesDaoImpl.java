/*
 * Spring repository bean quittanceStatusesDao implementing QuittanceStatusesDao purely through
 * inherited GenericDao code; the constructor binds it to the QuittanceStatus entity class.
 */
package com.valritix.kan.dbaccess.dao.quittance.internal;

import com.valritix.kan.dbaccess.dao.common.GenericDao;
import com.valritix.kan.dbaccess.dao.quittance.QuittanceStatusesDao;
import com.valritix.kan.dbaccess.model.QuittanceStatus;

import org.springframework.stereotype.Repository;

@Repository("quittanceStatusesDao")
public class QuittanceStatusesDaoImpl extends GenericDao<QuittanceStatus> implements QuittanceStatusesDao {

    public QuittanceStatusesDaoImpl() {
        super(QuittanceStatus.class);
    }
}
