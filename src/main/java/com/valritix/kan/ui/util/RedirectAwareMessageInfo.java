/*
 * Queues messages as a flash attribute so they outlive a redirect, and reuses MessageInfo.Message
 * with no arguments.
 */
package com.valritix.kan.ui.util;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

/**
 * Сообщения, переживающие редирект (flash-атрибут "redirectMessages"; показывает messages.jsp).
 */
@Component
public class RedirectAwareMessageInfo {

    public static final String ATTRIBUTE = "redirectMessages";

    @SuppressWarnings("unchecked")
    public void addMessage(RedirectAttributes redirectAttributes, String code, String type) {
        // Reads back the stored flash list, so repeated calls within one handler append to it.
        List<MessageInfo.Message> messages = (List<MessageInfo.Message>) redirectAttributes.getFlashAttributes().get(ATTRIBUTE);
        if (messages == null) {
            messages = new ArrayList<MessageInfo.Message>();
            // The list is registered before the add and then changed in place.
            redirectAttributes.addFlashAttribute(ATTRIBUTE, messages);
        }
        messages.add(new MessageInfo.Message(code, null, type));
    }
}
