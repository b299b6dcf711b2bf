/*
 * Spring repository bean quittanceDao implementing QuittanceDao purely through inherited
 * GenericDao code, bound to the Quittance entity via its constructor.
 */
package com.valritix.kan.dbaccess.dao.quittance.internal;

import com.valritix.kan.dbaccess.dao.common.GenericDao;
import com.valritix.kan.dbaccess.dao.quittance.QuittanceDao;
import com.valritix.kan.dbaccess.model.Quittance;

import org.springframework.stereotype.Repository;

@Repository("quittanceDao")
public class QuittanceDaoImpl extends GenericDao<Quittance> implements QuittanceDao {

    public QuittanceDaoImpl() {
        super(Quittance.class);
    }
}
