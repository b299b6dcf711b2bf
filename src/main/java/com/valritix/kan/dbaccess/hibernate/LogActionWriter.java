/*
 * Audit writer with two paths. logSimpleOperation saves a SITE row in its own transaction when
 * called. Once its SessionFactory is injected, the bean also registers itself as a Hibernate
 * post-insert, post-update and post-delete listener; each event goes to logChange, which writes a
 * DATABASE row only while the thread has an action set and the entity is a LoggingBean. That
 * thread-local action is the only state shared between calls, so callers set it before the data
 * work and clear it afterwards.
 */
package com.valritix.kan.dbaccess.hibernate;

import com.valritix.kan.common.util.DateUtils;
import com.valritix.kan.dbaccess.model.Users;
import com.valritix.kan.dbaccess.model.audit.CodedEntity;
import com.valritix.kan.dbaccess.model.audit.Entities;
import com.valritix.kan.dbaccess.model.audit.UserActions;
import com.valritix.kan.dbaccess.model.audit.UserLogs;

import java.util.Date;
import java.util.Map;
import java.util.UUID;

import javax.annotation.PostConstruct;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.ConnectionReleaseMode;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.engine.spi.SessionFactoryImplementor;
import org.hibernate.event.service.spi.EventListenerRegistry;
import org.hibernate.event.spi.EventSource;
import org.hibernate.event.spi.EventType;
import org.hibernate.event.spi.PostDeleteEvent;
import org.hibernate.event.spi.PostDeleteEventListener;
import org.hibernate.event.spi.PostInsertEvent;
import org.hibernate.event.spi.PostInsertEventListener;
import org.hibernate.event.spi.PostUpdateEvent;
import org.hibernate.event.spi.PostUpdateEventListener;
import org.hibernate.persister.entity.EntityPersister;
import org.hibernate.type.EntityType;
import org.hibernate.type.Type;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Пишет журнал действий пользователей: действия на сайте (SITE) и, пока для потока задано текущее
 * действие (setCurrentAction), вставки, изменения и удаления сущностей LoggingBean (DATABASE).
 */
@Component("logActionWriter")
public class LogActionWriter implements PostInsertEventListener, PostUpdateEventListener, PostDeleteEventListener {

    /**
     * Values written to logType; UserLogsDaoImpl.search filters on the same column.
     */
    public static final String SITE = "SITE";
    public static final String DATABASE = "DATABASE";

    /**
     * Upper bound on the stored changes text; logChange cuts longer descriptions to their first
     * 4000 characters.
     */
    private static final int CHANGES_LENGTH = 4000;

    /** guid пользователя и код действия текущего запроса */
    private static final ThreadLocal<String[]> CURRENT_ACTION = new ThreadLocal<String[]>();

    @Autowired
    private SessionFactory sessionFactory;

    /**
     * Runs once after injection; appending keeps any listeners already registered and places this
     * one after them. The cast requires the injected factory to be a SessionFactoryImplementor.
     */
    @PostConstruct
    public void registerListeners() {
        EventListenerRegistry registry = ((SessionFactoryImplementor) sessionFactory).getServiceRegistry()
            .getService(EventListenerRegistry.class);
        registry.appendListeners(EventType.POST_INSERT, this);
        registry.appendListeners(EventType.POST_UPDATE, this);
        registry.appendListeners(EventType.POST_DELETE, this);
    }

    /**
     * Запись о действии на сайте (вход, открытие страницы), в своей транзакции.
     */
    @Transactional(propagation = Propagation.REQUIRES_NEW)
    public void logSimpleOperation(String userGuid, String actionCode) {
        // REQUIRES_NEW suspends any caller transaction, so this row commits or rolls back on its
        // own; that holds only when the call goes through the Spring proxy.
        Session session = sessionFactory.getCurrentSession();
        UserLogs log = new UserLogs();
        log.setGuid(UUID.randomUUID().toString());
        log.setLogDate(new Date());
        log.setLogType(SITE);
        log.setUser((Users) session.get(Users.class, userGuid));
        log.setUserAction((UserActions) session.get(UserActions.class, actionCode));
        session.save(log);
    }

    /**
     * Изменения данных в этом потоке пишутся под действием actionCode от имени userGuid.
     */
    public void setCurrentAction(String userGuid, String actionCode) {
        // Index 0 is the user guid and index 1 the action code; logChange reads them in that
        // order.
        CURRENT_ACTION.set(new String[]{userGuid, actionCode});
    }

    /**
     * Must run when the work ends, for instance in a finally block; on a reused thread a leftover
     * action would tag later changes with the wrong user.
     */
    public void clearCurrentAction() {
        CURRENT_ACTION.remove();
    }

    @Override
    public void onPostInsert(PostInsertEvent event) {
        logChange(event.getSession(), event.getEntity(), event.getPersister(), null, event.getState());
    }

    @Override
    public void onPostUpdate(PostUpdateEvent event) {
        logChange(event.getSession(), event.getEntity(), event.getPersister(), event.getOldState(), event.getState());
    }

    @Override
    public void onPostDelete(PostDeleteEvent event) {
        logChange(event.getSession(), event.getEntity(), event.getPersister(), null, null);
    }

    @Override
    public boolean requiresPostCommitHanding(EntityPersister persister) {
        return false;
    }

    /**
     * Пишет строку DATABASE в той же транзакции, через отдельную сессию на том же соединении
     * (сессия события в это время сбрасывает свои изменения).
     */
    private void logChange(EventSource session, Object entity, EntityPersister persister, Object[] oldState, Object[] state) {
        String[] action = CURRENT_ACTION.get();
        if (action == null || !(entity instanceof LoggingBean)) {
            return;
        }
        LoggingBean bean = (LoggingBean) entity;
        // A child session shares the event session's transaction and connection; autoClose false
        // and release AFTER_TRANSACTION keep close() from freeing that connection mid-transaction,
        // while the event session itself is still flushing.
        Session logSession = session.sessionWithOptions().transactionContext().autoClose(false)
            .connectionReleaseMode(ConnectionReleaseMode.AFTER_TRANSACTION).openSession();
        try {
            UserLogs log = new UserLogs();
            log.setGuid(UUID.randomUUID().toString());
            log.setLogDate(new Date());
            log.setLogType(DATABASE);
            // load gives a reference by id without reading the row, which is enough for the
            // foreign keys; an unknown id is not detected at this point.
            log.setUser((Users) logSession.load(Users.class, action[0]));
            log.setUserAction((UserActions) logSession.load(UserActions.class, action[1]));
            log.setEntity((Entities) logSession.load(Entities.class, bean.getEntityName()));
            log.setObjectCode(entity instanceof CodedEntity ? ((CodedEntity) entity).getLoggedCode() : null);
            // StringUtils.left keeps at most 4000 characters and passes null through, so a delete
            // stores no changes text.
            log.setChanges(StringUtils.left(describeChanges(session, persister, bean.getLoggingPropertiesMap(), oldState, state),
                CHANGES_LENGTH));
            logSession.save(log);
            // The explicit flush writes the row now; the child session is closed right after and
            // would otherwise drop the pending insert.
            logSession.flush();
        } finally {
            // Closed even when the save fails; the exception still propagates into the event, so
            // the surrounding flush fails too.
            logSession.close();
        }
    }

    /**
     * Свойства из getLoggingPropertiesMap: "имя=значение" для новой строки, "имя: старое -> новое"
     * для изменённых; для удаления пусто.
     */
    private String describeChanges(EventSource session, EntityPersister persister, Map<String, String> logged,
                                   Object[] oldState, Object[] state) {
        if (state == null) {
            return null;
        }
        String[] names = persister.getPropertyNames();
        Type[] types = persister.getPropertyTypes();
        StringBuilder changes = new StringBuilder();
        for (int i = 0; i < names.length; i++) {
            // Only the keys of the logging map are used (its values are ignored here), and
            // collection properties are always skipped.
            if (!logged.containsKey(names[i]) || types[i].isCollectionType()) {
                continue;
            }
            String value = format(session, types[i], state[i]);
            if (oldState == null) {
                // On insert, properties whose formatted value is empty (null or an empty string)
                // are left out: amount 100 and status null give "amount=100".
                if (value.isEmpty()) {
                    continue;
                }
                changes.append(changes.length() > 0 ? "; " : "").append(names[i]).append('=').append(value);
            } else {
                String oldValue = format(session, types[i], oldState[i]);
                // Formatted strings are compared, so null and an empty string count as equal.
                // Status NEW changed to PAID gives "status: NEW -> PAID", joined to other entries
                // with "; ".
                if (!oldValue.equals(value)) {
                    changes.append(changes.length() > 0 ? "; " : "").append(names[i]).append(": ")
                        .append(oldValue).append(" -> ").append(value);
                }
            }
        }
        return changes.toString();
    }

    private String format(EventSource session, Type type, Object value) {
        if (value == null) {
            return "";
        }
        // Associations are shown by the related entity's identifier, obtained through that
        // entity's persister.
        if (type.isEntityType()) {
            return String.valueOf(session.getFactory().getEntityPersister(((EntityType) type).getAssociatedEntityName())
                .getIdentifier(value, session));
        }
        if (value instanceof Date) {
            return DateUtils.format((Date) value, "dd.MM.yyyy HH:mm:ss");
        }
        return value.toString();
    }
}
