/*
 * After a mapped handler runs, loads site user actions from UserActionsService and adds them to
 * the model as siteActions. This code-to-name map mirrors DataBaseActionsPopulator but draws on
 * getSiteActions().
 */
package com.valritix.kan.ui.web.interceptor;

import com.valritix.kan.dbaccess.model.audit.UserActions;
import com.valritix.kan.ui.service.UserActionsService;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;
import org.springframework.web.servlet.support.RequestContextUtils;

public class SiteActionsPopulator extends HandlerInterceptorAdapter {

    @Resource
    protected MessageSource messageSource;

    @Autowired
    private UserActionsService userActionsService;

    @Override
    public void postHandle(HttpServletRequest request, HttpServletResponse response, Object handler, ModelAndView modelAndView) throws Exception {
        Locale locale = RequestContextUtils.getLocale(request);

        List<UserActions> siteActions = userActionsService.getSiteActions();

        // Insertion order is kept, so the empty-key "any" entry, labelled with the
        // search-user-logs text, stays first.
        Map<String, String> result = new LinkedHashMap<String, String>();
        result.put("", messageSource.getMessage("kan.page.searchUserLogs.label.any", null, "", locale));
        for (UserActions type : siteActions) {
            // Actions follow the service's order; a code equal to the empty string would replace
            // the "any" label.
            result.put(type.getCode(), type.getName());
        }
        modelAndView.addObject("siteActions", result);
    }

}
