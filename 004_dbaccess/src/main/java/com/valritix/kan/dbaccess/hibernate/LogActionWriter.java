package com.valritix.kan.dbaccess.hibernate;

import com.valritix.kan.dbaccess.model.Users;
import com.valritix.kan.dbaccess.model.audit.UserActions;
import com.valritix.kan.dbaccess.model.audit.UserLogs;

import java.util.Date;
import java.util.UUID;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Пишет журнал действий пользователей.
 */
@Component("logActionWriter")
public class LogActionWriter {

    public static final String SITE = "SITE";

    @Autowired
    private SessionFactory sessionFactory;

    /**
     * Запись о действии на сайте (вход, открытие страницы), в своей транзакции.
     */
    @Transactional(propagation = Propagation.REQUIRES_NEW)
    public void logSimpleOperation(String userGuid, String actionCode) {
        Session session = sessionFactory.getCurrentSession();
        UserLogs log = new UserLogs();
        log.setGuid(UUID.randomUUID().toString());
        log.setLogDate(new Date());
        log.setLogType(SITE);
        log.setUser((Users) session.get(Users.class, userGuid));
        log.setUserAction((UserActions) session.get(UserActions.class, actionCode));
        session.save(log);
    }
}
