/*
 * Gives the payment web tests one helper that posts payment guids to the protocol PDF URL and
 * returns the first page as text, so tests can assert on the printed wording.
 */
package com.valritix.kan.ui.web.controller.payment;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.valritix.kan.ui.AbstractWebTest;

import java.util.List;

import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

public abstract class AbstractPaymentWebTest extends AbstractWebTest {

    /** The first page of the protocol PDF of the payments given, as text. */
    protected String protocolText(MockHttpSession session, List<String> guids) throws Exception {
        MockHttpServletRequestBuilder request = post("/paymentsProtocol.pdf");
        for (String guid : guids) {
            // Each guid is added as another value of the same "guids" parameter, so the request
            // carries them as one multi-valued parameter.
            request.param("guids", guid);
        }
        MvcResult pdf = perform(session, request);
        // A response of any other type, such as an error page, fails here before PDF parsing is
        // tried.
        assertEquals("application/pdf", pdf.getResponse().getContentType());
        // The response bytes are read with PdfReader, and only page 1 is extracted as text.
        return new PdfTextExtractor(new PdfReader(pdf.getResponse().getContentAsByteArray())).getTextFromPage(1);
    }
}
