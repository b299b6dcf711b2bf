package com.valritix.kan.ui.web.interceptor.util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

/**
 * Обработчик очистки полей критерия поиска, хранимых в сессии,
 * в соответствии с принятым URL и атрибутами сессии, допустимыми в рамках этого URL.
 * Формат описания множественный: путь URL (ключ) -> [ имя атрибута сессии ].
 * Атрибуты, не допустимые для запрошенного URL, удаляются из сессии.
 */
public class SearchCriteriaCleaner extends HandlerInterceptorAdapter{

    //Список URLов с именами сохраняемых в сессии аттрибутов SearchCriteria
    private Map<String, List<String>> urlToAttributeUsageMap;

    /**
     * Trims every configured attribute name in place, so the caller's lists are changed too; a
     * name written with surrounding spaces still matches the session attribute.
     */
    public SearchCriteriaCleaner(Map<String, List<String>> urlToAttributeUsageMap) {
        //отчистка списка используемых аттрибутов от пробелов
        for (String key : urlToAttributeUsageMap.keySet()) {
            List<String> valuesList = urlToAttributeUsageMap.get(key);
            List<String> cleansedValuesList = new ArrayList<String>();
            for (String value : valuesList) {
                cleansedValuesList.add(value.trim());
            }
            // Clearing and refilling keeps the same list object in the map instead of replacing
            // map entries while iterating over its keys.
            valuesList.clear();
            valuesList.addAll(cleansedValuesList);
        }
        this.urlToAttributeUsageMap = urlToAttributeUsageMap;
        // Builds the union of all configured names; only these are ever removed, and other session
        // attributes are left alone.
        for (String url : urlToAttributeUsageMap.keySet()) {
            for (String handledSessionAttribute : urlToAttributeUsageMap.get(url)) {
                handledSessionAttributes.add(handledSessionAttribute);
            }
        }
    }

    /**
     * Field initializers run before the constructor body, so this set already exists when the
     * constructor fills it.
     */
    private Set<String> handledSessionAttributes = new HashSet<String>();

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
        HttpSession session = request.getSession();
        if (session == null) {
            return true;
        }
        // Keys are relative to the application: "/app/payments" with context "/app" gives
        // "/payments". The match is exact, so a trailing slash gives a different key.
        String url = request.getRequestURI().substring(request.getContextPath().length()/*ctx path*/);

        //список аттрибутов, подлежащих удалению из сессии
        Set<String> sessionAttributesToClean = new HashSet<String>(handledSessionAttributes);
        //Список аттрибутов, допустимых в рамках локатора запроса
        List<String> sessionAttributesToLeave = urlToAttributeUsageMap.get(url);
        // A URL that is not configured keeps nothing, so every handled attribute is removed.
        if (sessionAttributesToLeave == null) {
            sessionAttributesToLeave = new ArrayList<String>();
        }
        sessionAttributesToClean.removeAll(sessionAttributesToLeave);

        for (String sessionAttributeToClean : sessionAttributesToClean) {
            session.removeAttribute(sessionAttributeToClean);
        }

        return super.preHandle(request, response, handler);
    }

}
