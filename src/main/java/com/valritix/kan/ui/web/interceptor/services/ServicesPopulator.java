/*
 * Builds the service-provider service choices for a view and stores them in the model as
 * "spServices". A "not selected" entry keyed by an empty string comes first, followed by each
 * service from searchSpServices, keyed by its GUID with its name as label. The empty entry is
 * added on every request, with no URI exclusions.
 */
package com.valritix.kan.ui.web.interceptor.services;

import com.valritix.kan.dbaccess.model.Services;
import com.valritix.kan.ui.service.service.ServicesService;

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

/**
 * Интерсептор для заполнения окружения данными для списка услуг сервис-провайдеров
 */
public class ServicesPopulator extends HandlerInterceptorAdapter {

    @Resource
    protected MessageSource messageSource;    
    
    @Resource
    private ServicesService servicesService;

    @Override
    @Transactional
    public void postHandle(
            HttpServletRequest request,
            HttpServletResponse response,
            Object handler,
            ModelAndView modelAndView) throws Exception {

        // The request locale picks the language of the not-selected label; a missing message key
        // yields an empty string.
        final Locale locale = RequestContextUtils.getLocale(request);
        Map<String, String> serviceProviderServices = new LinkedHashMap<String, String>();
        serviceProviderServices.put("", messageSource.getMessage("kan.page.not.selected.label", null, "", locale));
        // Services keep the order the service returns; a repeated GUID keeps its first position
        // but takes the last name.
        for (Services service : servicesService.searchSpServices()) {
            serviceProviderServices.put(service.getGuid(), service.getName());
        }

        modelAndView.addObject("spServices", serviceProviderServices);
    }

}
