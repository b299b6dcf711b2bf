/*
 * Static helpers that read the signed-in user from the Spring Security context and session data
 * from the current request. Every user-based helper goes through getCurrentUser, so the current
 * thread needs an authenticated SecurityUser principal.
 */
package com.valritix.kan.ui.util;

import com.valritix.kan.ui.model.SearchCriteria;
import com.valritix.kan.ui.security.SecurityRoles;
import com.valritix.kan.ui.security.SecurityUser;
import com.valritix.kan.ui.web.utils.SearchCriteriaUtils;

import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;

/**
 * Данные текущего пользователя и сессии для контроллеров и сервисов.
 */
public class ControllerUtils {

    /**
     * With no authentication in the context this throws NullPointerException, and a principal of
     * another type throws ClassCastException.
     */
    public static SecurityUser getCurrentUser() {
        return (SecurityUser) SecurityContextHolder.getContext().getAuthentication().getPrincipal();
    }

    public static String getProviderGuidFromSession() {
        return getCurrentUser().getProviderGuid();
    }

    /**
     * Каталог поставщика имеет guid поставщика.
     */
    public static String getProviderCatalogGuidFromSession() {
        return getProviderGuidFromSession();
    }

    public static String getUserGuid() {
        return getCurrentUser().getGuid();
    }

    /**
     * Guid поставщика для ограничения выборки; null для MAIN_ADMIN, который видит всех.
     */
    public static String provideSpGuidIfNeeded() {
        SecurityUser user = getCurrentUser();
        // Any role other than MAIN_ADMIN, a null role included, gets the user's provider guid, and
        // that guid can itself be null.
        return SecurityRoles.MAIN_ADMIN.equals(user.getRole()) ? null : user.getProviderGuid();
    }

    public static void dropSessionAttribute(String name) {
        // Needs request attributes bound to the thread, because currentRequestAttributes throws
        // IllegalStateException without them.
        RequestContextHolder.currentRequestAttributes().removeAttribute(name, RequestAttributes.SCOPE_SESSION);
    }

    public static void prepareSearchCriteria(String sort, String dir, Integer page, Integer pageSize, SearchCriteria searchCriteria) {
        // The criteria come last here but first in the delegate, so keep the argument order
        // straight when editing.
        SearchCriteriaUtils.populateSortAndPagination(searchCriteria, sort, dir, page, pageSize);
    }
}
