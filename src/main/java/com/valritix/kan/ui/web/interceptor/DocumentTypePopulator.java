/*
 * After a mapped handler runs, adds documentTypes to the model. This is a type-to-name map of
 * every DocumentType from DocumentService, headed by an empty-key entry labelled with the
 * localized kan.select.any text.
 */
package com.valritix.kan.ui.web.interceptor;

import com.valritix.kan.dbaccess.model.DocumentType;
import com.valritix.kan.ui.service.document.DocumentService;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.context.MessageSource;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;
import org.springframework.web.servlet.support.RequestContextUtils;

public class DocumentTypePopulator extends HandlerInterceptorAdapter {
    @Resource
    protected MessageSource messageSource;

    @Resource
    private DocumentService documentService;

    @Override
    @Transactional
    public void postHandle(HttpServletRequest request, HttpServletResponse response, Object handler
            , ModelAndView modelAndView)throws Exception {
        Locale locale = RequestContextUtils.getLocale(request);

        // Insertion order is kept, so the "any" option is rendered first and types follow in
        // getAll() order.
        Map<String, String> result = new LinkedHashMap<String, String>();
        result.put("", messageSource.getMessage("kan.select.any",null,"",locale));
        for(DocumentType docType : documentService.getAll()){
     	    // A type equal to the empty string would overwrite the "any" label. A repeated type
     	    // keeps its first position but takes the last name.
     	    result.put(docType.getType(), docType.getName());
        }
        modelAndView.addObject("documentTypes", result);
    }
}
