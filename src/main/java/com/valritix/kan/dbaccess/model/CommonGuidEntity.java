/*
 * Base for entities with a string GUID key: assignGuid fills a random UUID when the key is null,
 * or always when forced.
 */
package com.valritix.kan.dbaccess.model;

import java.util.UUID;

/**
 * Сущность с ключом GUID.
 */
public abstract class CommonGuidEntity {

    public abstract String getGuid();

    public abstract void setGuid(String guid);

    public void assignGuid() {
        assignGuid(false);
    }

    public void assignGuid(boolean force) {
        if (force || getGuid() == null) {
            setGuid(UUID.randomUUID().toString());
        }
    }
}
