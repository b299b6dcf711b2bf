package com.valritix.kan.ui.web.interceptor.document;

import com.valritix.kan.dbaccess.model.DocumentType;
import com.valritix.kan.ui.service.document.DocumentService;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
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
 *  
 * Класс-интерсептор для добавления в model-переменную documentTypes коллекции существующих
 * типов документов налогоплательщика из БД без документов с типами 14 (Страховой номер ПФ), 2 (ИНН), 3 (ФТС), 4, 30 (КИО); на страницах, указанных в uriWithoutEmptyElement, пустой элемент не добавляется
 *
 */
public class DocumentTypePopulatorWithout extends HandlerInterceptorAdapter {

    /* Если в формах отображения используется валидатор типов документов
     * то в коллекции типов документов должен быть дополнительный пустой элемент
     * [пустой элемент: "" повдится в результирующую коллекцию, в том числе если uriWithoutEmptyElement  пустой]
     * Но для страниц приведенных в uriWithoutEmptyElement в коллекции пустой элемент отсутствует
     */

    private Set<String> uriWithoutEmptyElement;

    /**
     * With no excluded URIs, every page gets the empty "not selected" entry.
     */
    public DocumentTypePopulatorWithout() {
        this.uriWithoutEmptyElement = Collections.emptySet();
    }

    public DocumentTypePopulatorWithout(Set<String> uriWithoutEmptyElement) {
        this.uriWithoutEmptyElement = uriWithoutEmptyElement;
    }

    /**
     * Message source которым пользуемся чтобы читать текст placeholder
     */
    @Resource
    protected MessageSource messageSource;

    @Resource
    private DocumentService documentService;

    @Override
    @Transactional
    public void postHandle(
            HttpServletRequest request, HttpServletResponse response,
            Object handler, ModelAndView modelAndView) throws Exception {
        Locale locale = RequestContextUtils.getLocale(request);
        // LinkedHashMap keeps the empty entry first and the other types in getAll order. A
        // repeated type keeps its first position but takes the later name.
        Map<String, String> result = new LinkedHashMap<>();
        // This compares the exact request URI, which includes the context path and leaves out the
        // query string.
        if (!uriWithoutEmptyElement.contains(request.getRequestURI())) {
            // Слово: "Не выбрано", например
            result.put("", messageSource.getMessage("kan.page.not.selected.label", null, "", locale));
        }
        List<DocumentType> documents = documentService.getAll();
        for (DocumentType doc : documents) {
            // Types 14, 2, 3, 4 and 30 are never offered here, on any page. All other types are
            // added.
            if (!("14".equals(doc.getType())  //СНИЛС
                || "2".equals(doc.getType())  //НАЛОГ
                || "3".equals(doc.getType())  //ФТС
                || "4".equals(doc.getType())
                || "30".equals(doc.getType()))  //КИО
                ) {
                result.put(doc.getType(), doc.getName());    
            }            
        }
        // This replaces any documentTypes value the handler already put into the model.
        modelAndView.addObject("documentTypes", result);
    }
}
