/*
 * Exercises the payment pages as users of PROVIDER. PAYMENTS rows are seeded straight through JDBC
 * with insertPayment, and the tests read back the model, redirects, binding errors and response
 * headers. daysAgo dates the rows relative to today so the default list window and the search
 * dates can be checked, and payments of OTHER_PROVIDER check what the list leaves out. A
 * successful search redirects, and its filter shows on the next list request in the same session.
 * The protocol test puts UIN-mode request criteria into the session before asking for the PDF.
 */
package com.valritix.kan.ui.web.controller.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.valritix.kan.dbaccess.model.Payment;
import com.valritix.kan.ui.model.payment.PaymentsRequestCriteria;
import com.valritix.kan.ui.model.payment.PaymentsRequestItem;
import com.valritix.kan.ui.util.PagedListHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.validation.BindingResult;

public class PaymentControllerTest extends AbstractPaymentWebTest {

    /**
     * A second provider guid, used for payments the logged-in user's provider does not own.
     */
    private static final String OTHER_PROVIDER = "00000000-0000-0000-0001-000000000099";

    /** A stored payment (payer INN/KPP 7701000000/770101001); returns its guid. */
    private String insertPayment(String spGuid, String billId, long amount, Date paymentDate) {
        String guid = UUID.randomUUID().toString();
        // Each row gets fresh random values for its guid, system identifier and user guid, so
        // repeated calls never collide. Every row shares the same payer and payee INN/KPP, and
        // AMOUNT is stored as given: 20000 is what a search for 200 finds below.
        jdbcTemplate.update("INSERT INTO PAYMENTS (GUID, SP_GUID, PAYMENT_STATUS_CODE, PAYMENT_PURPOSE_CODE, PNM_STATUS_CODE, "
            + "SUPPLIER_BILL_ID, NARRATIVE, AMOUNT, PAYMENT_DATE, TAX_PERIOD, TAX_DOC_NUMBER, TAX_DOC_DATE, BANK_BIK, "
            + "SYSTEM_IDENTIFIER, PAYER_IDENTIFIER, INN, KPP, PAYEE_INN, PAYEE_KPP, USER_GUID, INSERT_DATE, IS_ACTIVE) "
            + "VALUES (?, ?, '24', '0', '1', ?, 'Оплата услуги', ?, ?, '0', '0', '0', '040000001', ?, "
            + "'27701000000770101001', '7701000000', '770101001', '7701999999', '770101001', ?, CURRENT_TIMESTAMP, TRUE)",
            guid, spGuid, billId, amount, paymentDate, UUID.randomUUID().toString(), UUID.randomUUID().toString());
        return guid;
    }

    private static Date daysAgo(int days) {
        // Keeps the current time of day and steps back whole calendar days, so daysAgo(1) lands
        // inside the last month and daysAgo(40) lands outside it.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return calendar.getTime();
    }

    @SuppressWarnings("unchecked")
    private static List<String> listedGuids(MvcResult result) {
        List<String> guids = new ArrayList<String>();
        // Only the current page of the paged holder is read, which is enough while a test stores
        // fewer payments than one page holds.
        for (Payment payment : ((PagedListHolder<Payment>) result.getModelAndView().getModel().get("paymentsList")).getPageList()) {
            guids.add(payment.getGuid());
        }
        return guids;
    }

    private static BindingResult errors(MvcResult result, String name) {
        // Returns null when the form under that name was bound without a BindingResult in the
        // model.
        return (BindingResult) result.getModelAndView().getModel().get(BindingResult.MODEL_KEY_PREFIX + name);
    }

    @Test
    public void listShowsLastMonthOfOwnProviderAndSearchFiltersByAmount() throws Exception {
        MockHttpSession session = login(createUser("DISPATCHER", PROVIDER));
        String recent = insertPayment(PROVIDER, "LIST-1", 10050, daysAgo(1));
        String old = insertPayment(PROVIDER, "LIST-2", 20000, daysAgo(40));
        // Same amount and date as the recent payment but another provider, so only ownership keeps
        // it off the list.
        String foreign = insertPayment(OTHER_PROVIDER, "LIST-3", 10050, daysAgo(1));

        MvcResult list = perform(session, get("/listPayments.html"));
        assertEquals("payments", list.getModelAndView().getViewName());
        List<String> listed = listedGuids(list);
        assertTrue(listed.contains(recent));
        // The default list shows only the own provider's payment from the last month: not the
        // 40-day-old one, nor the foreign one.
        assertFalse(listed.contains(old) || listed.contains(foreign));
        assertEquals(Arrays.asList(10, 20, 50), list.getModelAndView().getModel().get("paymentsPageOptions"));
        // lastUpdateDate is null because no sync has run for this provider.
        assertNull(list.getModelAndView().getModel().get("lastUpdateDate"));

        // An impossible day of February, a five-digit year and an amount with three decimal places
        // together give the three errors below, and the search view is shown again instead of
        // redirecting.
        MvcResult refused = perform(session, post("/searchPayments.html").param("dateFrom", "31.02.2024")
            .param("dateTo", "01.01.20245").param("amount", "100,505"));
        assertEquals("payments", refused.getModelAndView().getViewName());
        assertEquals(3, errors(refused, "paymentsSearchCriteria").getErrorCount());

        String threeMonthsAgo = new SimpleDateFormat("dd.MM.yyyy").format(daysAgo(90));
        // From 90 days back with an empty end date, the amount 200 matches only the payment stored
        // with 20000, not the one stored with 10050.
        MvcResult search = perform(session, post("/searchPayments.html").param("dateFrom", threeMonthsAgo)
            .param("dateTo", "").param("amount", "200"));
        assertEquals("/listPayments.html", search.getResponse().getRedirectedUrl());
        assertEquals(Collections.singletonList(old), listedGuids(perform(session, get("/listPayments.html"))));

        // a payment with several matching parameters is listed once
        jdbcTemplate.update("INSERT INTO PAYMENT_ADD_PARAMS (GUID, PAYMENT_GUID, PARAM_VALUE) VALUES ('pa-1', ?, 'Иванов'), ('pa-2', ?, 'Иванова')",
            recent, recent);
        // The lower-case value finds both stored parameters, "Иванов" and "Иванова", yet the
        // payment is listed only once. The amount filter of the earlier search no longer applies.
        perform(session, post("/searchPayments.html").param("dateFrom", threeMonthsAgo).param("paramValue", "иванов"));
        assertEquals(Collections.singletonList(recent), listedGuids(perform(session, get("/listPayments.html"))));
    }

    @Test
    public void viewShowsPaymentAndUnknownGuidReturnsToIndex() throws Exception {
        MockHttpSession session = login(createUser("OPERATOR", PROVIDER));
        String guid = insertPayment(PROVIDER, "VIEW-1", 500, daysAgo(2));

        MvcResult view = perform(session, get("/viewPayment.html").param("guid", guid));
        assertEquals("payment", view.getModelAndView().getViewName());
        assertEquals(guid, ((Payment) view.getModelAndView().getModel().get("payment")).getGuid());

        // An unknown guid redirects to the index with a not-found message instead of rendering an
        // empty view.
        MvcResult unknown = perform(session, get("/viewPayment.html").param("guid", "no-such-payment"));
        assertEquals("/index.html", unknown.getResponse().getRedirectedUrl());
        assertEquals(Collections.singletonList("payment.validation.notFound"), messages(unknown));
    }

    @Test
    public void refusedLicenceSyncsNothing() throws Exception {
        MockHttpSession session = login(createUser("DISPATCHER", PROVIDER));
        insertPayment(PROVIDER, "SYNC-1", 700, daysAgo(1));
        Integer before = jdbcTemplate.queryForObject("SELECT COUNT(*) FROM PAYMENTS", Integer.class);

        // The sync answers 200 and reports the licence result only in headers; the "-2" status
        // comes with the licence-not-found text.
        MvcResult sync = perform(session, get("/syncPayments.html"));
        assertEquals(200, sync.getResponse().getStatus());
        assertEquals("-2", sync.getResponse().getHeader("licenseStatus"));
        assertEquals("Лицензия не найдена", sync.getResponse().getHeader("licenseMessage"));
        // The PAYMENTS count is unchanged and PAYMENT_SETTINGS is still empty, so the refused sync
        // wrote nothing.
        assertEquals(before, jdbcTemplate.queryForObject("SELECT COUNT(*) FROM PAYMENTS", Integer.class));
        assertEquals(Integer.valueOf(0), jdbcTemplate.queryForObject("SELECT COUNT(*) FROM PAYMENT_SETTINGS", Integer.class));
    }

    @Test
    public void requestFormRefusesBadDatesAndIds() throws Exception {
        MockHttpSession session = login(createUser("DISPATCHER", PROVIDER));
        // dropCriteria resets the stored criteria, so the form starts from its defaults, including
        // a maximum of 5 items.
        MvcResult form = perform(session, get("/paymentsId.html").param("dropCriteria", "true"));
        PaymentsRequestCriteria criteria = (PaymentsRequestCriteria) form.getModelAndView().getModel().get("requestCriteria");
        assertEquals(5, criteria.getMaxItems());

        // A payer search in which the end date comes before the start date, the item value is
        // refused by the strict-digits rule, and the required additional value is left empty. Each
        // error is checked on its own field.
        BindingResult byPayer = errors(perform(session, post("/syncPaymentsIds.html").param("uinMode", "false")
            .param("dateFrom", "10.05.2024").param("dateTo", "01.05.2024")
            .param("items[0].type", "2").param("items[0].value", "770100000").param("items[0].additionalValue", "")), "requestCriteria");
        assertEquals("kan.page.paymentsId.validation.field.dateTo.early.than.dateFrom", byPayer.getFieldError("dateTo").getCode());
        assertEquals("validation.field.strictDigits", byPayer.getFieldError("items[0].value").getCode());
        assertEquals("validation.field.required", byPayer.getFieldError("items[0].additionalValue").getCode());

        BindingResult badDateTo = errors(perform(session, post("/syncPaymentsIds.html").param("uinMode", "false")
            .param("dateFrom", "01.05.2024").param("dateTo", "1.5.20245")
            .param("items[0].type", "14").param("items[0].value", "112-233-445 95")), "requestCriteria");
        // A malformed end date reports the field's label, "Дата по", as the first error argument.
        assertEquals("Дата по", badDateTo.getFieldError("dateTo").getArguments()[0]);

        BindingResult byUin = errors(perform(session, post("/syncPaymentsIds.html").param("uinMode", "true")
            .param("items[0].uin", "123")), "requestCriteria");
        // In UIN mode the three-character "123" is refused for its length.
        assertEquals("kan.page.paymentsId.validation.field.uin.length", byUin.getFieldError("items[0].uin").getCode());
        // A UIN of valid length but a non-numeric maxItems fails in binding as typeMismatch, and
        // the request form is shown again.
        MvcResult notANumber = perform(session, post("/syncPaymentsIds.html").param("uinMode", "true").param("maxItems", "x")
            .param("items[0].uin", "18800000000000000042"));
        assertEquals("paymentsId", notANumber.getModelAndView().getViewName());
        assertEquals("typeMismatch", errors(notANumber, "requestCriteria").getFieldError("maxItems").getCode());
    }

    @Test
    public void protocolCountsPaymentsWithRussianWordForm() throws Exception {
        MockHttpSession session = login(createUser("DISPATCHER", PROVIDER));
        List<String> guids = new ArrayList<String>();
        // 112 payments are stored so the largest count below can be printed. They belong to
        // OTHER_PROVIDER and are passed by guid directly.
        for (int i = 0; i < 112; i++) {
            guids.add(insertPayment(OTHER_PROVIDER, "PROTOCOL-" + i, 100 + i, daysAgo(3)));
        }
        PaymentsRequestCriteria criteria = new PaymentsRequestCriteria();
        PaymentsRequestItem item = new PaymentsRequestItem();
        item.setUin("18800000000000000042");
        criteria.setItems(Collections.singletonList(item));
        criteria.setUinMode(true);
        criteria.setRequestDate(new Date());
        // The protocol header comes from criteria kept in the session, so UIN-mode criteria with
        // one UIN are stored there before the PDF is asked for.
        session.setAttribute(PaymentController.REQUEST_CRITERIA, criteria);

        String first = protocolText(session, guids.subList(0, 1));
        assertTrue(first, first.contains("Протокол запроса платежей"));
        assertTrue(first, first.contains("УИН: 18800000000000000042"));
        // In UIN mode the protocol prints the UIN and no date period.
        assertFalse(first, first.contains("Период"));
        // The noun follows the Russian rule for counts: 1 and 21 take "факт", 2 takes "факта", and
        // 5, 11 and 112 take "фактов" because 11 to 14 and numbers ending in 11 to 14 take the
        // genitive plural. The trailing space keeps "1 факт" from matching inside a longer word.
        String[] forms = {"1 факт ", "2 факта ", "5 фактов ", "11 фактов ", "21 факт ", "112 фактов "};
        int[] counts = {1, 2, 5, 11, 21, 112};
        for (int i = 0; i < counts.length; i++) {
            // Each count is printed from the first counts[i] guids, with one PDF request per
            // count.
            String text = protocolText(session, guids.subList(0, counts[i]));
            assertTrue(text, text.contains("Получено: " + forms[i]));
        }
    }
}
