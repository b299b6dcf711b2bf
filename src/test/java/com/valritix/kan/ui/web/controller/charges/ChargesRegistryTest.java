/*
 * Drives the charge pages through MockMvc as a logged-in operator and then checks the CHARGES,
 * PAYMENTS and QUITTANCES tables with JDBC. Each test builds charges with form() and finds them
 * again by their billFor value. It acts on them through row or group URLs via act(), or through
 * the signing page's JSON endpoints via json(), and reads back IS_SEND and CHARGE_STATUS_CODE. The
 * class rule is shared by every test and is handed the JDBC template before each one. One test
 * calls UnpService directly and switches the security protocol in SYSTEM_PROPERTIES, putting it
 * back in a finally block.
 */
package com.valritix.kan.ui.web.controller.charges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.google.gson.Gson;
import com.valritix.kan.common.util.DateUtils;
import com.valritix.kan.ui.AbstractWebTest;
import com.valritix.kan.ui.RegistryStandInRule;
import com.valritix.kan.ui.service.exception.ChargeImportException;
import com.valritix.kan.ui.service.remote.UnpService;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.codec.binary.Base64;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.security.core.context.SecurityContext;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.web.context.HttpSessionSecurityContextRepository;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * Sending, cancelling, signed sending and payment fetching of charges against the registry/crypto stand-in.
 */
public class ChargesRegistryTest extends AbstractWebTest {

    /**
     * A static class rule, so one instance serves all tests of the class; it is set up before the
     * first test and torn down after the last.
     */
    @ClassRule
    public static RegistryStandInRule registry = new RegistryStandInRule();

    @Autowired
    private UnpService unpService;

    private MockHttpSession session;

    @Before
    public void signIn() throws Exception {
        // Runs before every test so the shared rule works against this test's JDBC template; only
        // then is the user created and logged in.
        registry.pointAt(jdbcTemplate);
        // Every helper below posts with this session, so all charges of a test belong to the same
        // operator of PROVIDER.
        session = login(createUser("OPERATOR", PROVIDER));
    }

    /** A valid charge form of the seeded service (SNILS payer, its FIO parameter filled). */
    private MockHttpServletRequestBuilder form(String url, String billFor) {
        // billFor is the only value that changes between calls, and guid() finds the row by it.
        // Every test passes a distinct billFor so that each lookup matches exactly one row. The
        // amount uses a decimal comma, and the bill date is today in dd.MM.yyyy form.
        return post(url).param("service", "00000000-0000-0000-0005-000000000001")
            .param("account", "00000000-0000-0000-0003-000000000001").param("kbk", "00011302991020000130")
            .param("billFor", billFor).param("billDate", DateUtils.format(new Date(), "dd.MM.yyyy")).param("amount", "500,50")
            .param("payer", "0").param("uniqId", "1").param("snils", "112-233-445 95").param("paymentStatus", "01")
            .param("paymentType", "00000000-0000-0000-0010-000000000002").param("paymentPurpose", "0").param("taxPeriod", "0")
            .param("taxDocNumber", "0").param("taxDocDate", "0")
            .param("additionalParameters[00000000-0000-0000-0101-000000000013]", "Иванов Иван");
    }

    /**
     * Posts the create form and then reads the new charge's guid back from the table, since the
     * redirect does not carry it.
     */
    private String create(String billFor) throws Exception {
        perform(session, form("/createCharge.html", billFor));
        return guid(billFor);
    }

    private String guid(String billFor) {
        // queryForObject throws when no row or more than one row has this BILL_FOR, so a failed
        // create or a reused billFor stops the test here.
        return jdbcTemplate.queryForObject("SELECT GUID FROM CHARGES WHERE BILL_FOR = ?", String.class, billFor);
    }

    private Map<String, Object> row(String guid) {
        // Reads only the two columns the assertions compare: the sent flag and the status code.
        return jdbcTemplate.queryForMap("SELECT IS_SEND, CHARGE_STATUS_CODE FROM CHARGES WHERE GUID = ?", guid);
    }

    private int count(String sql, Object... args) {
        return jdbcTemplate.queryForObject(sql, Integer.class, args);
    }

    /** POSTs the guids to a row action (guid) or a group action (guids); returns the message codes. */
    private List<String> act(String url, String... guids) throws Exception {
        // The parameter name follows the URL. "/sendCharge.html" ends with "Charge.html" and sends
        // a single guid, while "/sendCharges.html" ends with "Charges.html" and sends every guid
        // under "guids". Every action is expected to redirect to the charge list.
        MvcResult result = perform(session, post(url).param(url.endsWith("Charge.html") ? "guid" : "guids", guids));
        assertEquals("/listCharges.html", result.getResponse().getRedirectedUrl());
        return messages(result);
    }

    @SuppressWarnings("unchecked")
    private Map<String, String> json(MockHttpServletRequestBuilder request) throws Exception {
        // Gson reads the body into a raw Map; the tests only look up keys, or check that the map
        // is empty.
        return new Gson().fromJson(perform(session, request).getResponse().getContentAsString(), Map.class);
    }

    @Test
    public void sendsOnceAndATicketErrorLeavesTheChargeUnsent() throws Exception {
        // A sent charge is refused a second send, and its IS_SEND flag stays true between the two
        // calls.
        String guid = create("send-1");
        assertEquals(Arrays.asList("success.sendCharge.generic"), act("/sendCharge.html", guid));
        assertEquals(true, row(guid).get("IS_SEND"));
        assertEquals(Arrays.asList("error.sendCharge.сhargeIsAlreadySent"), act("/sendCharge.html", guid));

        String zero = create("send-2");
        // Setting AMOUNT to 0 straight in the table makes this send fail with the generic error,
        // and IS_SEND must stay false afterwards.
        jdbcTemplate.update("UPDATE CHARGES SET AMOUNT = 0 WHERE GUID = ?", zero);
        assertEquals(Arrays.asList("error.sendCharge.generic"), act("/sendCharge.html", zero));
        assertEquals(false, row(zero).get("IS_SEND"));
    }

    @Test
    public void groupSendKeepsTheFailedChargesMarked() throws Exception {
        String good = create("group-1");
        String zero = create("group-2");
        // One charge of the pair is made to fail, so the group send reports a single generic error
        // instead of one message per charge.
        jdbcTemplate.update("UPDATE CHARGES SET AMOUNT = 0 WHERE GUID = ?", zero);

        assertEquals(Arrays.asList("error.sendCharges.generic"), act("/sendCharges.html", good, zero));
        // The session keeps exactly the failed guid under NON_SENT_CHARGES_LIST; the good charge
        // is sent anyway.
        assertEquals(Arrays.asList(zero), session.getAttribute(ChargesController.NON_SENT_CHARGES_LIST));
        assertEquals(true, row(good).get("IS_SEND"));
        assertEquals(false, row(zero).get("IS_SEND"));
    }

    @Test
    public void cancelRemovesAnUnsentChargeAndCancelsASentOneOnce() throws Exception {
        String unsent = create("cancel-1");
        String sent = create("cancel-2");
        String sent2 = create("cancel-3");
        // Two charges are sent first, so the cancels below cover both the unsent and the sent
        // path.
        act("/sendCharges.html", sent, sent2);

        // Cancelling a charge that was never sent deletes its row outright, so the count below is
        // 0.
        assertEquals(Arrays.asList("success.cancelCharge.generic"), act("/cancelCharge.html", unsent));
        assertEquals(0, count("SELECT COUNT(*) FROM CHARGES WHERE GUID = ?", unsent));
        // Sent charges are not deleted; they move to status "3", and a second cancel of one of
        // them is refused.
        assertEquals(Arrays.asList("success.cancelCharges.generic"), act("/cancelCharges.html", sent, sent2));
        assertEquals("3", row(sent).get("CHARGE_STATUS_CODE"));
        assertEquals(Arrays.asList("error.cancelCharge.cannotCancelCancelledCharge"), act("/cancelCharge.html", sent));

        // the signing page's cancel of an unsent charge removes it too
        String unsentSigned = create("cancel-4");
        // The JSON reply has a "success" key, and the unsent charge's row is gone just as with the
        // page action.
        assertTrue(json(get("/ajax/charges/getCancelChargeType.json").param("guid", unsentSigned)).containsKey("success"));
        assertEquals(0, count("SELECT COUNT(*) FROM CHARGES WHERE GUID = ?", unsentSigned));
    }

    @Test
    public void createAndSendThenEditAndSend() throws Exception {
        // The combined create-and-send path returns its own success code, and the new charge is
        // already marked sent.
        MvcResult result = perform(session, form("/createAndSendCharge.html", "both-1"));
        assertEquals(Arrays.asList("success.createAndSendCharge.generic"), messages(result));
        String guid = guid("both-1");
        assertEquals(true, row(guid).get("IS_SEND"));

        // the sent charge is changed: a new charge (status 2) takes its bill id and goes to the registry
        result = perform(session, form("/editAndSendCharge.html", "both-2").param("guid", guid));
        // Editing a sent charge produces a second row, found under the new billFor with status "2"
        // and already sent.
        assertEquals(Arrays.asList("success.editAndSendCharge.generic"), messages(result));
        assertEquals("2", row(guid("both-2")).get("CHARGE_STATUS_CODE"));
        assertEquals(true, row(guid("both-2")).get("IS_SEND"));
    }

    @Test
    public void signedSendAndCancelThroughBothSecurityProtocols() throws Exception {
        String guid = create("signed-1");
        // The reply pairs the charge guid with the charge XML, Base64 encoded; it is decoded as
        // UTF-8 before the content checks.
        Map<String, String> type = json(get("/ajax/charges/getChargeType.json").param("guid", guid));
        assertEquals(guid, type.get("chargeGuid"));
        String xml = new String(Base64.decodeBase64(type.get("xml")), "UTF-8");
        // The XML is passed as the assertion message, so a failure shows the whole document.
        assertTrue(xml, xml.contains("<ChangeStatus>1</ChangeStatus>") && xml.contains("<PaymentType>НС</PaymentType>")
            && xml.contains("<PayeeINN>7701234560</PayeeINN><PayeeKPP>770101001</PayeeKPP>"));
        // the browser's plug-in would sign the charge; it goes back as it came
        assertTrue(json(post("/ajax/charges/sendSignedCharges.json").param("chargeDoms", type.get("xml"))
            .param("chargeGuids", guid)).isEmpty());
        // An empty JSON reply from the signed send means no error, and the charge is now marked
        // sent.
        assertEquals(true, row(guid).get("IS_SEND"));
        // the registry's refusal reaches the caller with its text
        SecurityContextHolder.setContext((SecurityContext) session.getAttribute(HttpSessionSecurityContextRepository.SPRING_SECURITY_CONTEXT_KEY));
        // The security context copied from the session just above lets the direct service call run
        // as the logged-in operator. The finally block clears it so it cannot leak into later
        // tests.
        try {
            // The regular expression strips the TotalAmount element, so the call must throw;
            // fail() catches the case where it returns normally.
            unpService.sendChargeHttpClient(xml.replaceAll("<TotalAmount>\\d+</TotalAmount>", ""));
            fail();
        } catch (ChargeImportException e) {
            assertEquals("TotalAmount is missing or not positive", e.getMessage());
        } finally {
            SecurityContextHolder.clearContext();
        }

        // Switches the system-wide protocol and calls init() so the service reads the new setting
        // before the signed cancel runs.
        jdbcTemplate.update("UPDATE SYSTEM_PROPERTIES SET SECURITY_PROTOCOL = 'BSS_SECURITY_DESKTOP'");
        unpService.init();
        try {
            Map<String, String> cancel = json(get("/ajax/charges/getCancelChargeType.json").param("guid", guid));
            assertTrue(json(post("/ajax/charges/sendSignedCancelCharges.json").param("chargeDoms", cancel.get("xml"))
                .param("chargeGuids", guid)).isEmpty());
            // The signed cancel under the desktop protocol leaves the charge in status "3", the
            // same as the page cancel does.
            assertEquals("3", row(guid).get("CHARGE_STATUS_CODE"));
        } finally {
            // Restores the server protocol and re-initialises the service even if an assertion
            // failed, because SYSTEM_PROPERTIES outlives this test.
            jdbcTemplate.update("UPDATE SYSTEM_PROPERTIES SET SECURITY_PROTOCOL = 'BSS_SECURITY_SERVER'");
            unpService.init();
        }
    }

    @Test
    public void fetchStoresPaymentsAndQuittancesOnce() throws Exception {
        String first = create("fetch-1");
        String second = create("fetch-2");
        // a foreign legal entity with an INN: "3" + INN (10) + KPP (9)
        jdbcTemplate.update("UPDATE CHARGES SET UNIFIED_PAYER_ID = '37701234567770101001' WHERE GUID = ?", second);
        // Both charges must be sent before any payment can be fetched for them.
        act("/sendCharges.html", first, second);

        // The first pass stores one payment and one quittance per charge. The second pass fetches
        // again after the quittances were set back to status "2", and the counts must stay at 2,
        // which shows nothing is stored twice.
        for (int i = 0; i < 2; i++) {
            assertEquals(Arrays.asList("success.fetchPayment.generic"), act("/fetchPayments.html", first, second));
            assertEquals(2, count("SELECT COUNT(*) FROM PAYMENTS WHERE CHARGE_GUID IN (?, ?)", first, second));
            assertEquals(2, count("SELECT COUNT(*) FROM QUITTANCES WHERE CHARGE_GUID IN (?, ?)", first, second));
            // a charge whose quittance is only preliminary (2) is fetched again
            jdbcTemplate.update("UPDATE QUITTANCES SET QUITTANCE_STATUS_CODE = '2' WHERE CHARGE_GUID IN (?, ?)", first, second);
        }
        // The payment keeps the additional parameter from the form: the FIO value under its label,
        // exactly once.
        assertEquals(1, count("SELECT COUNT(*) FROM PAYMENTS P JOIN PAYMENT_ADD_PARAMS A ON A.PAYMENT_GUID = P.GUID "
            + "WHERE P.CHARGE_GUID = ? AND A.PARAM_LABEL = 'ФИО получателя справки' AND A.PARAM_VALUE = 'Иванов Иван'", first));
        // The payment INN comes from the payer id set above: "37701234567770101001" drops the
        // leading "3" and splits into INN "7701234567" and KPP "770101001".
        assertEquals("7701234567", jdbcTemplate.queryForObject("SELECT INN FROM PAYMENTS WHERE CHARGE_GUID = ?", String.class, second));
        // The payments page of a charge renders its own view for a charge that has fetched
        // payments.
        MvcResult result = perform(session, get("/viewChargePayments.html").param("guid", first));
        assertEquals("viewChargePayments", result.getModelAndView().getViewName());
    }
}
