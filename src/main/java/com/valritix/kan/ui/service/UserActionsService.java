/*
 * Reads audit records of user actions, split into site and database kinds by passing one of two
 * LogActionWriter type constants to the DAO's type search, each inside a read-only transaction.
 */
package com.valritix.kan.ui.service;

import com.valritix.kan.dbaccess.dao.audit.UserActionsDao;
import com.valritix.kan.dbaccess.hibernate.LogActionWriter;
import com.valritix.kan.dbaccess.model.audit.UserActions;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
public class UserActionsService {

    @Autowired
    private UserActionsDao userActionsDao;

    @Transactional(readOnly = true)
    public List<UserActions> getSiteActions(){
        // The type strings must match the stored action types exactly, or the list comes back
        // empty.
        return userActionsDao.searchByType(LogActionWriter.SITE);
    }

    /**
     * Same lookup as the site list, differing only in the type constant passed.
     */
    @Transactional(readOnly = true)
    public List<UserActions> getDatabaseActions(){
        return userActionsDao.searchByType(LogActionWriter.DATABASE);
    }
}
