/*
 * Hibernate implementation for system properties; all behaviour comes from GenericDao.
 */
package com.valritix.kan.dbaccess.dao.internal;

import com.valritix.kan.dbaccess.dao.SystemPropertiesDao;
import com.valritix.kan.dbaccess.dao.common.GenericDao;
import com.valritix.kan.dbaccess.model.SystemProperties;

import org.springframework.stereotype.Repository;

@Repository("systemPropertiesDao")
public class SystemPropertiesDaoImpl extends GenericDao<SystemProperties> implements SystemPropertiesDao {

    public SystemPropertiesDaoImpl() {
        super(SystemProperties.class);
    }
}
