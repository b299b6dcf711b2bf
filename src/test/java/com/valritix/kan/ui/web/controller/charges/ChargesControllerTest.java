/*
 * Drives the charges screens as an operator of PROVIDER: creating, listing, searching, editing,
 * copying and viewing charges, the JSON calls behind the form, and UiChargesValidator on its own.
 * Tests create charges through form and create, then check the outcome both in the model and in
 * the CHARGES rows read through jdbcTemplate. Rows written through requests and jdbcTemplate are
 * not rolled back and the database is shared, so each test uses its own billFor values, which
 * create relies on to find its row. checkDigit recomputes the bill id's control digit
 * independently of the application.
 */
package com.valritix.kan.ui.web.controller.charges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.valritix.kan.common.util.DateUtils;
import com.valritix.kan.dbaccess.model.Charge;
import com.valritix.kan.ui.AbstractWebTest;
import com.valritix.kan.ui.model.charges.UiCharge;
import com.valritix.kan.ui.util.PagedListHolder;
import com.valritix.kan.ui.web.validators.UiChargesValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.validation.BeanPropertyBindingResult;
import org.springframework.validation.Errors;

public class ChargesControllerTest extends AbstractWebTest {

    /**
     * Service used by form; its FIO parameter and KBK appear in the assertions.
     */
    private static final String SERVICE = "00000000-0000-0000-0005-000000000001";
    /**
     * Second service, used only to tell category answers apart in formDataCalls.
     */
    private static final String OTHER_SERVICE = "00000000-0000-0000-0005-000000000003";
    private static final String ACCOUNT = "00000000-0000-0000-0003-000000000001";
    private static final String FIO = "00000000-0000-0000-0101-000000000013";
    /**
     * KBK that the create form and the service info are expected to carry.
     */
    private static final String KBK = "00011302991020000130";

    @Autowired
    private UiChargesValidator validator;
    /**
     * Signed-in session of the current test, replaced before each test.
     */
    private MockHttpSession session;

    @Before
    public void signIn() throws Exception {
        // Each test signs in with a fresh operator of PROVIDER.
        session = login(createUser("OPERATOR", PROVIDER));
    }

    /** A valid form (a natural person with SNILS, the service's FIO parameter filled) with the fields given replaced. */
    private MockHttpServletRequestBuilder form(String url, String billFor, String... replaced) {
        // Insertion order fixes each field's place in the request; a replaced key keeps its place
        // and takes the new value, and a key not in valid goes last.
        Map<String, String> fields = new LinkedHashMap<String, String>();
        // Amount uses a decimal comma, billDate is today as dd.MM.yyyy, uniqId 1 makes the SNILS
        // the checked identifier as validatorPayerRules shows, and the bracketed key fills the FIO
        // parameter by its guid.
        String[] valid = {"service", SERVICE, "account", ACCOUNT, "kbk", KBK, "billFor", billFor,
            "billDate", DateUtils.format(new Date(), "dd.MM.yyyy"), "amount", "500,50", "payer", "0", "uniqId", "1",
            "snils", "112-233-445 95", "paymentStatus", "01", "paymentType", "00000000-0000-0000-0010-000000000001",
            "paymentPurpose", "0", "taxPeriod", "0", "taxDocNumber", "0", "taxDocDate", "0", "additionalParameters[" + FIO + "]", "Иванов Иван"};
        // Valid pairs go in first and replaced ones override them; an odd count in replaced throws
        // ArrayIndexOutOfBoundsException.
        for (String[] pairs : new String[][]{valid, replaced}) {
            for (int i = 0; i < pairs.length; i += 2) {
                fields.put(pairs[i], pairs[i + 1]);
            }
        }
        MockHttpServletRequestBuilder request = post(url);
        for (Map.Entry<String, String> field : fields.entrySet()) {
            request.param(field.getKey(), field.getValue());
        }
        return request;
    }

    /**
     * Asserts the redirect and the single success message, then finds the new row by billFor;
     * queryForObject fails unless exactly one row has it, so billFor values must be unique across
     * all tests.
     */
    private String create(MockHttpServletRequestBuilder form, String billFor) throws Exception {
        MvcResult result = perform(session, form);
        assertEquals("/listCharges.html", result.getResponse().getRedirectedUrl());
        assertEquals(Arrays.asList("success.createCharge.generic"), messages(result));
        return jdbcTemplate.queryForObject("SELECT GUID FROM CHARGES WHERE BILL_FOR = ?", String.class, billFor);
    }

    private Map<String, Object> row(String guid) {
        // The whole CHARGES row, keyed by column name.
        return jdbcTemplate.queryForMap("SELECT * FROM CHARGES WHERE GUID = ?", guid);
    }

    @SuppressWarnings("unchecked")
    private List<String> listedBillFors(MvcResult result) {
        List<String> billFors = new ArrayList<String>();
        // Only the current page of the holder, so charges on later pages are not seen.
        for (Charge charge : ((PagedListHolder<Charge>) result.getModelAndView().getModel().get("charges")).getPageList()) {
            billFors.add(charge.getBillFor());
        }
        return billFors;
    }

    /**
     * Posts filter pairs to the search action, which redirects, then reads the list page under the
     * criteria now kept in the session; fields not given are not posted at all.
     */
    private List<String> search(String... filter) throws Exception {
        MockHttpServletRequestBuilder request = post("/searchCharges.html");
        for (int i = 0; i < filter.length; i += 2) {
            request.param(filter[i], filter[i + 1]);
        }
        assertEquals("/listCharges.html", perform(session, request).getResponse().getRedirectedUrl());
        return listedBillFors(perform(session, get("/listCharges.html")));
    }

    private int total() throws Exception {
        // Total under the criteria last searched in this session, counting every page.
        return ((PagedListHolder<?>) perform(session, get("/listCharges.html")).getModelAndView().getModel().get("charges")).getTotalElements();
    }

    @Test
    public void listShowsTheMonthsChargesAndMarksUnsentOnesOnce() throws Exception {
        String guid = create(form("/createCharge.html", "list-1"), "list-1");
        // Puts the guid where the controller reads the unsent charges from the session.
        session.setAttribute(ChargesController.NON_SENT_CHARGES_LIST, Arrays.asList(guid));

        // dropCriteria clears any kept filter, so today's new charge appears in the default list.
        MvcResult result = perform(session, get("/listCharges.html").param("dropCriteria", "true"));

        assertEquals("listCharges", result.getModelAndView().getViewName());
        assertTrue(listedBillFors(result).contains("list-1"));
        assertEquals(Arrays.asList(guid), result.getModelAndView().getModel().get("nonSentCharges"));
        // Page size options offered by the list.
        assertEquals(Arrays.asList(10, 20, 50), result.getModelAndView().getModel().get("chargesPageOptions"));
        // A second visit no longer gets the unsent list, so the marking shows once.
        assertNull(perform(session, get("/listCharges.html")).getModelAndView().getModel().get("nonSentCharges"));
    }

    @Test
    public void searchFiltersByStatusQuittancesSnilsAndParameterValue() throws Exception {
        String guid = create(form("/createCharge.html", "search-1"), "search-1");
        // Second charge with a SNILS that is not checked and a different FIO value, to tell the
        // two apart in searches.
        String second = create(form("/createCharge.html", "search-2", "snils", "001-001-998 77",
            "additionalParameters[" + FIO + "]", "Петров"), "search-2");

        // billFor "search" matches both; status 12 still admits a new charge at status 1, and the
        // SNILS, written with other separators, matches only search-1's stored digits.
        assertEquals(Arrays.asList("search-1"), search("billFor", "search", "status", "12", "snils", "112-233 445-95"));
        // The lower-case fragment matches the capitalised FIO value of search-2, so the parameter
        // match ignores case.
        assertEquals(Arrays.asList("search-2"), search("billFor", "search", "paramValue", "петр"));
        // Amount and parameter value together narrow to search-1.
        assertEquals(Arrays.asList("search-1"), search("billFor", "search", "amount", "500,50", "paramValue", "иван"));
        // Neither charge has a quittance yet, and payment status 3 lists both.
        assertEquals(2, search("billFor", "search", "paymentStatus", "3").size());

        // Moves search-1 to status 3 directly in the table.
        jdbcTemplate.update("UPDATE CHARGES SET CHARGE_STATUS_CODE = '3' WHERE GUID = ?", guid);
        assertEquals(Arrays.asList("search-2"), search("billFor", "search", "status", "12"));
        assertEquals(Arrays.asList("search-1"), search("billFor", "search", "status", "3"));
        // A status 1 quittance for search-1.
        jdbcTemplate.update("INSERT INTO QUITTANCES (GUID, CHARGE_GUID, QUITTANCE_STATUS_CODE, SP_GUID, INSERT_DATE) VALUES ('q-search', ?, '1', ?, SYSDATE)",
            guid, PROVIDER);
        // Status is sent blank so no status restriction drops search-1, now at status 3; payment
        // status 3 keeps only search-2, which still has no quittance.
        assertEquals(Arrays.asList("search-2"), search("billFor", "search", "status", "", "paymentStatus", "3"));
        assertEquals(Arrays.asList("search-1"), search("billFor", "search", "status", "", "paymentStatus", "1"));

        // a charge with several matching quittances or parameters is listed and counted once
        jdbcTemplate.update("INSERT INTO QUITTANCES (GUID, CHARGE_GUID, QUITTANCE_STATUS_CODE, SP_GUID, CREATION_DATE, INSERT_DATE) "
            + "VALUES ('q-search-2', ?, '1', ?, SYSDATE - 1, SYSDATE), ('q-search-3', ?, '1', ?, SYSDATE - 2, SYSDATE)",
            guid, PROVIDER, second, PROVIDER);
        // search-1 now has two status 1 quittances and search-2 one; each charge is listed once,
        // in this order.
        assertEquals(Arrays.asList("search-2", "search-1"), search("billFor", "search", "status", "", "paymentStatus", "1"));
        // total uses the same criteria and gives 2, not 3.
        assertEquals(2, total());
        jdbcTemplate.update("INSERT INTO CHARGE_ADD_PARAMS (GUID, CHARGE_GUID, PARAM_VALUE) VALUES ('p-search', ?, 'Иванова')", guid);
        // search-1 has two parameter values matching "иванов" yet is listed once and counted once.
        assertEquals(Arrays.asList("search-1"), search("billFor", "search", "status", "", "paramValue", "иванов"));
        assertEquals(1, total());
    }

    @Test
    public void createRefusesABadSnilsKeepingTheFormThenStoresTheCharge() throws Exception {
        // The empty create form comes with the KBK already filled.
        UiCharge blank = (UiCharge) perform(session, get("/createCharge.html")).getModelAndView().getModel().get("charge");
        assertEquals(KBK, blank.getKbk());

        // A SNILS with the wrong check digits and an empty FIO parameter.
        MvcResult refused = perform(session, form("/createCharge.html", "create-1", "snils", "112-233-445 96",
            "additionalParameters[" + FIO + "]", ""));
        // The refused form renders the edit view instead of redirecting and keeps the values as
        // typed, decimal comma included.
        assertEquals("editCharge", refused.getModelAndView().getViewName());
        UiCharge kept = (UiCharge) refused.getModelAndView().getModel().get("charge");
        assertEquals("112-233-445 96", kept.getSnils());
        assertEquals("500,50", kept.getAmount());
        // Flags the page to show parameter errors, which it fetches from a separate JSON call.
        assertEquals(Boolean.TRUE, refused.getModelAndView().getModel().get("additionalParametersErrors"));
        // Read back in the same session: the SNILS error is reported as a parameter error with its
        // value and a message naming the field, beside the empty FIO parameter.
        String parameterErrors = perform(session, get("/ajax/services/additionalParamsErros.json")).getResponse().getContentAsString();
        assertTrue(parameterErrors, parameterErrors.contains("\"parameter\":\"snils\",\"value\":\"112-233-445 96\",\"message\":\"Поле «СНИЛС»"));
        assertTrue(parameterErrors, parameterErrors.contains("\"parameter\":\"" + FIO + "\",\"value\":\"\",\"message\""));
        // Nothing was stored for the refused form.
        assertEquals(0, jdbcTemplate.queryForObject("SELECT COUNT(*) FROM CHARGES WHERE BILL_FOR = 'create-1'", Integer.class).intValue());

        Map<String, Object> stored = row(create(form("/createCharge.html", "create-1"), "create-1"));
        // A new charge starts at status 1.
        assertEquals("1", stored.get("CHARGE_STATUS_CODE"));
        // "1" followed by the SNILS digits: "1" + "11223344595" gives "111223344595".
        assertEquals("111223344595", stored.get("UNIFIED_PAYER_ID"));
        assertEquals("11223344595", stored.get("SNILS"));
        // Stored in hundredths: 500,50 gives 50050.
        assertEquals(50050L, ((Number) stored.get("AMOUNT")).longValue());
        // Fixed prefix, digits, optional Z padding and a final digit;
        // billIdCarriesTheSenderAndItsCheckDigit checks the length and the digit.
        assertTrue((String) stored.get("BILL_ID"), ((String) stored.get("BILL_ID")).matches("Ъ123456\\d+Z*\\d"));
        assertEquals("Иванов Иван", jdbcTemplate.queryForObject("SELECT PARAM_VALUE FROM CHARGE_ADD_PARAMS WHERE CHARGE_GUID = ?",
            String.class, stored.get("GUID")));
        // an alternative document of a type below 20 carries the chosen country
        assertEquals("08000000000000000AB123276", row(create(form("/createCharge.html", "create-2", "altDocType", "08",
            "altDocValue", "AB123", "countryCode", "276"), "create-2")).get("ALT_PAYER_ID"));
    }

    @Test
    public void editFillsTheFormAndASavedChangeOfASentChargeIsEdited() throws Exception {
        String guid = create(form("/createCharge.html", "edit-1"), "edit-1");
        // The edit form is filled from the stored row.
        MvcResult page = perform(session, get("/editCharge.html").param("guid", guid));
        UiCharge shown = (UiCharge) page.getModelAndView().getModel().get("charge");
        assertEquals(SERVICE, shown.getService());
        assertEquals(ACCOUNT, shown.getAccount());
        // Shown from the stored number, with a dot and no trailing zero, unlike the comma typed on
        // creation.
        assertEquals("500.5", shown.getAmount());
        assertEquals(1, shown.getUniqId());
        // Exact JSON of the stored parameter values, null message and label included.
        assertEquals("[{\"parameter\":\"" + FIO + "\",\"value\":\"Иванов Иван\",\"message\":null,\"label\":null,\"param\":false}]",
            perform(session, get("/ajax/services/additionalParamsValues.json").param("guid", guid)).getResponse().getContentAsString());

        // not sent: changed in place, status kept
        perform(session, form("/editCharge.html", "edit-2", "guid", guid, "amount", "10"));
        assertEquals("1", row(guid).get("CHARGE_STATUS_CODE"));
        // "10" is stored as 1000 hundredths.
        assertEquals(1000L, ((Number) row(guid).get("AMOUNT")).longValue());

        // sent: a new charge "edited" takes the bill id, the old one is superseded under a new bill id
        String billId = (String) row(guid).get("BILL_ID");
        // Marks the charge sent directly in the table.
        jdbcTemplate.update("UPDATE CHARGES SET IS_SEND = TRUE WHERE GUID = ?", guid);
        // Posting to the same guid now adds a row instead of changing it.
        MvcResult saved = perform(session, form("/editCharge.html", "edit-3", "guid", guid));
        assertEquals(Arrays.asList("success.editCharge.generic"), messages(saved));
        Map<String, Object> edited = jdbcTemplate.queryForMap("SELECT * FROM CHARGES WHERE BILL_FOR = 'edit-3'");
        // The new row takes status 2 and the old bill id and points back to the old charge, which
        // moves to status 3 with a fresh bill id.
        assertEquals("2", edited.get("CHARGE_STATUS_CODE"));
        assertEquals(billId, edited.get("BILL_ID"));
        assertEquals(guid, edited.get("CANCEL_CHARGE_GUID"));
        assertEquals("3", row(guid).get("CHARGE_STATUS_CODE"));
        assertNotEquals(billId, row(guid).get("BILL_ID"));
    }

    @Test
    public void copyOpensTheEditFormAndIsRefusedForAnInactiveService() throws Exception {
        String guid = create(form("/createCharge.html", "copy-1"), "copy-1");

        // Copying redirects to the edit form of a new charge whose guid ends the redirect URL.
        String location = perform(session, get("/createChargeAs.html").param("guid", guid)).getResponse().getRedirectedUrl();
        assertTrue(location, location.startsWith("/editCharge.html?guid="));
        String copy = location.substring("/editCharge.html?guid=".length());
        assertEquals("editCharge", perform(session, get("/editCharge.html").param("guid", copy)).getModelAndView().getViewName());
        Map<String, Object> copied = row(copy);
        assertEquals("copy-1", copied.get("BILL_FOR"));
        // The copy keeps billFor and the parameter values but starts with amount 0, status 1 and
        // its own bill id.
        assertEquals(0L, ((Number) copied.get("AMOUNT")).longValue());
        assertEquals("1", copied.get("CHARGE_STATUS_CODE"));
        assertNotEquals(row(guid).get("BILL_ID"), copied.get("BILL_ID"));
        assertEquals("Иванов Иван", jdbcTemplate.queryForObject("SELECT PARAM_VALUE FROM CHARGE_ADD_PARAMS WHERE CHARGE_GUID = ?", String.class, copy));

        // Committed at once and SERVICE is used by the other tests, so the finally block
        // reactivates it even if an assertion fails.
        jdbcTemplate.update("UPDATE SERVICES SET IS_ACTIVE = FALSE WHERE GUID = ?", SERVICE);
        try {
            MvcResult refused = perform(session, get("/createChargeAs.html").param("guid", guid));
            assertEquals("/listCharges.html", refused.getResponse().getRedirectedUrl());
            // A copy of a charge whose service is inactive goes back to the list with this error
            // instead.
            assertEquals(Arrays.asList("error.createChargeAs.serviceInactive"), messages(refused));
        } finally {
            jdbcTemplate.update("UPDATE SERVICES SET IS_ACTIVE = TRUE WHERE GUID = ?", SERVICE);
        }
    }

    @Test
    public void paymentsPageShowsTheChargeWithoutQuittances() throws Exception {
        String guid = create(form("/createCharge.html", "payments-1"), "payments-1");

        // The page opens for a charge that has no quittance yet.
        MvcResult result = perform(session, get("/viewChargePayments.html").param("guid", guid));

        assertEquals("viewChargePayments", result.getModelAndView().getViewName());
        Charge charge = (Charge) result.getModelAndView().getModel().get("charge");
        assertEquals("payments-1", charge.getBillFor());
    }

    @Test
    public void formDataCalls() throws Exception {
        // Each form call is read as raw JSON and checked for a fragment, so field order elsewhere
        // does not matter.
        String account = perform(session, get("/ajax/accounts/props.json").param("guid", ACCOUNT)).getResponse().getContentAsString();
        assertTrue(account, account.contains("\"bik\":\"004525988\""));
        String service = perform(session, get("/ajax/services/info.json").param("guid", SERVICE)).getResponse().getContentAsString();
        assertTrue(service, service.contains("\"kbk\":\"" + KBK + "\"") && service.contains("\"accountGuid\":\"" + ACCOUNT + "\""));
        String parameters = perform(session, get("/ajax/services/additionalParams.json").param("guid", SERVICE)).getResponse().getContentAsString();
        assertTrue(parameters, parameters.contains("\"label\":\"ФИО получателя справки\"")
            && parameters.contains("\"values\":[{\"guid\":\"00000000-0000-0000-0201-000000000141\",\"label\":\"Справка о составе семьи\""));
        // Given OTHER_SERVICE as the current service, the category answer lists SERVICE, leaves
        // out OTHER_SERVICE and sets dropProperties.
        String category = perform(session, get("/ajax/categories/info.json").param("guid", "00000000-0000-0000-0004-000000000001")
            .param("serviceGuid", OTHER_SERVICE)).getResponse().getContentAsString();
        assertTrue(category, category.contains(SERVICE) && !category.contains(OTHER_SERVICE) && category.contains("\"dropProperties\":true"));
        // With blank category and service the answer lists OTHER_SERVICE and carries KBK.
        String none = perform(session, get("/ajax/categories/info.json").param("guid", "").param("serviceGuid", "")).getResponse().getContentAsString();
        assertTrue(none, none.contains(OTHER_SERVICE) && none.contains("\"kbk\":\"" + KBK + "\""));
    }

    /**
     * Fills a fresh UiCharge from property pairs through BeanUtils, which converts the strings to
     * the property types, and runs the validator directly; unset fields stay at their defaults.
     */
    private Errors validate(String... fields) throws Exception {
        UiCharge charge = new UiCharge();
        for (int i = 0; i < fields.length; i += 2) {
            BeanUtils.setProperty(charge, fields[i], fields[i + 1]);
        }
        Errors errors = new BeanPropertyBindingResult(charge, "charge");
        validator.validate(charge, errors);
        return errors;
    }

    /**
     * Called outside any request, so there is no open-session filter; the test runs inside a
     * Spring test transaction, rolled back by default.
     */
    @Test
    @Transactional
    public void validatorPayerRules() throws Exception {
        // uniqId 1 checks the SNILS: correct check digits pass, wrong ones fail.
        assertFalse(validate("uniqId", "1", "snils", "112-233-445 95").hasFieldErrors("snils"));
        assertTrue(validate("uniqId", "1", "snils", "11223344596").hasFieldErrors("snils"));
        // uniqId 2 checks the INN, and eight digits fail, while the nine-digit KPP passes.
        Errors inn = validate("uniqId", "2", "inn", "77012345", "kpp", "770101001");
        assertTrue(inn.hasFieldErrors("inn"));
        assertFalse(inn.hasFieldErrors("kpp"));
        // uniqId 4 accepts this KIO but flags the KPP, which is not given.
        Errors kio = validate("uniqId", "4", "kio", "12345");
        assertFalse(kio.hasFieldErrors("kio"));
        assertTrue(kio.hasFieldErrors("kpp"));
        // the identifier fields of another kind are not checked
        assertFalse(validate("uniqId", "0", "snils", "1").hasFieldErrors("snils"));
        // Document type 01 refuses a value with spaces and accepts the same ten digits without
        // them.
        assertTrue(validate("altDocType", "01", "altDocValue", "12 34 567890").hasFieldErrors("altDocValue"));
        assertFalse(validate("altDocType", "01", "altDocValue", "1234567890").hasFieldErrors("altDocValue"));
        // A document type with no value is refused.
        assertTrue(validate("altDocType", "08").hasFieldErrors("altDocValue"));
    }

    @Test
    public void billIdCarriesTheSenderAndItsCheckDigit() throws Exception {
        String billId = (String) row(create(form("/createCharge.html", "bill-1"), "bill-1")).get("BILL_ID");

        // 19 characters followed by the control digit.
        assertEquals(20, billId.length());
        assertTrue(billId, billId.startsWith("Ъ123456"));
        // The last character's digit must equal checkDigit over the first 19.
        assertEquals(checkDigit(billId.substring(0, 19)), billId.charAt(19) - '0');
    }

    /** The control digit of the bill id: weights 1..10 (then 3..10, 1, 2) over the characters' values, modulo 11. */
    private static int checkDigit(String text) {
        // A character's value is the index of the group holding it; digits keep their own value
        // and anything else counts 0, and since the loop does not stop at a match, a character
        // found in two groups takes the later index.
        String[] groups = {"KКФFV", "AАЛXХGW", "БМMЦIЬZ", "ВBНHЧЪJ", "ГOОШL", "ДПЩN", "EЕPРЭЫQ", "ЖCСЮR", "ЗTТЯS", "ИYУDU"};
        // The first pass weights 1 to 10 repeating; only a remainder of 10 leads to the second
        // pass, whose weights start at 3.
        for (int start : new int[]{1, 3}) {
            int sum = 0;
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                int value = Character.isDigit(c) ? c - '0' : 0;
                for (int g = 0; g < groups.length; g++) {
                    if (groups[g].indexOf(c) >= 0) {
                        value = g;
                    }
                }
                // For start 1, i = 0..9 gives weights 1..10 and i = 10 gives 1 again; for start 3,
                // i = 0 gives 3, i = 7 gives 10 and i = 8 gives 1.
                sum += value * ((start - 1 + i) % 10 + 1);
            }
            // Example: "0000000001" sums 1 × 10 = 10 in the first pass, remainder 10, so the
            // second pass weights that digit (3 - 1 + 9) % 10 + 1 = 2 and returns 2.
            if (sum % 11 < 10) {
                return sum % 11;
            }
        }
        // Both passes left remainder 10, so the digit is 0.
        return 0;
    }
}
