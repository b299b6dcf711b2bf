/*
 * After a mapped handler runs, adds a roleOptions map to its model. The map offers only the ADMIN,
 * OPERATOR and DISPATCHER roles, with labels localized for the request.
 */
package com.valritix.kan.ui.web.interceptor;

import com.valritix.kan.ui.security.Roles;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;
import org.springframework.web.servlet.support.RequestContextUtils;

public class AdminRestrictedRoleOptionsPopulator extends HandlerInterceptorAdapter {

    @Autowired
    private MessageSource messageSource;


    @Override
    public void postHandle(HttpServletRequest request, HttpServletResponse response, Object handler, ModelAndView modelAndView) throws Exception {
        Locale locale = RequestContextUtils.getLocale(request);

        // This is a HashMap, so the view receives the three roles in no defined order.
        Map<String, String> roleOptions = new HashMap<>();

        for (Roles r : new Roles[]{Roles.ADMIN, Roles.OPERATOR, Roles.DISPATCHER}) {
            // The key is the role's name(); the message code and the fallback label use its
            // toString().
            roleOptions.put(r.name(), messageSource.getMessage("kan.role." + r, null, r.toString(), locale));
        }

        modelAndView.addObject("roleOptions", roleOptions);
    }
}
