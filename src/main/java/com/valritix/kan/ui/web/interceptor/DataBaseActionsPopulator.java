/*
 * After a mapped handler runs, loads database-related user actions from UserActionsService and
 * adds them to the model as databaseActions. This is a code-to-name map for a select list that
 * starts with an empty-key "any" entry.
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

public class DataBaseActionsPopulator extends HandlerInterceptorAdapter {

    @Resource
    protected MessageSource messageSource;

    @Autowired
    private UserActionsService userActionsService;

    @Override
    public void postHandle(HttpServletRequest request, HttpServletResponse response, Object handler, ModelAndView modelAndView) throws Exception {

        Locale locale = RequestContextUtils.getLocale(request);
        List<UserActions> databaseActions = userActionsService.getDatabaseActions();

        // LinkedHashMap keeps insertion order, so the "any" entry stays first and actions follow
        // in the service's order.
        Map<String, String> result = new LinkedHashMap<String, String>();
        // The empty key stands for no filter; a missing message leaves the label empty.
        result.put("", messageSource.getMessage("kan.page.searchUserLogs.label.any", null, "", locale));
        for (UserActions type : databaseActions) {
            // A repeated code replaces the earlier name but keeps its first position.
            result.put(type.getCode(), type.getName());
        }
        modelAndView.addObject("databaseActions", result);
    }
}
