/*
 * Sends charges to the registry that RegistryStandInRule provides and then has the application
 * fetch them back, once through PaymentService.syncPayments and once through the
 * /syncPaymentsIds.html form. sendCharge posts a SOAP import to the URL held in SYSTEM_PROPERTIES
 * and fails the test unless the reply is an empty ticket. The @Before step passes the rule the
 * jdbcTemplate before each test, ahead of any charge being sent. Results are checked in the
 * controller model, through found, and by counting rows in PAYMENTS, QUITTANCES and
 * PAYMENT_SETTINGS directly.
 */
package com.valritix.kan.ui.web.controller.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.valritix.kan.dbaccess.model.Payment;
import com.valritix.kan.ui.RegistryStandInRule;
import com.valritix.kan.ui.service.payment.PaymentService;
import com.valritix.kan.ui.util.PagedListHolder;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.security.core.context.SecurityContext;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.web.context.HttpSessionSecurityContextRepository;
import org.springframework.test.web.servlet.MvcResult;

/**
 * Payments from the registry stand-in: the sync behind the licence check and the request by ids.
 */
public class PaymentSyncTest extends AbstractPaymentWebTest {

    @ClassRule
    public static RegistryStandInRule registry = new RegistryStandInRule();

    @Autowired
    private PaymentService paymentService;

    @Before
    public void pointAtStandIn() {
        registry.pointAt(jdbcTemplate);
    }

    /** Sends a charge straight to the stand-in registry (which counts it as paid on receipt). */
    private void sendCharge(String billId, String payerId, long amount) throws Exception {
        // billId and payerId are concatenated into the XML as they are, so they must hold no
        // characters that need XML escaping; every call here passes digits only, and every charge
        // is sent with ChangeStatus 1.
        String envelope = "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
            + "<u:UnifoTransferMsg xmlns:u=\"http://mirono.ru/SmevUnifoService/\" xmlns:s=\"http://smev.ixberix.ru/rev111111\""
            + " xmlns:r=\"http://rosrazna.ru/xsd/SmevUnifoService\"><s:Message><s:Sender><s:Code>SP0001</s:Code></s:Sender>"
            + "<s:Recipient><s:Code>UNP001</s:Code></s:Recipient><s:TypeCode>GFNC</s:TypeCode></s:Message>"
            + "<s:MessageData><s:AppData><r:ImportData><ImportRequest><Charge><SupplierBillID>" + billId + "</SupplierBillID>"
            + "<BillFor>Оплата услуги</BillFor><TotalAmount>" + amount + "</TotalAmount><ChangeStatus>1</ChangeStatus>"
            + "<PayerIdentifier>" + payerId + "</PayerIdentifier><PayeeINN>7701999999</PayeeINN><PayeeKPP>770101001</PayeeKPP>"
            + "</Charge></ImportRequest></r:ImportData></s:AppData></s:MessageData></u:UnifoTransferMsg></soap:Body></soap:Envelope>";
        // queryForObject throws unless SYSTEM_PROPERTIES returns exactly one row, so the table
        // must hold a single row with the registry address.
        String url = jdbcTemplate.queryForObject("SELECT PAYMENT_SERVICE_URL FROM SYSTEM_PROPERTIES", String.class);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // With output enabled and the method left at its default, HttpURLConnection sends a POST
        // once getOutputStream is called.
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(envelope.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the input stream completes the exchange; an HTTP status of 400 or above makes
        // getInputStream throw IOException, so a SOAP fault ends the test here, before the
        // assertion.
        String reply = IOUtils.toString(connection.getInputStream(), StandardCharsets.UTF_8);
        // The whole reply is the assertion message, so a ticket that carries an error shows that
        // error when the test fails.
        assertTrue(reply, reply.contains("<Ticket/>"));
    }

    /**
     * billIds is a ready SQL list of quoted ids, such as "'a', 'b'", pasted into the IN clause as
     * it is.
     */
    private int stored(String table, String billIds) {
        return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM " + table + " WHERE SUPPLIER_BILL_ID IN (" + billIds + ")", Integer.class);
    }

    private Date revisionDate() {
        // Throws unless exactly one PAYMENT_SETTINGS row has the GUID PROVIDER; the test calls it
        // only after syncPayments has run.
        return jdbcTemplate.queryForObject("SELECT REVISION_DATE FROM PAYMENT_SETTINGS WHERE GUID = ?", Date.class, PROVIDER);
    }

    @Test
    public void syncBehindTheLicenceStoresEachPaymentOnceAndMovesTheDate() throws Exception {
        // syncPayments is called on the service directly, not through MockMvc, so the security
        // context saved in the login session is copied into SecurityContextHolder by hand; the
        // finally block clears it so it does not stay on the thread for later tests.
        MockHttpSession session = login(createUser("OPERATOR", PROVIDER));
        SecurityContextHolder.setContext((SecurityContext) session.getAttribute(HttpSessionSecurityContextRepository.SPRING_SECURITY_CONTEXT_KEY));
        try {
            sendCharge("18800000000000000001", "111223344595", 15000);
            sendCharge("18800000000000000002", "111223344595", 25050);
            String billIds = "'18800000000000000001', '18800000000000000002'";

            paymentService.syncPayments();
            assertEquals(2, stored("PAYMENTS", billIds));
            // The join counts the quittances attached to the two payments found by bill id; two
            // are expected for the two charges.
            assertEquals(2, jdbcTemplate.queryForObject("SELECT COUNT(*) FROM QUITTANCES Q JOIN PAYMENTS P ON P.GUID = Q.PAYMENT_GUID "
                + "WHERE P.SUPPLIER_BILL_ID IN (" + billIds + ")", Integer.class).intValue());
            Date first = revisionDate();

            // The pause keeps the second sync's revision date from equalling the first at the
            // timestamp's resolution, so after() can hold.
            Thread.sleep(20);
            paymentService.syncPayments();
            assertTrue(revisionDate().after(first));

            // from the start again: the registry sends the same payments and quittances, none is stored twice
            jdbcTemplate.update("DELETE FROM PAYMENT_SETTINGS");
            // With PAYMENT_SETTINGS emptied, this sync runs without a stored revision date, and
            // the counts must still be 2 for payments and 2 for quittances.
            paymentService.syncPayments();
            assertEquals(2, stored("PAYMENTS", billIds));
            assertEquals(2, jdbcTemplate.queryForObject("SELECT COUNT(*) FROM QUITTANCES Q JOIN PAYMENTS P ON P.GUID = Q.PAYMENT_GUID "
                + "WHERE P.SUPPLIER_BILL_ID IN (" + billIds + ")", Integer.class).intValue());
        } finally {
            SecurityContextHolder.clearContext();
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Payment> found(MvcResult result) {
        return ((PagedListHolder<Payment>) result.getModelAndView().getModel().get("paymentsList")).getPageList();
    }

    @Test
    public void requestByPayerIdsAndByUinsStoresListsAndPrintsTheProtocol() throws Exception {
        MockHttpSession session = login(createUser("DISPATCHER", PROVIDER));
        String billId = "18800000000000000003";
        sendCharge(billId, "27701000000770101001", 12345);
        // The same day is sent as both dateFrom and dateTo in the form's dd.MM.yyyy format; the
        // protocol check below shows the period widened to the whole day, 00:00:00 to 23:59:59.
        String today = new SimpleDateFormat("dd.MM.yyyy").format(new Date());
        perform(session, get("/paymentsId.html").param("dropCriteria", "true"));

        // In payer mode the single item gives type 2, a value, an additional value and country
        // code 643; the protocol must show these as the payer identifier the charge was sent with,
        // 27701000000770101001.
        MvcResult byPayer = perform(session, post("/syncPaymentsIds.html").param("uinMode", "false").param("maxItems", "5")
            .param("dateFrom", today).param("dateTo", today).param("items[0].type", "2")
            .param("items[0].value", "7701000000").param("items[0].additionalValue", "770101001").param("items[0].countryCode", "643"));
        assertEquals(1, found(byPayer).size());
        String guid = found(byPayer).get(0).getGuid();
        assertEquals(billId, found(byPayer).get(0).getSupplierBillId());
        // The protocol button is enabled after a request whether or not it found payments, as the
        // empty search at the end also asserts.
        assertEquals(true, byPayer.getModelAndView().getModel().get("enableProtocolButton"));
        assertTrue(messages(byPayer).isEmpty());

        String text = protocolText(session, Collections.singletonList(guid));
        assertTrue(text, text.contains("Идентификаторы плательщиков: 27701000000770101001"));
        assertTrue(text, text.contains("Период: с " + today + " 00:00:00 по " + today + " 23:59:59"));
        assertTrue(text, text.contains("Получено: 1 факт ") && text.contains(billId));

        // Asking again by the bill id returns the payment with the same GUID, and stored()
        // confirms no second PAYMENTS row was added for it.
        MvcResult byUin = perform(session, post("/syncPaymentsIds.html").param("uinMode", "true").param("items[0].uin", billId));
        assertEquals(guid, found(byUin).get(0).getGuid());
        assertEquals(1, stored("PAYMENTS", "'" + billId + "'"));

        // A bill id that was never sent gives an empty list with one message key, not an error.
        MvcResult none = perform(session, post("/syncPaymentsIds.html").param("uinMode", "true").param("items[0].uin", "18800000000000000999"));
        assertTrue(found(none).isEmpty());
        assertEquals(Collections.singletonList("kan.page.paymentsId.search.result.empty"), messages(none));
        assertEquals(true, none.getModelAndView().getModel().get("enableProtocolButton"));
    }
}
