/*
 * Tests the admin console's settings page through MockMvc. A main admin loads the form, posts a
 * complete valid settings form and finds the posted values in SYSTEM_PROPERTIES, with columns
 * absent from the form left as they were. An admin of a provider posting a blank service name and
 * a non-numeric quantity gets the form back with exactly those two field errors. The saved values
 * persist in the shared database.
 */
package com.valritix.kan.ui.web.controller.adminconsole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.valritix.kan.ui.AbstractWebTest;
import com.valritix.kan.ui.model.administrator.UiSystemSettingsContainer;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.validation.BindingResult;

public class AdminConsoleControllerTest extends AbstractWebTest {

    /**
     * One GUID for both the SMEV settings row and the system properties row that the form edits.
     */
    private static final String SETTINGS = "00000000-0000-0000-0000-000000000001";

    /**
     * Sends every field of a complete form, so only the two arguments can make it invalid.
     */
    private MockHttpServletRequestBuilder settingsForm(String serviceName, String payerIdsQuantity) {
        return post("/saveSystemSettings.html").param("smevSettings.guid", SETTINGS).param("systemProperties.guid", SETTINGS)
            .param("smevSettings.recipientName", "Реестр").param("smevSettings.recipientCode", "UNP001")
            .param("smevSettings.senderName", "Поставщик").param("smevSettings.senderCode", "SP0001")
            .param("smevSettings.typeCode", "GFNC").param("smevSettings.statusCode", "REQUEST")
            .param("smevSettings.exchangeType", "2").param("smevSettings.serviceName", serviceName)
            .param("systemProperties.name", "Поставщик услуг").param("systemProperties.version", "1.0")
            .param("systemProperties.cryptoServiceUrl", "http://localhost:18080/crypto")
            .param("systemProperties.paymentServiceUrl", "http://localhost:18081/smev").param("systemProperties.payerIdsQuantity", payerIdsQuantity);
    }

    @Test
    public void savedSettingsAreStoredAndShownAgain() throws Exception {
        // A MAIN_ADMIN user is created without a provider.
        MockHttpSession session = login(createUser("MAIN_ADMIN", null));
        MvcResult page = perform(session, get("/adminConsole.html"));
        // The model is read before any save, so this value comes from the stored settings.
        assertEquals("UNP001", ((UiSystemSettingsContainer) page.getModelAndView().getModel().get("settings")).getSmevSettings().getRecipientCode());

        MvcResult result = perform(session, settingsForm("SmevUnifoService", "5"));
        // A successful save redirects back to the console and leaves its message in the flash map,
        // which messages reads.
        assertEquals("/adminConsole.html", result.getResponse().getRedirectedUrl());
        assertTrue(messages(result).contains("success.saveSystemSettings.generic"));
        // The payment URL posted by settingsForm is now stored.
        assertEquals("http://localhost:18081/smev", jdbcTemplate.queryForObject("SELECT PAYMENT_SERVICE_URL FROM SYSTEM_PROPERTIES", String.class));
        // not on the form: kept
        assertEquals("BSS_SECURITY_SERVER", jdbcTemplate.queryForObject("SELECT SECURITY_PROTOCOL FROM SYSTEM_PROPERTIES", String.class));
        assertEquals("CRYPTO_PRO", jdbcTemplate.queryForObject("SELECT CRYPTO_TYPE FROM SYSTEM_PROPERTIES", String.class));
    }

    @Test
    public void blankServiceNameAndNonNumericQuantityShowOnForm() throws Exception {
        MvcResult result = perform(login(createUser("ADMIN", PROVIDER)), settingsForm("", "abc"));
        // Errors render the view directly instead of redirecting.
        assertEquals("adminConsole", result.getModelAndView().getViewName());
        // Spring keeps the binding result under its prefix plus the model name, here "settings".
        BindingResult errors = (BindingResult) result.getModelAndView().getModel().get(BindingResult.MODEL_KEY_PREFIX + "settings");
        // Exactly two, so no other field of settingsForm failed.
        assertEquals(2, errors.getErrorCount());
        // "abc" fails conversion to a number during binding, which Spring reports with the
        // typeMismatch code.
        assertEquals("typeMismatch", errors.getFieldError("systemProperties.payerIdsQuantity").getCode());
        // The blank service name's error carries the field label as its first message argument.
        assertEquals("Наименование сервиса", errors.getFieldError("smevSettings.serviceName").getArguments()[0]);
    }
}
