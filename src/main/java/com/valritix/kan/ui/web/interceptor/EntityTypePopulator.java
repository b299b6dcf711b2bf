/*
 * After a mapped handler runs, reads all audit entities straight from EntityDao and adds them to
 * the model as entityTypes, an id-to-name map for a select list.
 */
package com.valritix.kan.ui.web.interceptor;

import com.valritix.kan.dbaccess.dao.audit.EntityDao;
import com.valritix.kan.dbaccess.model.audit.Entities;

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

public class EntityTypePopulator extends HandlerInterceptorAdapter {

    @Resource
    protected MessageSource messageSource;

    @Autowired
    private EntityDao entityDao;

    @Override
    public void postHandle(HttpServletRequest request, HttpServletResponse response, Object handler, ModelAndView modelAndView) throws Exception {
        Locale locale = RequestContextUtils.getLocale(request);
        List<Entities> entities = entityDao.getAll();
        Map<String, String> result = new LinkedHashMap<String, String>();

        // The empty-key entry comes first and stands for any entity. It reuses the
        // search-user-logs "any" label and falls back to an empty string.
        result.put("", messageSource.getMessage("kan.page.searchUserLogs.label.any", null, "", locale));
        for (Entities type : entities) {
            // LinkedHashMap keeps entities in DAO order; an entity id repeated in the list keeps
            // its first slot but takes its last name.
            result.put(type.getId(), type.getName());
        }
        modelAndView.addObject("entityTypes", result);
    }

}
