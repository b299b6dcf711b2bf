/*
 * Data access for document types: generic CRUD plus a list sorted by type.
 */
package com.valritix.kan.dbaccess.dao.documenttype;

import com.valritix.kan.dbaccess.dao.common.CommonCRUDDao;
import com.valritix.kan.dbaccess.model.DocumentType;

import java.util.List;

public interface DocumentTypeDao extends CommonCRUDDao<DocumentType> {

    List<DocumentType> getAllSortByType();
}
