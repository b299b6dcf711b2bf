/*
 * Maps one ENTITIES row, a named kind of logged object with a string key; UserLogs refers to a row
 * through ENTITY_ID.
 */
package com.valritix.kan.dbaccess.model.audit;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Тип сущности журнала изменений; id = LoggingBean.getEntityName().
 */
@Entity
@Table(name = "ENTITIES")
public class Entities implements Serializable {

    private String id;
    private String name;

    /**
     * The mapping sits on the getters, so JPA uses property access and reads and writes the row
     * through these accessors.
     */
    @Id
    @Column(name = "ID")
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Column(name = "NAME")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
