/*
 * After a mapped handler runs, adds services to the model. This is a guid-to-name map of the
 * services returned by searchSpServices(), headed by an empty-key entry labelled with
 * kan.select.any for the request locale.
 */
package com.valritix.kan.ui.web.interceptor;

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

public class ServicesPopulator extends HandlerInterceptorAdapter {

    @Resource
    protected MessageSource messageSource;

    @Resource
    private ServicesService servicesService;

    @Override
    @Transactional
    public void postHandle(HttpServletRequest request, HttpServletResponse response, Object handler
            , ModelAndView modelAndView) throws Exception {
        Locale locale = RequestContextUtils.getLocale(request);

        Map<String, String> result = new LinkedHashMap<String, String>();
        // The empty key is the no-selection value; if the message is missing, the label falls back
        // to an empty string.
        result.put("", messageSource.getMessage("kan.select.any", null, "", locale));
        for (Services service : servicesService.searchSpServices()) {
            // Entries follow the order searchSpServices() returns; a repeated guid keeps its first
            // position but takes the last name.
            result.put(service.getGuid(), service.getName());
        }
        modelAndView.addObject("services", result);
    }
}
