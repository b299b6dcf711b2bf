/*
 * Hibernate implementation for document types, adding a sorted full listing to the GenericDao
 * operations.
 */
package com.valritix.kan.dbaccess.dao.documenttype.internal;

import com.valritix.kan.dbaccess.dao.common.GenericDao;
import com.valritix.kan.dbaccess.dao.documenttype.DocumentTypeDao;
import com.valritix.kan.dbaccess.model.DocumentType;

import java.util.List;

import org.hibernate.criterion.Order;
import org.springframework.stereotype.Repository;

@Repository("documentTypeDao")
public class DocumentTypeDaoImpl extends GenericDao<DocumentType> implements DocumentTypeDao {

    public DocumentTypeDaoImpl() {
        super(DocumentType.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<DocumentType> getAllSortByType() {
        // Every document type, ordered ascending by the type property.
        return getCurrentSession().createCriteria(clazz).addOrder(Order.asc("type")).list();
    }
}
