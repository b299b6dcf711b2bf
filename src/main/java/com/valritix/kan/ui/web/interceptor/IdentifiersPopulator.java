/*
 * After a mapped handler runs, loads every DocumentType from DocumentService and exposes it twice.
 * It adds identifiers, a type-to-name map in list order, and identifiersList, the loaded list
 * itself.
 */
package com.valritix.kan.ui.web.interceptor;

import com.valritix.kan.dbaccess.model.DocumentType;
import com.valritix.kan.ui.service.document.DocumentService;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.context.MessageSource;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

public class IdentifiersPopulator extends HandlerInterceptorAdapter {
    @Resource
    protected MessageSource messageSource;

    @Resource
    private DocumentService documentService;

    @Override
    @Transactional
    public void postHandle(HttpServletRequest request, HttpServletResponse response, Object handler,
                           ModelAndView modelAndView) throws Exception {

        // Unlike DocumentTypePopulator, this adds no empty "any" entry, so the map holds only real
        // types.
        Map<String, String> result = new LinkedHashMap<String, String>();
        List<DocumentType> identifierList = documentService.getAll();
        for (DocumentType documentType : identifierList) {
            result.put(documentType.getType(), documentType.getName());
        }
        modelAndView.addObject("identifiers", result);
        // The list keeps duplicates that the map collapses, since a repeated type key replaces the
        // earlier name.
        modelAndView.addObject("identifiersList", identifierList);
    }
}
