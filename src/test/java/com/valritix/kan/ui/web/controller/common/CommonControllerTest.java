/*
 * Covers the common pages: changing one's own password, the refusals of the password form, and the
 * crypto setting served as JSON. Each test creates and logs in its own user of PROVIDER, and a
 * changed password is proved by a fresh login.
 */
package com.valritix.kan.ui.web.controller.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.valritix.kan.ui.AbstractWebTest;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.validation.BindingResult;

public class CommonControllerTest extends AbstractWebTest {

    private MvcResult changePassword(MockHttpSession session, String oldPassword, String newPassword) throws Exception {
        // The confirmation always equals the new password, so only the old-password and
        // same-as-old rules can fail here.
        return perform(session, post("/changePassword.html").param("oldPassword", oldPassword)
            .param("newPassword", newPassword).param("newPasswordConfirm", newPassword));
    }

    private static String fieldError(MvcResult result, String field) {
        // Reads the error code of one field of the "passwordChange" form. getFieldError returns
        // null when the field has no error, so an accepted change makes this throw instead of
        // returning a code.
        return ((BindingResult) result.getModelAndView().getModel().get(BindingResult.MODEL_KEY_PREFIX + "passwordChange")).getFieldError(field).getCode();
    }

    @Test
    public void changedOwnPasswordWorksAtNextLogin() throws Exception {
        String login = createUser("OPERATOR", PROVIDER);
        MockHttpSession session = login(login);
        assertEquals("changePassword", perform(session, get("/changePassword.html")).getModelAndView().getViewName());

        // PASSWORD is the password createUser gives every user; a successful change returns to the
        // index view with a success message.
        MvcResult result = changePassword(session, PASSWORD, "NewPass123");
        assertEquals("index", result.getModelAndView().getViewName());
        assertTrue(messages(result).contains("success.changePassword.generic"));
        // A new, empty session proves the change was stored, not only held in the current session.
        assertEquals("/index.html", tryLogin(new MockHttpSession(), login, "NewPass123").getResponse().getRedirectedUrl());
    }

    @Test
    public void wrongOldPasswordAndUnchangedPasswordAreRefused() throws Exception {
        MockHttpSession session = login(createUser("ADMIN", PROVIDER));
        // Each refused change is checked on its own field: a wrong old password, and a new
        // password equal to the old one.
        assertEquals("passwordChange.validation.oldPassword.incorrect", fieldError(changePassword(session, "Wrong1234", "NewPass123"), "oldPassword"));
        assertEquals("passwordChange.validation.newPassword.asOld", fieldError(changePassword(session, PASSWORD, PASSWORD), "newPassword"));
    }

    @Test
    public void cryptoTypeIsJson() throws Exception {
        MvcResult result = perform(login(createUser("DISPATCHER", PROVIDER)), get("/ajax/system/crypto.json"));
        // The body is a JSON string literal, so the quotes are part of the expected text.
        assertEquals("\"CRYPTO_PRO\"", result.getResponse().getContentAsString());
    }
}
