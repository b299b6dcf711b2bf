/*
 * After a mapped handler runs, adds serviceProvidersOptions to the model. This is a guid-to-name
 * map of all providers from ServiceProviderService, led by an empty-key entry with the localized
 * kan.select.any label.
 */
package com.valritix.kan.ui.web.interceptor;

import com.valritix.kan.dbaccess.model.ServiceProviders;
import com.valritix.kan.ui.service.serviceprovider.ServiceProviderService;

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

public class ServiceProvidersPopulator extends HandlerInterceptorAdapter {

    @Resource
    protected MessageSource messageSource;

    @Resource
    private ServiceProviderService serviceProviderService;

    @Override
    @Transactional
    public void postHandle(HttpServletRequest request, HttpServletResponse response, Object handler
            , ModelAndView modelAndView) throws Exception {
        Locale locale = RequestContextUtils.getLocale(request);

        // LinkedHashMap preserves order, so the "any" option comes first and providers follow in
        // getAll() order.
        Map<String, String> result = new LinkedHashMap<String, String>();
        result.put("", messageSource.getMessage("kan.select.any", null, "", locale));
        for (ServiceProviders serviceProviders : serviceProviderService.getAll()) {
            // Entries are keyed by guid rather than name, so two providers sharing a name both
            // appear; a repeated guid keeps one entry with the last name.
            result.put(serviceProviders.getGuid(), serviceProviders.getName());
        }
        modelAndView.addObject("serviceProvidersOptions", result);
    }
}
