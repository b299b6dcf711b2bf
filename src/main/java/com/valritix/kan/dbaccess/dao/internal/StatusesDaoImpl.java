/*
 * Hibernate implementation for user statuses; all behaviour comes from GenericDao.
 */
package com.valritix.kan.dbaccess.dao.internal;

import com.valritix.kan.dbaccess.dao.StatusesDao;
import com.valritix.kan.dbaccess.dao.common.GenericDao;
import com.valritix.kan.dbaccess.model.UserStatuses;

import org.springframework.stereotype.Repository;

@Repository("statusesDao")
public class StatusesDaoImpl extends GenericDao<UserStatuses> implements StatusesDao {

    public StatusesDaoImpl() {
        super(UserStatuses.class);
    }
}
