/*
 * Adds the user-list paging options from the CommonPagingOptions bean to every view it runs for,
 * under the model key "usersPageOptions", after the handler has finished.
 */
package com.valritix.kan.ui.web.interceptor.paging;

import com.valritix.kan.ui.util.CommonPagingOptions;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

/**
 * Интецептор для заполнения окружения с опциями постраничной разбивки
 * списков пользователей
 */
public class UserListPageOptionPopulator extends HandlerInterceptorAdapter {

    @Autowired
    private CommonPagingOptions commonPagingOptions;

    @Override
    public void postHandle(
            HttpServletRequest request,
            HttpServletResponse response,
            Object handler,
            ModelAndView modelAndView) throws Exception
    {

        // The getter is called on each request, so the view gets whatever the bean returns at that
        // moment.
        modelAndView.addObject("usersPageOptions", commonPagingOptions.getUsersListPageOptions());
    }
}
