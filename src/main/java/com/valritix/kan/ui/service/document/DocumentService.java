/*
 * Exposes document types from the document type DAO to the UI layer, as a full list or as one
 * entry looked up by its string id.
 */
package com.valritix.kan.ui.service.document;

import com.valritix.kan.dbaccess.dao.documenttype.DocumentTypeDao;
import com.valritix.kan.dbaccess.model.DocumentType;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
public class DocumentService {

    @Autowired
    private DocumentTypeDao documentTypeDao;

    /**
     * Runs in a read-only transaction; getById below carries no transactional annotation of its
     * own.
     */
    @Transactional(readOnly = true)
    public List<DocumentType> getAll() {
        return documentTypeDao.getAllSortByType();
    }

    public DocumentType getById(String id) {
        return documentTypeDao.getById(id);
    }

}
