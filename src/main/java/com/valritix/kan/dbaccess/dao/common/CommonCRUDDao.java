/*
 * Operations every entity DAO offers: load by id, list all, save, merge, delete, and equality
 * search on one or several properties.
 */
package com.valritix.kan.dbaccess.dao.common;

import com.valritix.kan.dbaccess.datatypes.CriterionHolder;

import java.io.Serializable;
import java.util.List;

/**
 * Общие операции DAO над сущностью.
 */
public interface CommonCRUDDao<T> {

    T getById(Serializable id);

    List<T> getAll();

    void save(T entity);

    T update(T entity);

    void delete(Serializable id);

    void delete(T entity);

    List<T> findAll(String property, Object value);

    List<T> findAll(List<CriterionHolder> criterions);
}
