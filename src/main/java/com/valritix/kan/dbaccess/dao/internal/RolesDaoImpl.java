/*
 * Hibernate implementation for user roles; all behaviour comes from GenericDao.
 */
package com.valritix.kan.dbaccess.dao.internal;

import com.valritix.kan.dbaccess.dao.RolesDao;
import com.valritix.kan.dbaccess.dao.common.GenericDao;
import com.valritix.kan.dbaccess.model.UserRoles;

import org.springframework.stereotype.Repository;

@Repository("rolesDao")
public class RolesDaoImpl extends GenericDao<UserRoles> implements RolesDao {

    public RolesDaoImpl() {
        super(UserRoles.class);
    }
}
