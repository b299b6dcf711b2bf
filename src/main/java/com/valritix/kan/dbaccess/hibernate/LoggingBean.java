package com.valritix.kan.dbaccess.hibernate;

import java.util.Map;

/**
 * Сущность, изменения которой пишутся в журнал изменений данных.
 */
public interface LoggingBean {

    /**
     * @return код сущности в журнале (ENTITIES.ID), например "PAYMENTS"
     */
    String getEntityName();

    /**
     * @return имя свойства -> код свойства в журнале
     */
    Map<String, String> getLoggingPropertiesMap();
}
