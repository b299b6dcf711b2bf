/*
 * Base for the entity DAOs, built on Hibernate Criteria and the current session. Each subclass
 * passes its entity class, which every query uses. The class is @Transactional, so public methods
 * called through the Spring proxy run in a transaction and getCurrentSession finds a bound
 * session. applyCriteriaPaging and setSort are for subclasses: paging runs a count first, then
 * turns the same criteria back into an entity query for one page.
 */
package com.valritix.kan.dbaccess.dao.common;

import com.valritix.kan.dbaccess.datatypes.CriterionHolder;
import com.valritix.kan.dbaccess.datatypes.PagingCriteria;

import java.io.Serializable;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.support.DataAccessUtils;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

/**
 * Базовая реализация DAO на Hibernate Criteria. Вызов вне транзакции сервиса идёт в своей транзакции.
 */
@Transactional
public abstract class GenericDao<T> implements CommonCRUDDao<T> {

    /**
     * Entity class used by every get and criteria in this class and its subclasses.
     */
    protected Class<T> clazz;

    /**
     * Field injection lets subclasses keep a constructor that only passes the entity class.
     */
    @Autowired
    private SessionFactory sessionFactory;

    public GenericDao(Class<T> clazz) {
        this.clazz = clazz;
    }

    protected Session getCurrentSession() {
        return sessionFactory.getCurrentSession();
    }

    @Override
    @SuppressWarnings("unchecked")
    public T getById(Serializable id) {
        // A null id returns null without touching the session; an id with no row also gives null.
        return id == null ? null : (T) getCurrentSession().get(clazz, id);
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<T> getAll() {
        return getCurrentSession().createCriteria(clazz).list();
    }

    @Override
    public void save(T entity) {
        // saveOrUpdate inserts a transient entity or reattaches a detached one.
        getCurrentSession().saveOrUpdate(entity);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T update(T entity) {
        // merge copies the state into a managed instance and returns it; callers should go on with
        // the returned object, not the argument.
        return (T) getCurrentSession().merge(entity);
    }

    @Override
    public void delete(Serializable id) {
        // Loading first makes deleting a missing id a no-op instead of an error.
        T entity = getById(id);
        if (entity != null) {
            delete(entity);
        }
    }

    @Override
    public void delete(T entity) {
        getCurrentSession().delete(entity);
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<T> findAll(String property, Object value) {
        return getCurrentSession().createCriteria(clazz).add(Restrictions.eq(property, value)).list();
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<T> findAll(List<CriterionHolder> criterions) {
        Criteria criteria = getCurrentSession().createCriteria(clazz);
        // All holders are ANDed as equality tests; an empty list adds no restriction and returns
        // every row.
        for (CriterionHolder holder : criterions) {
            criteria.add(Restrictions.eq(holder.getProperty(), holder.getValue()));
        }
        return criteria.list();
    }

    /**
     * Считает общее число строк в pagingCriteria и ограничивает выборку текущей страницей.
     */
    protected Criteria applyCriteriaPaging(PagingCriteria pagingCriteria, Criteria criteria) {
        // The same criteria first runs as a count; requiredUniqueResult throws unless exactly one
        // result comes back.
        criteria.setProjection(Projections.rowCount());
        pagingCriteria.setTotalElements(((Long) DataAccessUtils.requiredUniqueResult(criteria.list())).intValue());
        criteria.setProjection(null);
        // Removing the projection alone leaves the projection result transformer in place, so
        // ROOT_ENTITY is restored to get entities back.
        criteria.setResultTransformer(Criteria.ROOT_ENTITY);
        criteria.setFirstResult(pagingCriteria.calculateFirstResult());
        criteria.setMaxResults(pagingCriteria.getPageSize());
        return criteria;
    }

    protected void setSort(Criteria criteria, String sort, String sortOrder) {
        // A null or blank sort leaves the order unchanged.
        if (!StringUtils.hasText(sort)) {
            return;
        }
        // Only DESC in any case sorts descending; for example "desc" descends while null or "down"
        // ascends.
        criteria.addOrder("DESC".equalsIgnoreCase(sortOrder) ? Order.desc(sort) : Order.asc(sort));
    }
}
