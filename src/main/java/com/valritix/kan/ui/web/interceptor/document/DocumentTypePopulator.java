/*
 * Builds the document-type choices for a view after its handler has run and stores them in the
 * model as "documentTypes". Unless the request URI is in the excluded set, a locale-specific "not
 * selected" entry keyed by an empty string comes first, followed by every type from the document
 * service with its type code as key and its name as label. The LinkedHashMap keeps this insertion
 * order, so the empty entry stays at the top of the list.
 */
package com.valritix.kan.ui.web.interceptor.document;

import com.valritix.kan.dbaccess.model.DocumentType;
import com.valritix.kan.ui.service.document.DocumentService;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.context.MessageSource;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;
import org.springframework.web.servlet.support.RequestContextUtils;

/**
 * Интецептор для заполнения окружения данными для списка Вид документа
*/
public class DocumentTypePopulator extends HandlerInterceptorAdapter {

    /**
     * Адреса, представления которых не содержат пустой элемент.
     */
    private Set<String> uriWithoutEmptyElement = Collections.emptySet();

    @Resource
    protected MessageSource messageSource;

    @Resource
    private DocumentService documentService;

    /**
     * The default constructor keeps the empty set, so every URI gets the empty element.
     */
    public DocumentTypePopulator() {
        super();
    }

    /**
     * Entries must match getRequestURI exactly, which includes the context path but not the query
     * string.
     */
    public DocumentTypePopulator(Set<String> uriWithoutEmptyElement) {
        this.uriWithoutEmptyElement = uriWithoutEmptyElement;
    }

    @Override
    @Transactional
    public void postHandle(
            HttpServletRequest request,
            HttpServletResponse response,
            Object handler,
            ModelAndView modelAndView) throws Exception {
        final Locale locale = RequestContextUtils.getLocale(request);
        Map<String, String> documentTypes = new LinkedHashMap<String, String>();

        // Проверяем адрес. Для адресов из списка uriWithoutEmptyElement
        // пустой элемент не формируем.
        if (!this.uriWithoutEmptyElement.contains(request.getRequestURI())) {
            // The default message "" means a missing key yields an empty label rather than an
            // exception.
            documentTypes.put("", messageSource.getMessage("kan.page.not.selected.label", null, "", locale));
        }

        for (DocumentType documentType : this.documentService.getAll()) {
            // A type equal to an earlier key replaces its name but keeps the earlier position; a
            // type of "" would replace the not-selected label.
            documentTypes.put(documentType.getType(), documentType.getName());
        }

        modelAndView.addObject("documentTypes", documentTypes);
    }

}
