package com.valritix.kan.dbaccess.model.audit;

/**
 * Сущность, экземпляр которой в журнале изменений обозначается кодом.
 */
public interface CodedEntity {

    /**
     * @return код экземпляра для журнала (обычно guid)
     */
    String getLoggedCode();
}
