/*
 * Collects messages for the current page in a list kept as a request attribute, created on the
 * first add. Adds made in one request accumulate in call order. Message is also used by
 * RedirectAwareMessageInfo.
 */
package com.valritix.kan.ui.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Component;

/**
 * Сообщения пользователю для текущей страницы (атрибут запроса "messages"; показывает messages.jsp).
 */
@Component
public class MessageInfo {

    public static final String ATTRIBUTE = "messages";

    public void addMessage(HttpServletRequest request, String code, String type) {
        // Passes null args, so the message has no substitution arguments.
        addMessage(request, code, null, type);
    }

    @SuppressWarnings("unchecked")
    public void addMessage(HttpServletRequest request, String code, Object[] args, String type) {
        // The cast is unchecked, and a non-list attribute under this name throws
        // ClassCastException here.
        List<Message> messages = (List<Message>) request.getAttribute(ATTRIBUTE);
        if (messages == null) {
            messages = new ArrayList<Message>();
            // The list is stored before the add, so this add and later ones change the same list
            // in place.
            request.setAttribute(ATTRIBUTE, messages);
        }
        messages.add(new Message(code, args, type));
    }

    /**
     * Код сообщения из бандла, его аргументы и тип ("info", "error").
     */
    public static class Message implements Serializable {

        private final String code;
        private final Object[] args;
        private final String type;

        public Message(String code, Object[] args, String type) {
            this.code = code;
            // The array reference is stored as given, without a copy.
            this.args = args;
            this.type = type;
        }

        public String getCode() {
            return code;
        }

        public Object[] getArgs() {
            return args;
        }

        public String getType() {
            return type;
        }
    }
}
