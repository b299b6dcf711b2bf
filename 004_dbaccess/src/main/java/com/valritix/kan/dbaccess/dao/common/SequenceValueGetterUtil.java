package com.valritix.kan.dbaccess.dao.common;

import java.math.BigDecimal;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Следующее значение последовательности БД.
 */
@Component
public class SequenceValueGetterUtil {

    @Autowired
    private SessionFactory sessionFactory;

    public Long getId(String sequenceName) {
        String sql = "select " + sequenceName + ".NEXTVAL from DUAL";
        return ((BigDecimal) sessionFactory.getCurrentSession().createSQLQuery(sql).uniqueResult()).longValue();
    }
}
